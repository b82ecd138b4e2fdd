/*
 * Exercises the M3U path from parsing through the category screen to the TV player, all against a
 * playlist the stub server serves. start writes the playlist once the server is up and pauses
 * frames. open builds the category screen from a name and a playlist URL. names, lit and chip read
 * what the bound rows show. The tests cover the parsed channels, the group and search filters,
 * chip highlighting across a refresh, the fallback icon, and playback with its suggestions.
 */
package com.galmeto.app

import android.content.Intent
import android.graphics.drawable.VectorDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galmeto.app.data.model.M3uChannel
import com.galmeto.app.data.network.M3uParser
import com.galmeto.app.ui.CategoryChannelsActivity
import com.galmeto.app.ui.TvPlayerActivity
import com.galmeto.app.ui.adapter.CategoryAdapter
import com.google.android.material.card.MaterialCardView
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** A category's M3U playlist listed, filtered and searched; a channel played in the TV player. */
@RunWith(RobolectricTestRunner::class)
class ChannelsTest {

    /**
     * Each line tests a parser rule that parsesPlaylist pins down. A URL before any #EXTINF is
     * dropped. A comma inside a quoted attribute does not end the attributes. An empty tvg-logo
     * becomes null. The #EXTVLCOPT line and the blank line are skipped, so Beta still gets its
     * URL. #EXTGRP does not override group-title. An entry with no group-title gets a null group.
     */
    private val playlist = """
        #EXTM3U x-tvg-url="http://guide"
        {{BASE}}/files/media/orphan.mp4
        #EXTINF:-1 tvg-name="Alpha, HD" tvg-logo="{{BASE}}/files/alpha.png" group-title="News",Alpha News
        {{BASE}}/files/media/sample.mp4?c=1
        #EXTINF:-1 tvg-logo="" group-title="News",Beta News
        #EXTVLCOPT:http-referrer=x

        {{BASE}}/files/media/sample.mp4?c=2
        #EXTINF:-1 group-title="Sports",Gamma Sports
        {{BASE}}/files/media/sample.mp4?c=3
        #EXTGRP:Other
        #EXTINF:-1 group-title="Sports",Delta Sports
        {{BASE}}/files/media/sample.mp4?c=4
        #EXTINF:-1 group-title="Sports",Epsilon Sports
        {{BASE}}/files/media/sample.mp4?c=5
        #EXTINF:-1,Zeta Extra
        {{BASE}}/files/media/sample.mp4?c=6
    """.trimIndent()

    /**
     * A getter, so TestHost.base is read when used, after start has run.
     */
    private val url get() = "${TestHost.base}/files/playlists/test.m3u"

    @Before
    fun start() {
        TestHost.start()
        // Endless bar animations: frames then come only as the clock is stepped
        ShadowChoreographer.setPaused(true)
        // Rewritten before every test, so text appended by one test never reaches the next.
        TestHost.file("files/playlists/test.m3u").writeText(playlist)
    }

    @After
    fun stopServer() = TestHost.stop()

    /**
     * setup takes the activity through create, start and resume, so the playlist load has already
     * begun when it returns.
     */
    private fun open(apiUrl: String) = Robolectric.buildActivity(
        CategoryChannelsActivity::class.java,
        Intent().putExtra("category_name", "Test").putExtra("api_url", apiUrl)
    ).setup().get()

    /** Names of the listed channels (only the playing ones with playing), after the screen settles. */
    private fun names(rv: RecyclerView, playing: Boolean = false): List<String> {
        // Only attached children are read, so this sees the rows laid out rather than the whole
        // adapter.
        TestHost.runUntil(50) { false }
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .filter { !playing || it.findViewById<View>(R.id.playingIndicator).isShown }
            .map { it.findViewById<TextView>(R.id.tvChannelName).text.toString() }
    }

