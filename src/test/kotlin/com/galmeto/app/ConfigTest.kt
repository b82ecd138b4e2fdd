package com.galmeto.app

import android.content.Intent
import android.view.View
import com.galmeto.app.data.network.RetrofitClient
import com.galmeto.app.ui.MainActivity
import com.galmeto.app.ui.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The config gives the API, calls carry the auth header, no config still opens main. */
@RunWith(RobolectricTestRunner::class)
class ConfigTest {

    @Test
    fun configGivesTheApiAndWithoutItTheMainScreenShowsTheError() {
        TestHost.start()
        // The stub server answers the API only at the config's base URL and only with the auth header.
        runBlocking {
            RetrofitClient.fetchAndSetApiUrl()
            assertEquals(5, RetrofitClient.apiService.getEvents().events.size)
        }

        TestHost.stop()
        ShadowChoreographer.setPaused(true)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        var next: Intent? = null
        assertTrue(TestHost.runUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null })
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val error = main.findViewById<View>(R.id.errorState)
        assertTrue(TestHost.runUntil { error.visibility == View.VISIBLE })
    }
}
