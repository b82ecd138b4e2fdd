/*
 * Tests the main screen against the stub server's sample events: ordering and live timers, status
 * chips, category filter and search, favourites, the refresh paths, the bottom-bar tabs and the
 * drawer. startServer pauses frames, starts the server and runs load, the splash's
 * config-then-events step. Tests that edit the events file call load again before launch. launch
 * opens MainActivity, waits for rows, closes the first dialog unless told not to, and settles. The
 * other helpers read cards, step the clock or tap views, then settle.
 */
package com.galmeto.app

import android.content.Context
import android.content.Intent
import android.graphics.drawable.VectorDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.app.data.network.RetrofitClient
import com.galmeto.app.data.repository.EventsRepository
import com.galmeto.app.ui.CategoryChannelsActivity
import com.galmeto.app.ui.MainActivity
import com.galmeto.app.ui.adapter.DynamicCategoryAdapter
import com.galmeto.app.ui.adapter.EventsAdapter
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock

/** The main screen against the stub server's sample data; a tall screen shows every card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class MainScreenTest {

    @Before
    fun startServer() {
        // The cards' live dots pulse for ever; frames then come only as the clock is stepped.
        ShadowChoreographer.setPaused(true)
        TestHost.start()
        // Events are fetched before any screen opens, so launch finds the data ready.
        load()
    }

    @After
    fun stopServer() = TestHost.stop()

    /** What the splash does before the main screen opens: config, then the events. */
    private fun load() = runBlocking { RetrofitClient.fetchAndSetApiUrl(); EventsRepository().getEvents(true) }

    private fun launch(closeTelegram: Boolean = true): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(TestHost.runUntil { list(main).childCount > 0 })
        // Assumes the latest shown dialog is the one with this close button; if it is not,
        // findViewById gives null and the test fails here.
        if (closeTelegram) ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCloseTelegram).performClick()
        settle()
        return main
    }

    private fun list(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rvLiveEvents)
    /**
     * Looks up every adapter position, not just attached children. mapNotNull drops positions with
     * no bound holder, which the class's tall screen avoids.
     */
    private fun cards(main: MainActivity) = list(main).let { rv ->
        (0 until rv.adapter!!.itemCount).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
    }
    private fun titles(main: MainActivity) = cards(main).map { it.text(R.id.tvEventName) }
    /**
     * A short fixed run with a never-true condition, letting bindings and posted work finish.
     */
    private fun settle() = TestHost.runUntil(20) { false }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun MainActivity.text(id: Int) = window.decorView.text(id)
    private fun events() = TestHost.file("api/events.json")
    /** A sixth event, an upcoming football match, listed first in the data. */
    private fun addDerby() = events().writeText(events().readText().replace("\"events\": [", "\"events\": [" +
        """{"id": "6", "title": "Derby", "category": "Football", "eventInfo": {"teamA": "A", "teamB": "B", "status": 0, "startTimeEpoch": 1908000000000}},"""))
    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick().also { settle() }
    private fun MainActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun started(main: MainActivity) = shadowOf(main).nextStartedActivity

    /**
     * Advancing the clock alone runs nothing; idling the main looper runs the work that came due,
     * such as the silent refresh.
     */
    private fun fiveMinutes() {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(main: MainActivity, done: () -> Boolean) = TestHost.waitFor(main, done)
    private fun pull(main: MainActivity) = TestHost.pull(main)

    /** A tap on a bottom bar item, at the centre of its Compose node. */
    private fun tab(main: MainActivity, label: String) {
        // Child 0 of the Compose host is its root, and its semantics tree is searched for the node
        // tagged with the label.
        val root = main.findViewById<ViewGroup>(R.id.composeBottomNav).getChildAt(0)
        val node = (root as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == label }
        // Node bounds are relative to that root, so events sent to the root hit the centre with no
        // offset.
        val c = node.boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, c.x, c.y, 0))
        // The up comes 50 ms after the down at the same point, so the pair reads as a tap.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, c.x, c.y, 0))
        settle()
    }

    @Test
    fun listIsSortedWithTimersCountdownsAndNotice() {
        // A later football match listed first: start time orders it after "League Match".
        addDerby()
        load()
        val main = launch()
        assertEquals(listOf("CITY CUP", "T20 SERIES", "LEAGUE MATCH", "DERBY", "CRICKET AWARDS NIGHT", "TEST MATCH"), titles(main))
        // Cards 0, 2, 4 and 5 are a live one, an upcoming match, a single event and an ended one,
        // one card of each layout.
        val (live, upcoming, single, ended) = cards(main).let { listOf(it[0], it[2], it[4], it[5]) }
        assertTrue(live.findViewById<View>(R.id.liveIndicator).isShown)
        val timer = live.text(R.id.tvBottomStatusText)
        assertTrue(timer, timer.matches(Regex("\\d+:\\d\\d:\\d\\d")))
        // The timer must change as runUntil steps the clock, which proves it ticks.
        assertTrue(TestHost.runUntil { live.text(R.id.tvBottomStatusText) != timer })
        assertTrue(upcoming.text(R.id.tvCountdown).matches(Regex("\\d+d \\d\\dh \\d\\dm")))
        assertTrue(upcoming.findViewById<View>(R.id.tvStartsIn).isShown)
        assertTrue(single.text(R.id.tvSingleCountdown).matches(Regex("\\d+d \\d\\dh \\d\\dm")))
        assertTrue(ended.findViewById<View>(R.id.tvEnded).isShown)
        assertEquals("Welcome! Sample events from the local stub server.", main.text(R.id.tvNotice))
        assertTrue(main.shown(R.id.tvNotice))
    }

    @Test
    fun chipsCountAndFilterAndSearchNarrows() {
        val main = launch()
        fun counts() = listOf(R.id.tvChipAll, R.id.tvChipLive, R.id.tvChipRecent, R.id.tvChipUpcoming).map { main.text(it) }
        // Two live, one finished and two upcoming add up to the five sample events.
        assertEquals(listOf("All (5)", "Live (2)", "Finished (1)", "Upcoming (2)"), counts())
        main.click(R.id.chipLive)
        assertEquals(listOf("CITY CUP", "T20 SERIES"), titles(main))
        val categories = main.findViewById<RecyclerView>(R.id.rvCategories)
        (0 until categories.childCount).map { categories.getChildAt(it) }
            .first { it.text(R.id.tvCategoryName) == "Cricket" }.performClick()
        settle()
        // Choosing a category relabels the first chip with it and recounts the others within
        // Cricket. The Live filter stays on, leaving only T20 SERIES.
        assertEquals(listOf("Cricket (3)", "Live (1)", "Finished (1)", "Upcoming (1)"), counts())
        assertEquals(listOf("T20 SERIES"), titles(main))
        main.click(R.id.chipAll)
        assertEquals(listOf("T20 SERIES", "CRICKET AWARDS NIGHT", "TEST MATCH"), titles(main))

        main.click(R.id.btnSearch)
        assertTrue(main.shown(R.id.searchView))
        val query = main.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        // "tigers" matches no title, so a search hit on T20 SERIES must come from its team names.
        query.setText("tigers")
        settle()
        assertEquals(listOf("T20 SERIES"), titles(main))
        query.setText("city") // a football team, so nothing in Cricket
        settle()
        assertTrue(main.shown(R.id.emptyState))
        assertEquals("No events found", main.text(R.id.tvEmptyMessage))
        // The adapter is really emptied, not just hidden behind the empty state.
        assertEquals(0, list(main).adapter!!.itemCount)
        main.onBackPressedDispatcher.onBackPressed() // closes the search and clears it
        settle()
        assertFalse(main.shown(R.id.searchView))
        // Back cleared the search but kept the Cricket filter, so its three cards return.
        assertEquals(3, titles(main).size)
    }

    @Test
    fun heartMovesEventToTopAcrossRestart() {
        var main = launch()
        // The last card is TEST MATCH, which the heart moves to the top.
        cards(main).last().findViewById<View>(R.id.ivFavorite).performClick()
        assertTrue(TestHost.runUntil { titles(main).first() == "TEST MATCH" })
        main.finish()
        // Dialogs shown so far; an unchanged count after relaunch means the second launch showed
        // no new dialog.
        val dialogs = ShadowDialog.getShownDialogs().size
        main = launch(closeTelegram = false)
        // The favourite survives the activity being finished and rebuilt.
        assertEquals("TEST MATCH", titles(main).first())
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size) // the Telegram dialog: once a day
        cards(main).first().findViewById<View>(R.id.ivFavorite).performClick()
        assertTrue(TestHost.runUntil { titles(main).last() == "TEST MATCH" })

        // A refresh that lands while a heart's re-sort waits: the refreshed list stays, the heart's event on top.
        addDerby()
        cards(main).last().findViewById<View>(R.id.ivFavorite).performClick()
        // No settle runs between the heart tap and updateEvents, so both are handled in the same
        // settle below.
        val fresh = runBlocking { EventsRepository().getEvents(true) }.getOrThrow().events
        (list(main).adapter as EventsAdapter).updateEvents(fresh, main)
        settle()
        // Six titles: Derby from the refreshed data is present, and TEST MATCH is first as the
        // hearted event.
        assertEquals(listOf("TEST MATCH", "CITY CUP", "T20 SERIES", "LEAGUE MATCH", "DERBY", "CRICKET AWARDS NIGHT"), titles(main))
    }

    @Test
    fun refreshRetryAndEmptyState() {
        val main = launch()
        fun listBack() = main.shown(R.id.rvLiveEvents) && !main.shown(R.id.errorState)
        val sample = events().readText()
        // Renaming one event shows whether the pull really fetched new data.
        events().writeText(sample.replace("City Cup", "City Final"))
        pull(main)
        assertTrue(waitFor(main) { titles(main).first() == "CITY FINAL" })

        // Silent refresh every 5 minutes; a failing one keeps the list and shows no error.
        events().writeText(sample)
        fiveMinutes()
        assertTrue(waitFor(main) { titles(main).first() == "CITY CUP" })
        events().delete()
        fiveMinutes()
        // Gives the failing silent refresh time to finish before checking that the list is still
        // up.
        TestHost.runUntil(200) { false }
        assertTrue(listBack())

        pull(main)
        // A pull, unlike the timed refresh, does show the error, and its message carries the
        // server's 404.
        assertTrue(waitFor(main) { main.shown(R.id.errorState) })
        assertTrue(main.text(R.id.tvErrorMessage).contains("404"))
        assertFalse(main.shown(R.id.rvLiveEvents))
        events().writeText(sample)
        main.click(R.id.btnRetry)
        assertTrue(waitFor(main) { listBack() })
        assertEquals(5, titles(main).size)

        // The network coming back retries.
        events().delete()
        pull(main)
        assertTrue(waitFor(main) { main.shown(R.id.errorState) })
        events().writeText(sample)
        val cm = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Calls onAvailable on every registered network callback by hand, as the platform would
        // when a network appears.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        assertTrue(waitFor(main) { listBack() })

        // Empties the events array but keeps the categories, so the response still parses and
        // gives an empty list rather than an error.
        events().writeText(sample.replace(Regex("(?s)\"events\": \\[.*\\],\\s*\"categories\""), "\"events\": [], \"categories\""))
        pull(main)
        assertTrue(waitFor(main) { main.shown(R.id.emptyState) })
        assertEquals("No events found", main.text(R.id.tvEmptyMessage))
    }

    @Test
    fun categoriesAndSportsTabsOpenCategories() {
        TestHost.png("files/logo.png")
        // Points the first empty logo at a served image; load then refetches so the screen sees
        // it.
        events().writeText(events().readText().replaceFirst("\"logo\": \"\"", "\"logo\": \"{{BASE}}/files/logo.png\""))
        load()
        val main = launch()
        // Before the tab shows them: Sports Channels has a logo, Cricket Live none.
        val dynamic = main.findViewById<RecyclerView>(R.id.rvCategoriesDynamic)
        (dynamic.adapter as DynamicCategoryAdapter).updateCategories(runBlocking { EventsRepository().getEvents(false) }.getOrThrow().categories)
        val icon = TestHost.reboundImage(dynamic, R.id.ivCategoryIcon)
        // The message shows the bound drawable whenever it is not the vector icon.
        assertTrue("$icon", icon is VectorDrawable)
        fun names(id: Int) = main.findViewById<RecyclerView>(id).let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it).text(R.id.tvCategoryName) }
        }
        tab(main, "Categories")
        assertTrue(main.shown(R.id.rvCategoriesDynamic))
        // The Categories tab hides the event list, the status filters and the notice together.
        assertFalse(main.shown(R.id.rvLiveEvents) || main.shown(R.id.scrollStatusFilters) || main.shown(R.id.tvNotice))
        assertEquals(listOf("Sports Channels", "Cricket Live", "News"), names(R.id.rvCategoriesDynamic))
        tab(main, "Sports")
        assertTrue(main.shown(R.id.rvSportsDynamic))
        // The Sports tab shows the same categories without News.
        assertEquals(listOf("Sports Channels", "Cricket Live"), names(R.id.rvSportsDynamic))
        main.findViewById<RecyclerView>(R.id.rvSportsDynamic).getChildAt(1).performClick()
        val intent = started(main)
        assertEquals(CategoryChannelsActivity::class.java.name, intent.component!!.className)
        assertEquals("Cricket Live", intent.getStringExtra("category_name"))
        // The tapped category's playlist URL is passed on to the channels screen.
        assertEquals("${TestHost.base}/files/playlists/cricket.m3u", intent.getStringExtra("api_url"))
        tab(main, "Live")
        assertTrue(main.shown(R.id.rvLiveEvents) && main.shown(R.id.tvNotice))
    }

    @Test
    fun drawerLinksDialogsAndBack() {
        val main = launch(closeTelegram = false)
        val telegram = ShadowDialog.getLatestDialog()
        telegram.findViewById<View>(R.id.btnJoinTelegram).performClick()
        // Joining opens the channel link and dismisses the dialog.
        assertEquals("https://t.me/examplechannel", started(main).dataString)
        assertFalse(telegram.isShowing)

        val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayout)
        fun openDrawer() { main.click(R.id.btnMenu); assertTrue(waitFor(main) { drawer.isDrawerOpen(GravityCompat.START) }) }
        // Each drawer link is checked the same way: open the drawer, tap the item, expect a view
        // intent for that link, and see the drawer close again.
        mapOf(
            R.id.btnNavWebsite to "https://website.example",
            R.id.btnNavFacebook to "https://www.facebook.com/examplepage",
            R.id.btnNavWhatsapp to "https://whatsapp.com/channel/EXAMPLE_CHANNEL_ID",
            R.id.btnNavTelegram to "https://t.me/examplechannel",
            R.id.btnNavMail to "mailto:contact@mail.example"
        ).forEach { (id, url) ->
            openDrawer()
            main.click(id)
            val intent = started(main)
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(url, intent.dataString)
            // Waited for, since frames come only as the clock steps.
            assertTrue(waitFor(main) { !drawer.isDrawerOpen(GravityCompat.START) })
        }
        openDrawer()
        main.click(R.id.btnNavCopyright)
        val copyright = ShadowDialog.getLatestDialog()
        assertTrue(copyright.isShowing)
        copyright.findViewById<View>(R.id.btnOkCopyright).performClick()
        assertFalse(copyright.isShowing)

        // Back: the drawer first, then the search, then the exit question.
        openDrawer()
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor(main) { !drawer.isDrawerOpen(GravityCompat.START) })
        main.click(R.id.btnSearch)
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.shown(R.id.searchView))
        assertTrue(copyright === ShadowDialog.getLatestDialog())
        main.onBackPressedDispatcher.onBackPressed()
        val exit = ShadowDialog.getLatestDialog()
        // The third back asks before leaving; the activity finishes only after the confirm tap.
        assertTrue(exit.isShowing && !main.isFinishing)
        exit.findViewById<View>(R.id.btnConfirmExit).performClick()
        assertTrue(main.isFinishing)
    }
}
