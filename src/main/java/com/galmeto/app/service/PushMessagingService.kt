/*
 * Turns the data payload of each incoming push message into a NotificationItem with a fresh random
 * id and the receive time, and adds it to NotificationCache. Missing title or message keys become
 * empty text, and a missing imageUrl stays null.
 */
package com.galmeto.app.service

import com.galmeto.app.data.model.NotificationItem
import com.galmeto.app.data.repository.NotificationCache
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID

class PushMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        NotificationCache.add(
            NotificationItem(
                id = UUID.randomUUID().toString(),
                title = data["title"] ?: "",
                message = data["message"] ?: "",
                timestamp = System.currentTimeMillis(),
                imageUrl = data["imageUrl"]
            )
        )
    }
}