    @Test
    fun parsesPlaylist() {
        val base = TestHost.base
        val media = "$base/files/media/sample.mp4?c="
        assertEquals(
            listOf(
                M3uChannel("Alpha News", media + 1, "$base/files/alpha.png", "News"),
                M3uChannel("Beta News", media + 2, null, "News"),
                M3uChannel("Gamma Sports", media + 3, null, "Sports"),
                M3uChannel("Delta Sports", media + 4, null, "Sports"),
                M3uChannel("Epsilon Sports", media + 5, null, "Sports"),
                M3uChannel("Zeta Extra", media + 6, null, null)
            ),
            M3uParser().parse(url)
        )
        // A missing playlist must come out of parse as an IOException, not as an empty list.
        assertTrue(runCatching { M3uParser().parse("$base/files/playlists/missing.m3u") }.exceptionOrNull() is IOException)
    }

    @Test
    fun categoryListsFiltersAndSearches() {
        val screen = open(url)
        val rv = screen.findViewById<RecyclerView>(R.id.rvChannels)
        // Waits on the adapter count because rows appear only after the playlist is fetched and
        // parsed.
        assertTrue(TestHost.runUntil { rv.adapter!!.itemCount == 6 })
        assertEquals(listOf("Alpha News", "Beta News", "Gamma Sports", "Delta Sports", "Epsilon Sports", "Zeta Extra"), names(rv))
        assertEquals("Test", screen.findViewById<TextView>(R.id.tvTitle).text)

        val chips = screen.findViewById<RecyclerView>(R.id.rvSubCategories)
        TestHost.runUntil(50) { false }
        // Six channels give three chips: All, then one per distinct group. Zeta Extra has no group
        // and adds no chip.
        assertEquals(listOf("All", "News", "Sports"), TestHost.texts(chips))
        // Index 2 is Sports in the order All, News, Sports.
        chips.getChildAt(2).performClick()
        assertEquals(listOf("Gamma Sports", "Delta Sports", "Epsilon Sports"), names(rv))

        // Search narrows within the chosen group; back closes the search and restores the group's list
        screen.findViewById<View>(R.id.btnSearch).performClick()
        val search = screen.findViewById<SearchView>(R.id.searchView)
        search.setQuery("delta", false)
        assertEquals(listOf("Delta Sports"), names(rv))
        search.setQuery("news", false)
        // "news" matches no Sports title even though two News channels exist, so search applies on
        // top of the chosen group.
        assertEquals(listOf<String>(), names(rv))
        assertTrue(screen.findViewById<View>(R.id.tvEmpty).isShown)
        screen.onBackPressedDispatcher.onBackPressed()
        assertFalse(search.isShown || screen.isFinishing)
        assertEquals(3, names(rv).size)
        chips.getChildAt(0).performClick()
        assertEquals(6, names(rv).size)

        // An empty URL shows the empty message at once, with no wait. A failed fetch instead shows
        // text starting "Error: " and leaves the adapter empty.
        val empty = open("")
        assertEquals(listOf("No channels found"), TestHost.texts(empty.findViewById(R.id.tvEmpty)))
        val missing = open("${TestHost.base}/files/playlists/missing.m3u")
        val error = missing.findViewById<TextView>(R.id.tvEmpty)
        assertTrue(TestHost.runUntil { error.isShown && error.text.startsWith("Error: ") })
        assertEquals(0, missing.findViewById<RecyclerView>(R.id.rvChannels).adapter!!.itemCount)
    }

    /** Names of the lit sub-category chips. */
    private fun lit(chips: RecyclerView) = (0 until chips.childCount).map { chips.getChildAt(it) }
        .filter { it.findViewById<MaterialCardView>(R.id.cardCategory).cardBackgroundColor.defaultColor == chips.context.getColor(R.color.brand_lime) }
        .map { it.findViewById<TextView>(R.id.tvCategoryName).text.toString() }

