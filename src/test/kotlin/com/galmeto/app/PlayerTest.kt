/*
 * Tests PlayerActivity against media served by the stub server. It covers playback of an event's
 * channels, switching through server pills, the other-matches list, the error overlay and retry,
 * web-type channels, and the player controls. Before each test, start seeds EventCache.events with
 * three events, and open() passes the middle one, match, in the intent. Every channel points at
 * the same sample file but with a different query, so the player's current URI shows which channel
 * is playing. Waits go through TestHost.runUntil, which steps the paused main looper while
 * ExoPlayer loads on real threads.
 */
package com.galmeto.app

import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.Choreographer
import android.view.View
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.app.data.model.Channel
import com.galmeto.app.data.model.Event
import com.galmeto.app.data.model.EventInfo
import com.galmeto.app.data.network.RetrofitClient
import com.galmeto.app.data.repository.EventCache
import com.galmeto.app.ui.MainActivity
import com.galmeto.app.ui.PlayerActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** An event's channels played in PlayerActivity, its server pills, other matches, error overlay and controls. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h1000dp") // room for all three match cards
class PlayerTest {

    /**
     * The query only makes each URI distinct; the server resolves files by path alone, so
     * media(2), ending "sample.mp4?s=2", still serves sample.mp4.
     */
    private fun media(n: Int) = "${TestHost.base}/files/media/sample.mp4?s=$n"
    /**
     * Team B is derived from team A, so "Lions" gives "Lions B", and the title from the id, so "7"
     * gives "Cup 7".
     */
    private fun event(id: String, teamA: String, vararg channels: Channel) =
        Event(id, "Cup $id", "Football", "", EventInfo(teamA, "$teamA B", status = 1), channels.toList())

    /**
     * Reassigned in errorsAndUnsupportedStreams before open(), so the intent then carries the
     * changed copy.
     */
    private lateinit var match: Event

    @Before
    fun start() {
        TestHost.start()
        // Endless bar animations: frames then come only as the clock is stepped. Paused frames go to the
        // first Choreographer made, so the main thread's is made before ExoPlayer's frame-release thread's.
        ShadowChoreographer.setPaused(true)
        Choreographer.getInstance()
        // Channels built with "2" as a third argument are the web channels, which the tests expect
        // not to be played.
        match = event("7", "Lions", Channel("One", media(1)), Channel("Two", media(2)), Channel("Web", media(3), "2"))
        // The order is Hawks, Lions, Bears; because Hawks' first channel is a web one, choosing
        // Hawks must fall through to media(6).
        EventCache.events = listOf(
            event("6", "Hawks", Channel("Web", media(9), "2"), Channel("Hawks HD", media(6))), match,
            event("8", "Bears", Channel("Bears HD", media(8)))
        )
    }

    @After
    fun stopServer() = TestHost.stop()

    /**
     * Defaults to the event's first channel, "One" at media(1).
     */
    private fun open(channel: Channel = match.channelsData[0]) = Robolectric.buildActivity(
        PlayerActivity::class.java, Intent().putExtra("extra_event", match).putExtra("extra_channel", channel)
    ).setup().get()

    /**
     * Steps the looper 30 times with no stop condition, to let lists lay out before their children
     * are read.
     */
    private fun settle() = TestHost.runUntil(30) { false }
    private fun PlayerActivity.player() = findViewById<PlayerView>(R.id.playerView).player!!
    private fun Player.uri() = currentMediaItem!!.localConfiguration!!.uri.toString()
    /**
     * Covers only laid-out children, which is why the item count is read from the adapter instead.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }
    /**
     * isShown is false if the indicator or any of its ancestors is hidden.
     */
    private fun playingTeam(rv: RecyclerView) = rows(rv).filter { it.findViewById<View>(R.id.nowPlayingIndicator).isShown }
        .map { it.findViewById<TextView>(R.id.tvTeamA).text.toString() }

    @Test
    fun watchEvent() {
        val screen = open()
        val player = screen.player()
        assertEquals(media(1), player.uri())
        assertTrue(TestHost.runUntil { player.playbackState == Player.STATE_READY })

        val pills = screen.findViewById<RecyclerView>(R.id.rvServersPills)
        settle()
        // One pill per channel, the web channel included, labelled by position.
        assertEquals(listOf("Server 1", "Server 2", "Server 3"), TestHost.texts(pills))
        pills.getChildAt(1).performClick()
        assertTrue(TestHost.runUntil { player.uri() == media(2) })
        assertTrue(TestHost.runUntil { player.playbackState == Player.STATE_READY })

        val others = screen.findViewById<RecyclerView>(R.id.rvOtherMatches)
        settle()
        assertEquals(3, others.adapter!!.itemCount)
        // Only the event now playing carries the mark.
        assertEquals(listOf("Lions"), playingTeam(others))

        // Another match: its first non-web channel plays, the pills and the playing mark follow it
        rows(others).first { it.findViewById<TextView>(R.id.tvTeamA).text.toString() == "Hawks" }
            .findViewById<View>(R.id.cardEvent).performClick()
        // Checked without waiting, so the media item must change within the click itself.
        assertEquals(media(6), player.uri())
        settle()
        // Hawks has two channels, so there are two pills.
        assertEquals(listOf("Server 1", "Server 2"), TestHost.texts(pills))
        assertEquals(listOf("Hawks"), playingTeam(others))
    }

