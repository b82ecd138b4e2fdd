/*
 * Hosts the app's main screen, which has three sections (live events, dynamic categories and
 * sports categories), a search bar, status filter chips, a side drawer and several one-off
 * dialogs. MainViewModel holds all data and selection state. This activity pushes user actions
 * into it (section, category, status filter, search, fetch) and redraws through LiveData observers
 * that call updateContent, updateSkeletonState and updateEmptyState. Those three methods share the
 * visibility of the skeleton, error and empty views and read each other's results. Polling and the
 * network callback run only between onResume and onPause, while the notification-sync loop runs
 * for the activity's whole lifecycleScope.
 */
package com.galmeto.app.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.app.R
import com.galmeto.app.data.model.Channel
import com.galmeto.app.data.model.Event
import com.galmeto.app.data.model.M3uChannel
import com.galmeto.app.data.repository.ChannelCache
import com.galmeto.app.data.repository.EventCache
import com.galmeto.app.data.repository.NotificationCache
import com.galmeto.app.data.repository.NotificationRepository
import com.galmeto.app.databinding.ActivityMainBinding
import com.galmeto.app.ui.adapter.CategoryAdapter
import com.galmeto.app.ui.adapter.DynamicCategoryAdapter
import com.galmeto.app.ui.adapter.EventsAdapter
import com.galmeto.app.ui.components.LiquidBottomNavigation
import com.galmeto.app.ui.viewmodel.MainViewModel
import com.galmeto.app.util.AdManager
import com.galmeto.app.util.AppUpdateManager
import com.galmeto.app.util.NotificationHelper
import eightbitlab.com.blurview.RenderScriptBlur
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Each on-screen state (which list, skeleton, empty or error view is showing) is set directly on
 * views through binding, and several helpers read those visibilities back to make decisions.
 * Changing one visibility rule can therefore change the outcome of the others.
 */
class MainActivity : AppCompatActivity() {

    /**
     * All of these lateinit fields are assigned in onCreate. Any listener or observer that touches
     * them must be registered after its assignment.
     */
    private lateinit var binding: ActivityMainBinding
    private lateinit var viewModel: MainViewModel
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var eventsAdapter: EventsAdapter
    /**
     * Two separate DynamicCategoryAdapter instances with identical click handling, one feeding the
     * categories grid and one feeding the sports grid. Each keeps its own list.
     */
    private lateinit var categoriesDynamicAdapter: DynamicCategoryAdapter
    private lateinit var sportsDynamicAdapter: DynamicCategoryAdapter
    private lateinit var notificationRepository: NotificationRepository

    // Auto-refresh config — silent refresh
    private var pollingJob: Job? = null
    /**
     * Used both as the wait before the first silent fetch and as the gap between later fetches.
     */
    private val pollingInterval = 5 * 60 * 1000L // 5 minutes

    // Network connectivity for auto-retry on error
    private var networkCallbackRegistered = false
    /**
     * Resolved lazily on first use, which is registerNetworkCallback during onResume, after the
     * Context is attached.
     */
    private val connectivityManager: ConnectivityManager by lazy {
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    /**
     * A single callback instance is kept so the same object can later be passed to
     * unregisterNetworkCallback.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // Network callbacks are delivered off the main thread, so the ViewModel call is posted
            // to the UI thread.
            runOnUiThread {
                // Network came back — retry fetch silently
                viewModel.retryFetch()
            }
        }
    }

    /**
     * enableEdgeToEdge is called before super.onCreate, and the ViewModel is created before any
     * setup method, because every setup method reads or observes viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge — transparent dark system bars
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        )

        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[MainViewModel::class.java]

        // The order matters: setupRecyclerViews creates the adapters that observeViewModel later
        // updates, and setupBottomNavigation registers its own currentSection observer before
        // observeViewModel registers a second one.
        setupRecyclerViews()
        setupBottomNavigation()
        setupHeaderButtons()
        setupSearchView()
        setupSwipeRefresh()
        setupRetryButton()
        setupStatusFilters()
        observeViewModel()
        setupBackPressDispatcher()
        showTelegramDialogIfNeeded()

        // Notification history init logic
        notificationRepository = NotificationRepository(this)
        // Relies on notificationRepository having been assigned on the line above. Moving this
        // call earlier would hit an uninitialized lateinit.
        observeNotifications()
        // Polls NotificationCache every 500 ms on the main dispatcher for as long as
        // lifecycleScope lives, including while the activity is paused. It copies only newly
        // received items into the repository.
        lifecycleScope.launch {
            // The baseline comes from the repository's stored count, so notifications already
            // persisted are not added again.
            var currentTotal = notificationRepository.getTotalCount()
            while(true) {
                val newTotal = NotificationCache.totalReceivedCount
                // Worked example: currentTotal 10 and newTotal 13 give diff 3, so the first three
                // entries of latestNotifications() are added and currentTotal becomes 13. Equal or
                // smaller totals add nothing.
                if (newTotal > currentTotal) {
                    val diff = newTotal - currentTotal
                    NotificationCache.latestNotifications().take(diff).forEach {
                        notificationRepository.addNotification(it)
                    }
                    currentTotal = newTotal
                }
                // delay suspends rather than blocks, so the loop does not freeze the UI thread and
                // stops when lifecycleScope is cancelled.
                delay(500)
            }
        }

        // App update check
        val appUpdateManager = AppUpdateManager(this)
        // A new AppUpdateManager is created on every onCreate, so the update check also runs again
        // after configuration changes that recreate the activity.
        appUpdateManager.checkForUpdate()

        // AdManager is initialised here, before any click can reach openPlayer, which asks it for
        // an ad link.
        AdManager.init(this)
    }

    /** Auto-refresh jab screen visible ho aur error state show ho rahi ho */
    override fun onResume() {
        // Polling and the network callback start here and are torn down in onPause. Both helpers
        // guard against being started twice.
        super.onResume()
        startBlinkingLiveIcon()
        startPolling()
        registerNetworkCallback()
        // Agar error state dikh rahi hai to retry karein
        if (binding.errorState.visibility == View.VISIBLE) {
            // The error view's visibility stands in for the error state, so returning to the
            // screen after a failure retries without user action.
            viewModel.retryFetch()
        }
    }

    /**
     * Stopping polling and unregistering the callback here keeps background fetches and retries
     * limited to the visible period.
     */
    override fun onPause() {
        super.onPause()
        stopPolling()
        unregisterNetworkCallback()
    }

    /**
     * The isActive check prevents a second loop if onResume runs again before stopPolling cleared
     * the job.
     */
    private fun startPolling() {
        if (pollingJob?.isActive == true) return
        pollingJob = lifecycleScope.launch {
            // Silent refresh every 5 minutes in background
            delay(pollingInterval)
            // Example timeline: resume at 0 ms, silent fetches at 300000 ms, 600000 ms and so on.
            // cancel() in stopPolling interrupts whichever delay is pending.
            while (true) {
                viewModel.fetchData(silent = true)
                delay(pollingInterval)
            }
        }
    }

    private fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * The flag prevents registering the same callback object twice.
     */
    private fun registerNetworkCallback() {
        if (networkCallbackRegistered) return
        try {
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            // Only requests networks that offer internet capability. Failures are swallowed, and
            // the flag then stays false so the next onResume tries again.
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
            networkCallbackRegistered = true
        } catch (_: Exception) {}
    }

    /**
     * The flag is cleared only after a successful unregister. If the call throws, the flag stays
     * true and the next unregister attempt tries again.
     */
    private fun unregisterNetworkCallback() {
        if (!networkCallbackRegistered) return
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
            networkCallbackRegistered = false
        } catch (_: Exception) {}
    }