    /**
     * Throws if no laid-out chip has that name, failing the test at the tap.
     */
    private fun chip(chips: RecyclerView, name: String) = (0 until chips.childCount).map { chips.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tvCategoryName).text == name }

    @Test
    fun chosenGroupStaysLitAcrossRefreshAndTaps() {
        val screen = open(url)
        val rv = screen.findViewById<RecyclerView>(R.id.rvChannels)
        val chips = screen.findViewById<RecyclerView>(R.id.rvSubCategories)
        assertTrue(TestHost.runUntil { rv.adapter!!.itemCount == 6 })
        // Called only to let the screen settle before the chip tap.
        names(rv)
        chip(chips, "Sports").performClick()

        // A pull brings a group that sorts before News and Sports; Sports stays chosen and alone lit.
        TestHost.file("files/playlists/test.m3u").appendText("\n#EXTINF:-1 group-title=\"Movies\",Eta Movie\n{{BASE}}/files/media/sample.mp4?c=7")
        TestHost.pull(screen)
        // Movies brings the chip count to four. Waiting for the refresh indicator to stop as well
        // keeps the later checks off a half-finished reload.
        assertTrue(TestHost.waitFor(screen) { chips.adapter!!.itemCount == 4 && !screen.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing })
        assertEquals(listOf("Gamma Sports", "Delta Sports", "Epsilon Sports"), names(rv))
        // Movies sorts before Sports, so the Sports chip moved one place. The highlight followed
        // the group, not the index.
        assertEquals(listOf("Sports"), lit(chips))
        // A shifted chip lights itself when tapped, and only it.
        chip(chips, "News").performClick()
        assertEquals(listOf("Alpha News", "Beta News"), names(rv))
        assertEquals(listOf("News"), lit(chips))
        // A replaced list lights its first chip.
        (chips.adapter as CategoryAdapter).updateCategories(listOf("All", "Movies", "News", "Sports"))
        names(rv)
        assertEquals(listOf("All"), lit(chips))
    }

    @Test
    fun rowReboundWithoutLogoKeepsTvIcon() {
        TestHost.png("files/alpha.png")
        val rv = open(url).findViewById<RecyclerView>(R.id.rvChannels)
        assertTrue(TestHost.runUntil { rv.adapter!!.itemCount == 6 })
        // Alpha has a logo, Beta none
        val logo = TestHost.reboundImage(rv, R.id.ivTypeIcon)
        // The drawable goes into the failure message, so a failure shows what was actually bound.
        assertTrue("$logo", logo is VectorDrawable)
    }

    @Test
    fun channelPlaysInTvPlayer() {
        val screen = open(url)
        val rv = screen.findViewById<RecyclerView>(R.id.rvChannels)
        assertTrue(TestHost.runUntil { rv.adapter!!.itemCount == 6 })
        names(rv)
        // Row 2 is Gamma Sports, the third channel.
        rv.getChildAt(2).performClick()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(TvPlayerActivity::class.java.name, intent.component!!.className)
        // The channel travels as a serializable extra, so the player receives the whole parsed
        // record.
        val gamma = intent.getSerializableExtra("extra_channel") as M3uChannel
        assertEquals("Gamma Sports", gamma.title)

        // Built from the captured intent, so the player gets exactly what the category screen
        // sent.
        val tv = Robolectric.buildActivity(TvPlayerActivity::class.java, intent).setup().get()
        val player = tv.findViewById<PlayerView>(R.id.playerView).player!!
        assertEquals(gamma.url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(TestHost.runUntil { player.playbackState == Player.STATE_READY })
        // The info area shows the title and then the group.
        assertEquals(listOf("Gamma Sports", "Sports"), TestHost.texts(tv.findViewById(R.id.channelInfoContainer)))
        val others = tv.findViewById<RecyclerView>(R.id.rvSuggestedChannels)
        assertEquals(6, names(others).size)
        // All six channels are suggested, and only the playing one is marked.
        assertEquals(listOf("Gamma Sports"), names(others, true))

        // Tapping another switches playback, the marker follows; a channel without a group hides the group line
        others.getChildAt(5).performClick()
        // The child tapped is Zeta Extra, the sixth channel, so its URL ends in c=6.
        assertEquals("${TestHost.base}/files/media/sample.mp4?c=6", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(listOf("Zeta Extra"), TestHost.texts(tv.findViewById(R.id.channelInfoContainer)))
        assertEquals(listOf("Zeta Extra"), names(others, true))
        assertTrue(TestHost.runUntil { player.playbackState == Player.STATE_READY })
    }
}
