package com.galmeto.app

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.app.ui.MainActivity
import com.galmeto.app.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * Starts the app as the launcher would, against the stub server with the sample data: the splash
 * loads the config and the events, then the main screen shows them. Prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @After
    fun stopServer() = TestHost.stop()

    @Test
    fun start() {
        TestHost.start()
        // The splash animates for ever; frames then come only as the clock is stepped.
        ShadowChoreographer.setPaused(true)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        var next: Intent? = null
        assertTrue(TestHost.runUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null })
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.rvLiveEvents)
        TestHost.runUntil { list.childCount > 0 }
        val shown = TestHost.texts(main.window.decorView)
        println("Main screen shows:\n" + shown.joinToString("\n") { "  $it" })
        assertEquals(5, list.adapter!!.itemCount)
        assertTrue(shown.containsAll(listOf("Red City", "Blue United", "Lions", "Tigers")))
    }
}