    @Test
    fun errorsAndUnsupportedStreams() {
        // No such file exists, so the server answers 404 and playback fails.
        val broken = Channel("Broken", "${TestHost.base}/files/media/missing.mp4")
        // The channels become the broken one and then Web, which makes pill index 1 the web
        // channel.
        match = match.copy(channelsData = listOf(broken, match.channelsData[2]))
        val screen = open(broken)
        val overlay = screen.findViewById<View>(R.id.errorOverlay)
        val message = screen.findViewById<TextView>(R.id.tvErrorMessage)
        assertTrue(TestHost.runUntil { overlay.isShown })
        assertEquals(screen.getString(R.string.stream_error), message.text)

        screen.findViewById<View>(R.id.btnRetry).performClick()
        assertFalse(overlay.isShown)
        // Retry hides the overlay at once and starts loading again; the same 404 then brings the
        // overlay back.
        assertEquals(Player.STATE_BUFFERING, screen.player().playbackState)
        assertTrue(TestHost.runUntil { overlay.isShown })

        // The web channel's pill: no playback, the web-stream message instead
        screen.findViewById<RecyclerView>(R.id.rvServersPills).getChildAt(1).performClick()
        assertTrue(TestHost.runUntil { message.text == screen.getString(R.string.web_stream_not_supported) })
        assertTrue(overlay.isShown)
        // STATE_IDLE shows that nothing was prepared for the web channel.
        assertEquals(Player.STATE_IDLE, screen.player().playbackState)

        // From the main list, an event with only a web channel: a toast and no player
        TestHost.file("api/events.json").writeText(
            """{"notice": "", "categories": [], "events": [{"id": "9", "title": "Web Only", "category": "Football",
               "eventInfo": {"teamA": "Owls", "teamB": "Foxes", "status": 1},
               "channelsData": [{"title": "Web", "link": "{{BASE}}/files/media/sample.mp4", "type": "2"}]}]}"""
        )
        // Fetches the API URL so the main screen loads its events from this server.
        runBlocking { RetrofitClient.fetchAndSetApiUrl() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.rvLiveEvents)
        assertTrue(TestHost.runUntil { list.childCount > 0 })
        list.getChildAt(0).findViewById<View>(R.id.cardEvent).performClick()
        assertEquals("No supported stream for this match", ShadowToast.getTextOfLatestToast())
        // No activity was started, so the player never opened.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun controls() {
        val screen = open()
        val view = screen.findViewById<PlayerView>(R.id.playerView)
        // The quality button sits inside the player view's controls, so it is found through the
        // view and not the activity.
        view.findViewById<View>(R.id.btnQuality).performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val channels = rows(dialog.findViewById(R.id.rvChannels))
        assertEquals(listOf("One", "Two", "Web"), channels.map { it.findViewById<TextView>(R.id.tvChannelName).text.toString() })
        // Only the channel now playing, "One", shows the active badge.
        assertEquals(listOf(true, false, false), channels.map { it.findViewById<View>(R.id.tvActiveBadge).isShown })
        channels[1].findViewById<View>(R.id.cardChannel).performClick()
        // Choosing a channel closes the dialog and switches playback straight away.
        assertFalse(dialog.isShowing)
        assertEquals(media(2), screen.player().uri())

        view.findViewById<View>(R.id.btnFullscreen).performClick()
        // Fullscreen requests sensor landscape and hides the server pills and the content area; a
        // second click shows the content again.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, screen.requestedOrientation)
        assertFalse(screen.findViewById<View>(R.id.serverSelectionContainer).isShown)
        assertFalse(screen.findViewById<View>(R.id.contentArea).isShown)
        view.findViewById<View>(R.id.btnFullscreen).performClick()
        assertTrue(screen.findViewById<View>(R.id.contentArea).isShown)

        // Each of the three clicks records the resize mode it leaves, giving the cycle FILL, ZOOM,
        // FIT.
        val modes = (1..3).map { view.findViewById<View>(R.id.btnAspectRatio).performClick(); view.resizeMode }
        assertEquals(listOf(AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
            AspectRatioFrameLayout.RESIZE_MODE_FIT), modes)
    }
}
