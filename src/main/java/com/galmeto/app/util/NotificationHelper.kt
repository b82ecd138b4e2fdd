/*
 * Posts one system notification for each item whose id is not yet recorded as shown, then records
 * those ids so later calls skip them. The recorded ids live as a string set in private
 * preferences: read at the start, written back at the end. An early return for a missing
 * permission records nothing.
 */
package com.galmeto.app.util

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.galmeto.app.R
import com.galmeto.app.data.model.NotificationItem
import com.galmeto.app.ui.NotificationActivity

class NotificationHelper(private val activity: Activity) {

    fun checkAndShowUnseenNotifications(list: List<NotificationItem>) {
        val prefs = activity.getSharedPreferences("notifications", Context.MODE_PRIVATE)
        // The stored set is copied into a mutable one because a set returned by getStringSet must
        // not be changed in place.
        val shown = prefs.getStringSet(KEY_SHOWN, emptySet()).orEmpty().toMutableSet()
        // Duplicate ids in the list both pass this filter; the second one then posts under the
        // same notification id and replaces the first.
        val unseen = list.filter { it.id !in shown }
        if (unseen.isEmpty()) return

        // Without the permission nothing is marked, so the same items are shown once it is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1)
            return
        }

        val manager = NotificationManagerCompat.from(activity)
        // Creating a channel that already exists leaves it as is, so this runs on every call.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName("Notifications")
                .build()
        )
        // One immutable intent serves every notification, and each opens NotificationActivity.
        val pendingIntent = PendingIntent.getActivity(
            activity, 0, Intent(activity, NotificationActivity::class.java), PendingIntent.FLAG_IMMUTABLE
        )
        unseen.forEach { item ->
            val notification = NotificationCompat.Builder(activity, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentTitle(item.title)
                .setContentText(item.message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()
            // The notification id comes from the item's id, so posting the same item again
            // replaces its notification instead of adding a second.
            manager.notify(item.id.hashCode(), notification)
            shown.add(item.id)
        }
        // apply saves in the background; the in-memory preferences already hold the new set.
        prefs.edit().putStringSet(KEY_SHOWN, shown).apply()
    }

    companion object {
        private const val CHANNEL_ID = "notifications"
        private const val KEY_SHOWN = "shown_notifications"
    }
}
