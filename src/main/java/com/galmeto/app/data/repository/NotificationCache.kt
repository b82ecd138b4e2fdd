package com.galmeto.app.data.repository

import com.galmeto.app.data.model.NotificationItem

object NotificationCache {
    // Filled by PushMessagingService on its own thread, read by MainActivity on the main thread.
    private val items = mutableListOf<NotificationItem>()

    @Volatile
    var totalReceivedCount = 0
        private set

    @Synchronized
    fun add(item: NotificationItem) {
        items.add(0, item)
        totalReceivedCount++
    }

    @Synchronized
    fun latestNotifications(): List<NotificationItem> = items.toList()
}
