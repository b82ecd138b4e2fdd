/*
 * One notification, unread at first; the repository sorts the history newest first by timestamp.
 */
package com.galmeto.app.data.model

data class NotificationItem(
    val id: String,
    val title: String,
    val message: String,
    val timestamp: Long,
    val isRead: Boolean = false,
    val imageUrl: String? = null
)
