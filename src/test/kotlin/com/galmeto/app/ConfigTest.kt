package com.galmeto.app

import android.view.View
import com.galmeto.app.data.network.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        val main = TestHost.launchThroughSplash()
        val error = main.findViewById<View>(R.id.errorState)
        assertTrue(TestHost.runUntil { error.visibility == View.VISIBLE })
    }
}
