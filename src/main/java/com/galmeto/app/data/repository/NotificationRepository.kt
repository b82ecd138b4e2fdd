package com.galmeto.app.data.repository

import android.content.Context
import com.galmeto.app.data.model.NotificationItem
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class NotificationRepository(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences("notifications", Context.MODE_PRIVATE)
    private val gson = Gson()
    private val state = synchronized(Companion) {
        shared ?: MutableStateFlow(load()).also { shared = it }
    }

    /** The stored list, newest first; one flow per process, so every screen sees each change. */
    val notifications: Flow<List<NotificationItem>> = state

    /**
     * How many notifications this process has added. NotificationCache counts from 0 in each process,
     * so MainActivity's diff against it must count the same way, not the stored list's size.
     */
    fun getTotalCount(): Int = addedCount

    fun addNotification(item: NotificationItem) {
        update { (listOf(item) + it).sortedByDescending { n -> n.timestamp } }
        addedCount++
    }

    fun markAsRead(id: String) = update { list -> list.map { if (it.id == id) it.copy(isRead = true) else it } }

    fun markAllAsRead() = update { list -> list.map { it.copy(isRead = true) } }

    fun deleteNotifications(ids: Set<String>) = update { list -> list.filter { it.id !in ids } }

    private fun load(): List<NotificationItem> {
        val json = prefs.getString(KEY, null) ?: return emptyList()
        return gson.fromJson(json, Array<NotificationItem>::class.java).toList()
    }

    private fun update(change: (List<NotificationItem>) -> List<NotificationItem>) = synchronized(Companion) {
        val list = change(state.value)
        prefs.edit().putString(KEY, gson.toJson(list)).apply()
        state.value = list
    }

    companion object {
        private const val KEY = "history"
        private var shared: MutableStateFlow<List<NotificationItem>>? = null
        @Volatile
        private var addedCount = 0
    }
}
