package com.galmeto.app

import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        val main = TestHost.launchThroughSplash()
        val list = main.findViewById<RecyclerView>(R.id.rvLiveEvents)
        TestHost.runUntil { list.childCount > 0 }
        val shown = TestHost.texts(main.window.decorView)
        println("Main screen shows:\n" + shown.joinToString("\n") { "  $it" })
        assertEquals(5, list.adapter!!.itemCount)
        assertTrue(shown.containsAll(listOf("Red City", "Blue United", "Lions", "Tigers")))
    }
}
