/*
 * Drives pushes from arrival to deletion under Robolectric. It starts the stub server, runs the
 * API URL fetch, and feeds two data messages straight into the push service. It then opens the
 * main screen and checks that the pushes become exactly two system notifications, a count that
 * stays at two after a second main screen is built. Next it follows the main screen's
 * notifications button into the history screen and reads each row's title and unread mark,
 * checking newest-first order, a tap, mark-all and a long-press delete. TestHost.runUntil steps
 * the paused main looper with short real sleeps, so background work can finish between checks.
 */
package com.galmeto.app

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.app.data.network.RetrofitClient
import com.galmeto.app.service.PushMessagingService
import com.galmeto.app.ui.MainActivity
import com.galmeto.app.ui.NotificationActivity
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Pushes are kept, shown once as notifications, listed, read and deleted. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /**
     * Runs after the test whether it passed or failed, and stops the stub server with no delay.
     */
    @After
    fun stopServer() = TestHost.stop()

    @Test
    fun pushesAreShownOnceAndManagedInTheHistory() {
        // Copies the stub data to a fresh temp folder, serves it on a free loopback port and sets
        // the config URL property to that server.
        TestHost.start()
        // runBlocking waits for fetchAndSetApiUrl to finish before the service or any screen is
        // created.
        runBlocking { RetrofitClient.fetchAndSetApiUrl() }
        // The main screen animates for ever; frames then come only as the clock is stepped.
        ShadowChoreographer.setPaused(true)
        // The service is created directly, and messages are handed to onMessageReceived by hand,
        // so no Firebase delivery takes part.
        val service = Robolectric.setupService(PushMessagingService::class.java)
        service.onMessageReceived(push("Kick-off", "Red City v Blue United"))
        Thread.sleep(5) // distinct timestamps, so "newest first" is defined
        service.onMessageReceived(push("Result", "Lions won"))
        val app = RuntimeEnvironment.getApplication()
        // The shadow NotificationManager records what is posted, so shown.size() counts the
        // notifications that reached the system.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java))

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // runUntil returns false after 1500 steps without success, so a missing notification fails
        // here instead of hanging.
        assertTrue(TestHost.runUntil { shown.size() == 2 })
        // Titles are compared as a set because the order of posting is not part of the check.
        assertEquals(setOf("Kick-off", "Result"), shown.allNotifications.map { it.extras.getString(Notification.EXTRA_TITLE) }.toSet())
        // Another main screen neither copies the pushes again nor shows them again.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // A condition that is never true just steps the looper all 150 times, giving a late
        // duplicate time to appear before the count is checked again.
        TestHost.runUntil(150) { false }
        assertEquals(2, shown.size())

        main.findViewById<View>(R.id.flNotifications).performClick()
        // nextStartedActivity takes the intent fired by the click, so the history screen is built
        // from what the app really sent.
        val history = Robolectric.buildActivity(NotificationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.rvNotifications)
        // Rows not yet laid out map to null, so state() cannot equal the expected list until every
        // row is bound.
        fun state() = (0 until list.adapter!!.itemCount).map { i ->
            list.findViewHolderForAdapterPosition(i)?.itemView?.let { row ->
                row.findViewById<TextView>(R.id.tvTitle).text.toString() +
                    if (row.findViewById<View>(R.id.unreadIndicator).visibility == View.VISIBLE) " unread" else " read"
            }
        }
        // Waiting first and asserting after means that a timeout reports the actual row states in
        // the failure.
        fun settle(vararg expected: String) {
            TestHost.runUntil { state() == expected.toList() }
            assertEquals(expected.toList(), state())
        }
        // Only valid for a laid-out position; the !! throws otherwise.
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView

        // Newest first, both unread; a tap reads one, mark all reads the rest; long press and delete.
        settle("Result unread", "Kick-off unread")
        // With newest first, position 1 is the older "Kick-off" push.
        row(1).performClick()
        settle("Result unread", "Kick-off read")
        history.findViewById<View>(R.id.btnMarkAllRead).performClick()
        settle("Result read", "Kick-off read")
        row(0).performLongClick()
        // The delete item belongs to the action mode started by the long press, so it is searched
        // in the window's decor view; performClick is true only if a click listener ran.
        assertTrue(history.window.decorView.findViewById<View>(R.id.action_delete).performClick())
        settle("Kick-off read")
    }

    /**
     * Builds a data-only message carrying "title" and "message" keys and no notification payload.
     */
    private fun push(title: String, message: String) =
        RemoteMessage.Builder("x").addData("title", title).addData("message", message).build()
}