    /**
     * Does nothing unless the search bar is showing. That lets back press, tab switches, swipe
     * refresh and keyboard closing all call it freely.
     */
    private fun hideSearchBar() {
        if (binding.searchView.visibility == View.VISIBLE) {
            binding.searchView.visibility = View.GONE
            binding.bottomNavCard.visibility = View.VISIBLE
            // The empty query is set with submit=false, so onQueryTextSubmit is not triggered.
            binding.searchView.setQuery("", false)
            binding.searchView.clearFocus()
            // The ViewModel filter is cleared explicitly and the content redrawn, so the lists
            // return to their unfiltered state.
            viewModel.search("")
            updateContent()
        }
    }

    /**
     * Back presses are handled in priority order: an open drawer closes first, then a visible
     * search bar, and only otherwise is the exit dialog shown.
     */
    private fun setupBackPressDispatcher() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback is always enabled, so the system default back behaviour never runs.
                // Leaving the activity only happens through the exit dialog's confirm button.
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                } else if (binding.searchView.visibility == View.VISIBLE) {
                    hideSearchBar()
                } else {
                    showExitConfirmationDialog()
                }
            }
        })
    }

    /**
     * Builds a title-less dialog from dialog_exit with a transparent window background, so the
     * layout's own shape is what shows.
     */
    private fun showExitConfirmationDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_exit)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 90% screen width
        val displayMetrics = resources.displayMetrics
        // The width is 90% of the screen, for example a 1080 px wide display gives 972 px, while
        // the height wraps content.
        val width = (displayMetrics.widthPixels * 0.90).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.setLayout(width, height)

        dialog.findViewById<View>(R.id.btnCancelExit).setOnClickListener {
            dialog.dismiss()
        }

        dialog.findViewById<Button>(R.id.btnConfirmExit).setOnClickListener {
            dialog.dismiss()
            // finish() runs only after the dialog is dismissed, so the dialog window is not left
            // attached to a finishing activity.
            finish()
        }

        dialog.show()
    }

    /**
     * Shows the join dialog at most once per calendar day, tracked by DAY_OF_YEAR and YEAR stored
     * in shared preferences.
     */
    private fun showTelegramDialogIfNeeded() {
        val sharedPrefs = getSharedPreferences("livspo_prefs", Context.MODE_PRIVATE)
        // The -1 defaults never match a real day or year, so the dialog shows on the first launch.
        val lastDayShown = sharedPrefs.getInt("telegram_dialog_day", -1)
        val lastYearShown = sharedPrefs.getInt("telegram_dialog_year", -1)

        val calendar = Calendar.getInstance()
        val currentDay = calendar.get(Calendar.DAY_OF_YEAR)
        val currentYear = calendar.get(Calendar.YEAR)

        // Both values must match. The same day number in a different year still shows the dialog.
        if (lastDayShown == currentDay && lastYearShown == currentYear) {
            return
        }

        // The day is recorded before the dialog is shown, so closing it or dismissing it still
        // counts as shown for today.
        sharedPrefs.edit()
            .putInt("telegram_dialog_day", currentDay)
            .putInt("telegram_dialog_year", currentYear)
            .apply()

        // Uses the same window setup as the other dialogs: no title, transparent background, 90%
        // width.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_telegram_join)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val displayMetrics = resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.90).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.setLayout(width, height)

        // Cancelable, so tapping outside or pressing back also dismisses it.
        dialog.setCancelable(true)

        val btnClose = dialog.findViewById<ImageButton>(R.id.btnCloseTelegram)
        val btnJoin = dialog.findViewById<Button>(R.id.btnJoinTelegram)

        btnClose.setOnClickListener { dialog.dismiss() }

        // The link is opened through openUrl, which handles a missing handler app with a toast.
        btnJoin.setOnClickListener {
            openUrl("https://t.me/examplechannel")
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Creates the four adapters with empty lists, so observers can fill them later, then attaches
     * the shared scroll listener last.
     */
    private fun setupRecyclerViews() {
        // Categories adapter
        categoryAdapter = CategoryAdapter(emptyList(), showIcon = true) { category ->
            val position = viewModel.categories.value?.indexOf(category) ?: 0
            // The position was looked up before filtering. If categories is null it falls back to
            // 0.
            viewModel.filterByCategory(category)
            // Center selected category item
            centerRecyclerViewItem(binding.rvCategories, position)
            // Reset match list position to zero (bina smooth scroll ke)
            binding.rvLiveEvents.post {
                // The reset to the top is posted, so it runs after the current click callback
                // returns instead of in the middle of the filter update.
                binding.rvLiveEvents.scrollToPosition(0)
            }
        }
        binding.rvCategories.apply {
            layoutManager = LinearLayoutManager(this@MainActivity, RecyclerView.HORIZONTAL, false)
            adapter = categoryAdapter
        }
        binding.rvCategories.visibility = View.VISIBLE

        // Events adapter
        eventsAdapter = EventsAdapter(emptyList()) { event ->
            val validChannel = event.channelsData.firstOrNull { it.type != "2" }
            // Only the first channel whose type is not "2" is used. An event whose channels all
            // have that type shows a toast instead of opening the player.
            if (validChannel != null) {
                openPlayer(event, validChannel)
            } else {
                Toast.makeText(this, "No supported stream for this match", Toast.LENGTH_SHORT).show()
            }
        }
        binding.rvLiveEvents.apply {
            layoutManager = LinearLayoutManager(this@MainActivity)
            adapter = eventsAdapter
        }

        // Opens CategoryChannelsActivity with the category's name and api values as
        // "category_name" and "api_url" extras. The sports adapter below passes the same keys.
        categoriesDynamicAdapter = DynamicCategoryAdapter(emptyList()) { dynamicCategory ->
            val intent = Intent(this, CategoryChannelsActivity::class.java)
            intent.putExtra("category_name", dynamicCategory.name)
            intent.putExtra("api_url", dynamicCategory.api)
            startActivity(intent)
        }
        binding.rvCategoriesDynamic.apply {
            // Two-column grid.
            layoutManager = GridLayoutManager(this@MainActivity, 2)
            adapter = categoriesDynamicAdapter
        }

        sportsDynamicAdapter = DynamicCategoryAdapter(emptyList()) { dynamicCategory ->
            val intent = Intent(this, CategoryChannelsActivity::class.java)
            intent.putExtra("category_name", dynamicCategory.name)
            intent.putExtra("api_url", dynamicCategory.api)
            startActivity(intent)
        }
        binding.rvSportsDynamic.apply {
            layoutManager = GridLayoutManager(this@MainActivity, 2)
            adapter = sportsDynamicAdapter
        }

        // Must run after all three RecyclerViews exist, since it attaches one listener to each.
        setupScrollListeners()
    }

    /**
     * The bottom bar is a Compose view whose selection lives in a Compose state holder. Both user
     * taps and ViewModel section changes write to that holder, which keeps the two in step.
     */
    private fun setupBottomNavigation() {
        setupBlurView()

        // Writing selectedItem.value recomposes LiquidBottomNavigation with the new selection.
        val selectedItem = mutableStateOf(R.id.nav_live)

        // The tap handler updates the local selection first, then routes the choice through
        // handleNavigationClick.
        binding.composeBottomNav.setContent {
            LiquidBottomNavigation(
                selectedItem = selectedItem.value,
                onItemSelected = { newTabId ->
                    selectedItem.value = newTabId
                    handleNavigationClick(newTabId)
                }
            )
        }

        // Sync navigation state from ViewModel
        viewModel.currentSection.observe(this) { section ->
            val expectedId = when (section) {
                // This when covers every Section value and maps each to its menu id, so the bar
                // also follows section changes that did not come from a tap.
                MainViewModel.Section.LIVE -> R.id.nav_live
                MainViewModel.Section.CATEGORIES -> R.id.nav_categories
                MainViewModel.Section.SPORTS -> R.id.nav_sports
            }
            // Same state holder the composable reads, so this redraws the bar.
            selectedItem.value = expectedId
            // The blur overlay is invalidated so it re-renders over the changed bar.
            binding.blurView.invalidate()
        }
    }

    /**
     * Configures the blur behind the bottom bar, with blurTarget as the content being blurred and
     * a radius of 35.
     */
    private fun setupBlurView() {
        val radius = 35f

        val algorithm = RenderScriptBlur(this)

        binding.blurView.setupWith(binding.blurTarget, algorithm, 0.4f, true)
            .setBlurRadius(radius)
    }

    /**
     * Each chip sets its status filter and then posts a reset of the events list to the top. The
     * chip styling itself changes later through the currentStatusFilter observer.
     */
    private fun setupStatusFilters() {
        binding.chipAll.setOnClickListener {
            viewModel.setStatusFilter(MainViewModel.StatusFilter.ALL)
            // Posted so the scroll happens after the current click callback returns.
            binding.rvLiveEvents.post {
                binding.rvLiveEvents.scrollToPosition(0)
            }
        }
        binding.chipLive.setOnClickListener {
            viewModel.setStatusFilter(MainViewModel.StatusFilter.LIVE)
            binding.rvLiveEvents.post {
                binding.rvLiveEvents.scrollToPosition(0)
            }
        }
        binding.chipRecent.setOnClickListener {
            viewModel.setStatusFilter(MainViewModel.StatusFilter.RECENT)
            binding.rvLiveEvents.post {
                binding.rvLiveEvents.scrollToPosition(0)
            }
        }
        binding.chipUpcoming.setOnClickListener {
            viewModel.setStatusFilter(MainViewModel.StatusFilter.UPCOMING)
            binding.rvLiveEvents.post {
                binding.rvLiveEvents.scrollToPosition(0)
            }
        }
    }

    /** Helper function to set background drawable without losing programmatic padding */
    private fun View.setSafeBackgroundResource(resId: Int) {
        // Padding is saved first because a background drawable that defines its own padding
        // replaces the view's padding when it is applied.
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val paddingRight = paddingRight
        val paddingBottom = paddingBottom
        setBackgroundResource(resId)
        // Restores the saved padding after the new background is set.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }

    /**
     * Restyles all four chips from one selected value. Exactly one chip gets the selected
     * background, a visible check icon and black text, and the other three get the unselected
     * look.
     */
    private fun updateStatusFilterSelection(selected: MainViewModel.StatusFilter) {
        // Unselect text color -> text_secondary
        val mutedColor = ContextCompat.getColor(this, R.color.text_secondary)
        // Selected text & checkmark color -> Black (#000000)
        val selectedContentColor = Color.BLACK

        // All Filter
        val isAllSel = selected == MainViewModel.StatusFilter.ALL
        // Uses setSafeBackgroundResource so that swapping the chip background does not reset the
        // chip's padding.
        binding.chipAll.setSafeBackgroundResource(
            if (isAllSel) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected)
        binding.ivChipAllCheck.visibility = if (isAllSel) View.VISIBLE else View.GONE
        binding.tvChipAll.setTextColor(if (isAllSel) selectedContentColor else mutedColor)
        // The check icon is tinted black even when hidden, so it already has the right color
        // whenever it becomes visible.
        binding.ivChipAllCheck.imageTintList = ColorStateList.valueOf(selectedContentColor)

        // Live Filter
        val isLiveSel = selected == MainViewModel.StatusFilter.LIVE
        binding.chipLive.setSafeBackgroundResource(
            if (isLiveSel) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected)
        binding.ivChipLiveCheck.visibility = if (isLiveSel) View.VISIBLE else View.GONE
        binding.tvChipLive.setTextColor(if (isLiveSel) selectedContentColor else mutedColor)
        binding.ivChipLiveCheck.imageTintList = ColorStateList.valueOf(selectedContentColor)

        // Recent Filter
        val isRecentSel = selected == MainViewModel.StatusFilter.RECENT
        binding.chipRecent.setSafeBackgroundResource(
            if (isRecentSel) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected)
        binding.ivChipRecentCheck.visibility = if (isRecentSel) View.VISIBLE else View.GONE
        binding.tvChipRecent.setTextColor(if (isRecentSel) selectedContentColor else mutedColor)
        binding.ivChipRecentCheck.imageTintList = ColorStateList.valueOf(selectedContentColor)

        // Upcoming Filter
        val isUpcomingSel = selected == MainViewModel.StatusFilter.UPCOMING
        binding.chipUpcoming.setSafeBackgroundResource(
            if (isUpcomingSel) R.drawable.bg_chip_selected else R.drawable.bg_chip_unselected)
        binding.ivChipUpcomingCheck.visibility = if (isUpcomingSel) View.VISIBLE else View.GONE
        binding.tvChipUpcoming.setTextColor(if (isUpcomingSel) selectedContentColor else mutedColor)
        binding.ivChipUpcomingCheck.imageTintList = ColorStateList.valueOf(selectedContentColor)

        // Selection changes text color and check visibility, which changes chip widths, so the row
        // is re-measured afterwards.
        forceChipsRemeasure()
    }

    private fun forceChipsRemeasure() {
        // Post to ensure it runs after the text layout size changes are rendered
        binding.layoutStatusFiltersContainer.post {
            // The container and its scroll view are re-laid-out together, so the scrollable width
            // matches the new chip sizes.
            binding.layoutStatusFiltersContainer.requestLayout()
            binding.layoutStatusFiltersContainer.invalidate()
            binding.scrollStatusFilters.requestLayout()
            binding.scrollStatusFilters.invalidate()
        }
    }

    /**
     * Scrolls a horizontal list so the item at pos sits in the middle. It only works with a
     * LinearLayoutManager and silently returns otherwise.
     */
    private fun centerRecyclerViewItem(recyclerView: RecyclerView, pos: Int) {
        // The safe cast returns early for any other layout manager.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        recyclerView.post {
            // Done in post so widths are measured. findViewByPosition returns null when the item
            // is off screen.
            val v = layoutManager.findViewByPosition(pos)
            val containerWidth = recyclerView.width
            if (v != null) {
                val childWidth = v.width
                // Worked example: a 1080 px list and a 200 px item give offset (1080 - 200) / 2 =
                // 440, placing the item's left edge 440 px in.
                val offset = (containerWidth - childWidth) / 2
                layoutManager.scrollToPositionWithOffset(pos, offset)
            } else {
                // If the item is not laid out yet, it is only scrolled into view, without
                // centering.
                layoutManager.scrollToPosition(pos)
            }
        }
    }

    /**
     * Centers a child inside a horizontal scroll view, using the child's left edge relative to its
     * parent.
     */
    private fun centerHorizontalScrollViewItem(scrollView: HorizontalScrollView, childView: View) {
        scrollView.post {
            val scrollX = childView.left
            val childWidth = childView.width
            val scrollViewWidth = scrollView.width
            // Worked example: left 600, width 200 and a 1000 px viewport give 600 - (1000 - 200) /
            // 2 = 200.
            val targetScrollX = scrollX - (scrollViewWidth - childWidth) / 2
            scrollView.smoothScrollTo(targetScrollX, 0)
        }
    }

    /**
     * Tab switches always close search and bring the bottom bar back before changing section, so a
     * bar hidden by scrolling is never left off screen.
     */
    private fun handleNavigationClick(itemId: Int) {
        // Search bar band kar do jab user tab select kare
        hideSearchBar()
        // Jab bhi tab switch ho, nav bar ko khud hi screen pe waapas laa do
        showBottomNavigation()

        // The category row and status chips belong only to the live section and are hidden for the
        // other two.
        when (itemId) {
            R.id.nav_live -> {
                viewModel.setSection(MainViewModel.Section.LIVE)
                binding.rvCategories.visibility = View.VISIBLE
                // The currentSection observer in observeViewModel also sets this chip row's
                // visibility, so both paths must agree.
                binding.scrollStatusFilters.visibility = View.VISIBLE
                updateActiveScreenVisibility(MainViewModel.Section.LIVE)
            }
            R.id.nav_categories -> {
                viewModel.setSection(MainViewModel.Section.CATEGORIES)
                binding.rvCategories.visibility = View.GONE
                binding.scrollStatusFilters.visibility = View.GONE
                updateActiveScreenVisibility(MainViewModel.Section.CATEGORIES)
            }
            R.id.nav_sports -> {
                viewModel.setSection(MainViewModel.Section.SPORTS)
                binding.rvCategories.visibility = View.GONE
                binding.scrollStatusFilters.visibility = View.GONE
                updateActiveScreenVisibility(MainViewModel.Section.SPORTS)
            }
        }
    }

    /** Sirf jo screen select hai wahi dikhao, baki sab gone kar do */
    private fun updateActiveScreenVisibility(section: MainViewModel.Section) {
        // Shows exactly one of the three lists, the one matching section, and hides the other two.
        binding.rvLiveEvents.visibility =
            if (section == MainViewModel.Section.LIVE) View.VISIBLE else View.GONE
        binding.rvCategoriesDynamic.visibility =
            if (section == MainViewModel.Section.CATEGORIES) View.VISIBLE else View.GONE
        binding.rvSportsDynamic.visibility =
            if (section == MainViewModel.Section.SPORTS) View.VISIBLE else View.GONE
    }

    /**
     * Wires the header's search, menu, notifications and notice views, then the drawer buttons.
     */
    private fun setupHeaderButtons() {
        binding.btnSearch.setOnClickListener {
            // Toggles the search bar. Opening it hides the bottom bar. Closing it here resets only
            // the ViewModel query, leaving the SearchView's text and not calling updateContent,
            // unlike hideSearchBar.
            if (binding.searchView.visibility == View.VISIBLE) {
                binding.searchView.visibility = View.GONE
                binding.bottomNavCard.visibility = View.VISIBLE
                viewModel.search("")
            } else {
                binding.searchView.visibility = View.VISIBLE
                binding.bottomNavCard.visibility = View.GONE
                // Expands the SearchView and focuses it so typing can start at once.
                binding.searchView.isIconified = false
                binding.searchView.requestFocus()
            }
        }

        // The drawer opens from the start edge, the same edge the back handler checks.
        binding.btnMenu.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }

        // Opens NotificationActivity with no extras.
        binding.flNotifications.setOnClickListener {
            val intent = Intent(this, NotificationActivity::class.java)
            startActivity(intent)
        }

        binding.tvNotice.setOnClickListener {
            openUrl("https://t.me/examplechannel")
        }

        setupNavigationDrawer()
    }

    /**
     * Each time the repository emits a list, a fresh NotificationHelper checks it. collectLatest
     * cancels an unfinished check when a newer list arrives.
     */
    private fun observeNotifications() {
        lifecycleScope.launch {
            notificationRepository.notifications.collectLatest { list ->
                NotificationHelper(this@MainActivity)
                    .checkAndShowUnseenNotifications(list)
            }
        }
    }

    private fun setupNavigationDrawer() {
        binding.btnNavWebsite.setOnClickListener {
            openUrl("https://website.example")
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnNavFacebook.setOnClickListener {
            openUrl("https://www.facebook.com/examplepage")
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnNavWhatsapp.setOnClickListener {
            openUrl("https://whatsapp.com/channel/EXAMPLE_CHANNEL_ID")
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnNavTelegram.setOnClickListener {
            openUrl("https://t.me/examplechannel")
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnNavMail.setOnClickListener {
            openUrl("mailto:contact@mail.example")
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnNavCopyright.setOnClickListener {
            showCopyrightDialog()
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        binding.btnNavExit.setOnClickListener {
            showExitConfirmationDialog()
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * Opens any URI, including mailto, with an ACTION_VIEW intent.
     */
    private fun openUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            // If no app can handle the intent, a toast is shown instead of letting the exception
            // escape.
            Toast.makeText(this, "Could not open link", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same window setup as the other dialogs. The only button just dismisses it.
     */
    private fun showCopyrightDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_copyright)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val displayMetrics = resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.90).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window?.setLayout(width, height)
        dialog.setCancelable(true)

        dialog.findViewById<Button>(R.id.btnOkCopyright).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Styles the SearchView's inner text field and connects query changes, close actions and
     * keyboard dismissal to the ViewModel and hideSearchBar.
     */
    private fun setupSearchView() {
        // SearchView ke inner text box ko customize karo
        val searchEditText = binding.searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
        // findViewById may return null if the inner view is not found, so the styling is skipped
        // safely in that case.
        searchEditText?.apply {
            setTextColor(Color.WHITE)
            setHintTextColor(Color.parseColor("#80FFFFFF"))
            textSize = 14f
        }

        // Both submit and every text change push the query to the ViewModel and redraw, so results
        // update live as the user types. Null text is ignored.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let {
                    viewModel.search(it)
                    updateContent()
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.let {
                    viewModel.search(it)
                    updateContent()
                }
                return true
            }
        })

        // Returning true marks the close as handled, so hideSearchBar's own reset is the only
        // close behaviour.
        binding.searchView.setOnCloseListener {
            hideSearchBar()
            true
        }

        // Jab keyboard band ho, tab bhi search bar hide kar do
        var wasKeyboardOpen = false
        // Detects the keyboard closing by comparing the visible window frame with the root height
        // on every layout pass. The captured wasKeyboardOpen flag carries the state between
        // passes.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            binding.root.getWindowVisibleDisplayFrame(r)
            val screenHeight = binding.root.rootView.height
            // Worked example: root height 2400 and visible bottom 1500 give 900 px covered.
            val keypadHeight = screenHeight - r.bottom
            // The keyboard counts as open when more than 15% is covered, for example 900 > 360 for
            // a 2400 px screen.
            val isKeyboardOpen = keypadHeight > screenHeight * 0.15
            // Only the open-to-closed transition hides the search bar, not every layout pass with
            // the keyboard closed.
            if (wasKeyboardOpen && !isKeyboardOpen) {
                hideSearchBar()
            }
            wasKeyboardOpen = isKeyboardOpen
        }
    }

    /**
     * A manual pull closes search first, then does a non-silent fetch. The spinner is stopped
     * later by updateSkeletonState when loading ends.
     */
    private fun setupSwipeRefresh() {
        // User manual swipe pe refresh
        binding.swipeRefresh.setOnRefreshListener {
            hideSearchBar()
            viewModel.fetchData()
        }
        binding.swipeRefresh.setColorSchemeColors(Color.BLACK)
    }

    /**
     * Retry runs a normal, non-silent fetch. The error view hides once the ViewModel's error
     * becomes null.
     */
    private fun setupRetryButton() {
        binding.btnRetry.setOnClickListener {
            viewModel.fetchData()
        }
    }

    /**
     * Every LiveData is observed with this activity as owner. Several observers call updateContent
     * and updateSkeletonState, which read the other LiveData values directly instead of using the
     * value they received.
     */
    private fun observeViewModel() {
        // The second observer of currentSection. The one in setupBottomNavigation syncs the bar,
        // while this one refreshes the notice, content and loading visuals for the new section.
        viewModel.currentSection.observe(this) { section ->
            binding.scrollStatusFilters.visibility =
                if (section == MainViewModel.Section.LIVE) View.VISIBLE else View.GONE

            // The notice banner depends on both its text and the section, so it is re-evaluated
            // here and in the notice observer.
            updateNoticeVisibility(viewModel.notice.value, section)
            updateContent()
            updateSkeletonState(viewModel.isLoading.value == true)
        }

        // The raw data sources only trigger a redraw. The visible lists come from filteredEvents
        // and dynamicCategories inside updateContent.
        viewModel.events.observe(this) {
            updateContent()
            updateSkeletonState(viewModel.isLoading.value == true)
        }
        viewModel.m3uChannels.observe(this) {
            updateContent()
            updateSkeletonState(viewModel.isLoading.value == true)
        }
        viewModel.dynamicCategories.observe(this) {
            updateContent()
            updateSkeletonState(viewModel.isLoading.value == true)
        }

        // Filtered events affect the empty state only while the live section is showing.
        viewModel.filteredEvents.observe(this) { list ->
            if (viewModel.currentSection.value == MainViewModel.Section.LIVE) {
                // The empty check runs before updateContent, which then reapplies the section's
                // list visibility.
                updateEmptyState(list.isEmpty())
                updateContent()
            }
        }

        // In the other two sections the empty state follows the filtered channel list.
        viewModel.filteredM3uChannels.observe(this) { list ->
            if (viewModel.currentSection.value != MainViewModel.Section.LIVE) {
                // ChannelCache receives the full m3uChannels list, not the filtered list this
                // observer received.
                updateEmptyState(list.isEmpty())
            }
            // Sync m3uChannels with ChannelCache for up-next matching queue
            ChannelCache.channels = viewModel.m3uChannels.value ?: emptyList()
        }

        // Categories feed the horizontal chip row, and the layout is recomputed since skeleton
        // rules depend on whether categories exist.
        viewModel.categories.observe(this) { categories ->
            categoryAdapter.updateCategories(categories)
            updateContent()
            updateSkeletonState(viewModel.isLoading.value == true)
        }

        // The loading flag drives the skeleton, spinner and empty-state decisions.
        viewModel.isLoading.observe(this) { isLoading ->
            updateSkeletonState(isLoading)
        }

        // Restyles the chips, scrolls the selected one into the middle of the row, then redraws
        // the list for the new filter.
        viewModel.currentStatusFilter.observe(this) { status ->
            updateStatusFilterSelection(status)

            // Scroll horizontally to selected chip so it's always visible
            val targetChip = when(status) {
                MainViewModel.StatusFilter.ALL -> binding.chipAll
                MainViewModel.StatusFilter.LIVE -> binding.chipLive
                MainViewModel.StatusFilter.RECENT -> binding.chipRecent
                MainViewModel.StatusFilter.UPCOMING -> binding.chipUpcoming
            }
            // Centers the chosen chip in its scroll row.
            centerHorizontalScrollViewItem(binding.scrollStatusFilters, targetChip)

            updateContent()
        }

        // Each new set of counts also re-selects and centers the current category, and relabels
        // all four chips.
        viewModel.statusCounts.observe(this) { counts ->
            // Top selection value se update kare
            val currentCat = viewModel.selectedCategory
            // If selectedCategory is not in the list, indexOf gives -1 and the highlight is left
            // unchanged.
            val categoriesList = viewModel.categories.value ?: emptyList()
            val catIndex = categoriesList.indexOf(currentCat)
            // The highlight only moves when the category is found.
            if (catIndex >= 0) {
                categoryAdapter.setSelectedPosition(catIndex)
                centerRecyclerViewItem(binding.rvCategories, catIndex)
            }

            // Tab name ko category se map kiya
            val allCount = counts.all
            // The first chip shows the category name when one is picked, for example "All (12)"
            // when the category is "All" and otherwise the category name with the same count.
            binding.tvChipAll.text = if (currentCat == "All") "All ($allCount)" else "$currentCat ($allCount)"

            binding.tvChipLive.text = "Live (${counts.live})"
            // The RECENT count is labelled "Finished".
            binding.tvChipRecent.text = "Finished (${counts.recent})"
            binding.tvChipUpcoming.text = "Upcoming (${counts.upcoming})"
            forceChipsRemeasure()
        }

        // A non-null error shows the error view and a null error hides it. That visibility is
        // later read by onResume and updateEmptyState.
        viewModel.error.observe(this) { error ->
            if (error != null) {
                showErrorState(error)
            } else {
                hideErrorState()
            }
        }

        // Same rule as the section observer: only non-blank text in the live section shows the
        // banner.
        viewModel.notice.observe(this) { notice ->
            updateNoticeVisibility(notice, viewModel.currentSection.value)
        }
    }

    /**
     * Chooses between the shimmer skeleton and the pull-to-refresh spinner while loading, and
     * settles the empty state when loading ends.
     */
    private fun updateSkeletonState(isLoading: Boolean) {
        // A null section is treated as LIVE here and in updateContent.
        val section = viewModel.currentSection.value ?: MainViewModel.Section.LIVE
        val hasCategories = !viewModel.categories.value.isNullOrEmpty()
        // For the live section the check is on raw events. For the other two sections it is on
        // dynamicCategories, not the channel lists.
        val hasEvents = if (section == MainViewModel.Section.LIVE) {
            !viewModel.events.value.isNullOrEmpty()
        } else {
            !viewModel.dynamicCategories.value.isNullOrEmpty()
        }

        // While loading, existing data is kept on screen under the spinner, and the skeleton is
        // used only when there is nothing to show or it is already up.
        if (isLoading) {
            val isSkeletonShowing = binding.shimmerSkeleton.root.visibility == View.VISIBLE
            
            // 1. Check active SwipeRefresh manual pull indicator state first
            if (binding.swipeRefresh.isRefreshing) {
                // SwipeRefresh is running: hide custom skeleton if we have data to show behind it
                binding.shimmerSkeleton.root.visibility = if (hasEvents) View.GONE else View.VISIBLE
            } else {
                // Initial load or no active refresh circle
                if (hasEvents && !isSkeletonShowing) {
                    // Switching sections/data update behind the scenes: show manual refresh circle over existing content
                    binding.swipeRefresh.isRefreshing = true
                    // Trace: data present and no skeleton, so the spinner runs over the existing
                    // list and the skeleton stays hidden.
                    binding.shimmerSkeleton.root.visibility = View.GONE
                } else if (!hasEvents || isSkeletonShowing) {
                    // Pure loading (no previous data, or already showing skeleton): show shimmer skeleton
                    binding.swipeRefresh.isRefreshing = false
                    // Trace: no data, or skeleton already visible, so the spinner stops and the
                    // skeleton is shown, which avoids two loading indicators at once.
                    binding.shimmerSkeleton.root.visibility = View.VISIBLE
                    // Reapplies the section's list visibility under the skeleton.
                    updateActiveScreenVisibility(section)
                }
            }

            // The sub-skeletons are only adjusted when the skeleton is actually visible.
            if (binding.shimmerSkeleton.root.visibility == View.VISIBLE) {
                // Show category skeleton only for Sports/Categories tabs if empty
                binding.shimmerSkeleton.containerCategorySkeleton.visibility =
                    if (section == MainViewModel.Section.LIVE || hasCategories) View.GONE else View.VISIBLE

                // Switch between events and channel grid skeletons based on tab
                if (section == MainViewModel.Section.LIVE) {
                    // The live section uses the event-row skeleton and the other sections use the
                    // channel-grid skeleton.
                    binding.shimmerSkeleton.containerEventSkeleton.visibility = View.VISIBLE
                    binding.shimmerSkeleton.containerChannelSkeleton.visibility = View.GONE
                } else {
                    binding.shimmerSkeleton.containerEventSkeleton.visibility = View.GONE
                    binding.shimmerSkeleton.containerChannelSkeleton.visibility = View.VISIBLE
                }
            }
        } else {
            // Finish refresh and hide all loading indicators
            binding.swipeRefresh.isRefreshing = false
            // Once loading ends the spinner and skeleton are both cleared before the empty check,
            // because updateEmptyState will not show the empty view while the skeleton is visible.
            binding.shimmerSkeleton.root.visibility = View.GONE
            // Null lists count as empty. The live section checks filteredEvents, and the others
            // check dynamicCategories.
            val isEmpty = if (section == MainViewModel.Section.LIVE) {
                viewModel.filteredEvents.value?.isEmpty() ?: true
            } else {
                viewModel.dynamicCategories.value?.isEmpty() ?: true
            }
            updateEmptyState(isEmpty)
        }
    }

    /**
     * Pushes the current section's data into its adapter. Only that adapter is updated, so the
     * other sections' lists refresh when their section is selected again.
     */
    private fun updateContent() {
        // Missing LiveData values become the LIVE section and empty lists, so the first call
        // before any data arrives still works.
        val section = viewModel.currentSection.value ?: MainViewModel.Section.LIVE
        val filteredEvents = viewModel.filteredEvents.value ?: emptyList()
        val allCategories = viewModel.dynamicCategories.value ?: emptyList()

        updateActiveScreenVisibility(section)

        // This when covers every Section value, one adapter per section.
        when (section) {
            MainViewModel.Section.LIVE -> {
                eventsAdapter.updateEvents(filteredEvents, this)
            }
            MainViewModel.Section.CATEGORIES -> {
                categoriesDynamicAdapter.updateCategories(allCategories)
            }
            MainViewModel.Section.SPORTS -> {
                // The sports grid is a subset of dynamicCategories whose names contain any of the
                // three substrings, ignoring case. For example, a category named "Live Sports HD"
                // matches.
                val filteredSports = allCategories.filter {
                    it.name.contains("Sports", ignoreCase = true) ||
                            it.name.contains("Cric", ignoreCase = true) ||
                            it.name.contains("Fancode", ignoreCase = true)
                }
                sportsDynamicAdapter.updateCategories(filteredSports)
            }
        }
    }

    /**
     * The banner shows only for non-blank text in the live section, and is hidden for a null
     * section as well.
     */
    private fun updateNoticeVisibility(noticeText: String?, section: MainViewModel.Section?) {
        // isNullOrBlank also hides text made of only spaces.
        if (!noticeText.isNullOrBlank() && section == MainViewModel.Section.LIVE) {
            binding.tvNotice.visibility = View.VISIBLE
            binding.tvNotice.text = noticeText
            binding.tvNotice.isSelected = true // Enable marquee
        } else {
            binding.tvNotice.visibility = View.GONE
        }
    }

    /**
     * The empty view is shown only when nothing else explains the missing content. Loading, a
     * visible skeleton or an error each keep it hidden.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        val isLoading = viewModel.isLoading.value == true
        val isSkeletonShowing = binding.shimmerSkeleton.root.visibility == View.VISIBLE
        // The error is taken from either the ViewModel value or the error view's current
        // visibility.
        val hasError = viewModel.error.value != null || binding.errorState.visibility == View.VISIBLE

        // Worked example: an empty list with loading false, no skeleton and no error shows the
        // empty view, while the same list during loading does not.
        binding.emptyState.visibility = if (isEmpty && !isLoading && !isSkeletonShowing && !hasError) View.VISIBLE else View.GONE
        // When empty, all three lists end up hidden whether or not the empty view itself is shown.
        if (isEmpty) {
            // Lists hide karo jab empty state dikh raha ho
            updateActiveScreenVisibility(MainViewModel.Section.LIVE)
            binding.rvLiveEvents.visibility = View.GONE
            binding.rvCategoriesDynamic.visibility = View.GONE
            binding.rvSportsDynamic.visibility = View.GONE
            // The message text is only set when the empty view is actually visible.
            if (binding.emptyState.visibility == View.VISIBLE) {
                val section = viewModel.currentSection.value
                binding.tvEmptyMessage.text =
                    if (section == MainViewModel.Section.LIVE) "No events found" else "No categories found"
            }
        } else if (!isSkeletonShowing) {
            // With data present and no skeleton, the current section's list is shown again.
            updateActiveScreenVisibility(viewModel.currentSection.value ?: MainViewModel.Section.LIVE)
        }
    }

    /**
     * Shows the error with its message and hides every list and the empty view, so only the error
     * is on screen.
     */
    private fun showErrorState(message: String) {
        binding.errorState.visibility = View.VISIBLE
        binding.tvErrorMessage.text = message
        // Hide content lists
        binding.rvLiveEvents.visibility = View.GONE
        binding.rvCategoriesDynamic.visibility = View.GONE
        binding.rvSportsDynamic.visibility = View.GONE
        // The empty view is hidden here as well, since updateEmptyState could have shown it
        // earlier.
        binding.emptyState.visibility = View.GONE
    }

    private fun hideErrorState() {
        binding.errorState.visibility = View.GONE
    }

    /**
     * Stores the full event list in EventCache before launching, so PlayerActivity can read other
     * events besides the one passed in extras.
     */
    private fun openPlayer(event: Event, channel: Channel) {
        // Events list shared cache me rakho taaki player use kar sake
        EventCache.events = viewModel.events.value ?: emptyList()

        // The event and the chosen channel travel as intent extras under fixed keys that
        // PlayerActivity must read with the same names.
        val intent = Intent(this, PlayerActivity::class.java).apply {
            putExtra("extra_event", event)
            putExtra("extra_channel", channel)
        }
        
        // The ad URL extra is added only when AdManager returns a link, so the player must handle
        // it being absent.
        val targetUrl = AdManager.getAdLinkIfShouldShow(this)
        if (targetUrl != null) {
            intent.putExtra("EXTRA_AD_URL", targetUrl)
        }
        
        startActivity(intent)
    }

    /**
     * Same launch pattern as openPlayer, for TvPlayerActivity with a single M3uChannel extra and
     * no EventCache update.
     */
    private fun openM3uPlayer(m3uChannel: M3uChannel) {
        val intent = Intent(this, TvPlayerActivity::class.java).apply {
            putExtra("extra_channel", m3uChannel)
        }
        
        val targetUrl = AdManager.getAdLinkIfShouldShow(this)
        if (targetUrl != null) {
            intent.putExtra("EXTRA_AD_URL", targetUrl)
        }
        
        startActivity(intent)
    }

    /**
     * Tracks the bar's intended state so each scroll direction starts at most one animation.
     */
    private var isBottomNavVisible = true
    // 250ms + AccelerateDecelerateInterpolator — ease-in-out, no spring/bounce.
    private val navAnimInterpolator = AccelerateDecelerateInterpolator()

    /**
     * One listener instance is shared by all three lists. A downward scroll hides the bottom bar
     * and an upward scroll shows it.
     */
    private fun setupScrollListeners() {
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The 12 px threshold per callback ignores small jitters, and the flag stops
                // repeated hide or show animations in the same direction.
                if (dy > 12 && isBottomNavVisible) {
                    hideBottomNavigation()
                } else if (dy < -12 && !isBottomNavVisible) {
                    showBottomNavigation()
                }
            }
        }
        binding.rvLiveEvents.addOnScrollListener(scrollListener)
        binding.rvCategoriesDynamic.addOnScrollListener(scrollListener)
        binding.rvSportsDynamic.addOnScrollListener(scrollListener)
    }

    /**
     * Slides the bar down by its own height plus its bottom margin, so it moves fully off screen.
     */
    private fun hideBottomNavigation() {
        isBottomNavVisible = false
        val height = binding.bottomNavCard.height.toFloat()
        // This requires the card's layout params to be MarginLayoutParams, or the cast throws.
        val marginBottom = (binding.bottomNavCard.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
        // Worked example: a 64 px bar with a 16 px margin moves down 80 px.
        val translationTarget = height + marginBottom

        binding.bottomNavCard.animate().translationY(translationTarget)
            .setInterpolator(navAnimInterpolator)
            .setDuration(250)
            .start()
    }

    /**
     * Returns the bar to its laid-out position. It is called on upward scrolls and every tab
     * switch, and animates even if the bar is already showing.
     */
    private fun showBottomNavigation() {
        isBottomNavVisible = true
        binding.bottomNavCard.animate().translationY(0f)
            .setInterpolator(navAnimInterpolator)
            .setDuration(250)
            .start()
    }

    private fun startBlinkingLiveIcon() {
    }
}
