/*
 * Drives the main screen's update check against a stub update descriptor. openMain writes the
 * descriptor with a chosen version code, loads the config, then starts MainActivity with paused
 * frames. updateDialog picks the update dialog out of the shown dialogs. One test follows a newer
 * version through the download to the installer intent. The other checks that an equal version
 * shows no dialog and that opening the player carries no ad extra.
 */
package com.galmeto.app

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.app.data.network.RetrofitClient
import com.galmeto.app.ui.MainActivity
import com.galmeto.app.ui.PlayerActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/** The update dialog, download and hand-over to the installer; no ad extra. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    @After
    fun stopServer() = TestHost.stop()

    private fun openMain(versionCode: Int): MainActivity {
        TestHost.start()
        // The server expands {{BASE}} into its own base address, as the expected URLs in the
        // playlist test show.
        TestHost.file("api/update.json").writeText(
            """{"versionCode": $versionCode, "message": "Version $versionCode is out", "url": "{{BASE}}/files/update/update.apk"}"""
        )
        // The config is loaded before the activity starts, since it sets the API that the update
        // check calls.
        runBlocking { RetrofitClient.fetchAndSetApiUrl() }
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Matches only a dialog that is still showing and holds the update message, so no other dialog
     * on the screen is taken for it; returns null when there is none.
     */
    private fun updateDialog(): Dialog? =
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.tvUpdateMessage) != null }

    @Test
    fun newerVersionIsDownloadedAndHandedToTheInstaller() {
        val main = openMain(20)
        assertTrue(TestHost.runUntil { updateDialog() != null })
        val dialog = updateDialog()!!
        assertEquals("Version 20 is out", dialog.findViewById<TextView>(R.id.tvUpdateMessage).text.toString())

        dialog.findViewById<View>(R.id.btnUpdate).performClick()
        var install: Intent? = null
        // The started activity is captured inside the condition because reading
        // nextStartedActivity removes it from the queue.
        assertTrue(TestHost.runUntil { shadowOf(main).nextStartedActivity?.also { install = it } != null })
        assertEquals(100, dialog.findViewById<ProgressBar>(R.id.pbDownload).progress)
        assertTrue(dialog.findViewById<TextView>(R.id.tvProgressStatus).text.endsWith("100%"))
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("content://com.galmeto.app.provider/updates/update.apk", install!!.data.toString())
        val served = File("stubs/data/files/update/update.apk").readBytes()
        // The cached file must equal the served bytes exactly, so a truncated or altered download
        // fails here.
        assertArrayEquals(served, File(main.cacheDir, "updates/update.apk").readBytes())

        dialog.findViewById<View>(R.id.btnExit).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun sameVersionShowsNothingAndPlayerGetsNoAd() {
        val main = openMain(BuildConfig.VERSION_CODE)
        val list = main.findViewById<RecyclerView>(R.id.rvLiveEvents)
        assertTrue(TestHost.runUntil { list.childCount > 0 })
        // A fixed run with a never-true condition gives a late dialog time to appear before the
        // check that there is none.
        TestHost.runUntil(100) { false }
        assertNull(updateDialog())

        list.getChildAt(0).performClick()
        val player = shadowOf(main).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        assertTrue(player.hasExtra("extra_channel"))
        assertFalse(player.hasExtra("EXTRA_AD_URL"))
    }
}
