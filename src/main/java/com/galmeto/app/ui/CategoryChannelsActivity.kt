/*
 * Shows the channels of one category, parsed from an M3U playlist whose URL arrives in the intent,
 * with a horizontal row of group chips and a toggleable search box that narrow the list. onCreate
 * wires the adapters, search, back handling and swipe refresh, then calls fetchChannels.
 * fetchChannels parses the playlist off the main thread, stores the result, rebuilds the chips and
 * calls filterChannels. Choosing a chip, editing the search text and closing the search each set
 * their own field and then call filterChannels, which rebuilds the list from the full fetched set.
 * Tapping a channel opens the player.
 */
package com.galmeto.app.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.galmeto.app.R
import com.galmeto.app.data.model.M3uChannel
import com.galmeto.app.data.network.M3uParser
import com.galmeto.app.data.repository.ChannelCache
import com.galmeto.app.databinding.ActivityCategoryChannelsBinding
import com.galmeto.app.ui.adapter.CategoryAdapter
import com.galmeto.app.ui.adapter.M3uChannelsAdapter
import com.galmeto.app.util.AdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CategoryChannelsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCategoryChannelsBinding
    private lateinit var adapter: M3uChannelsAdapter
    private lateinit var subCategoryAdapter: CategoryAdapter
    private val m3uParser = M3uParser()
    private var categoryName: String = ""
    private var apiUrl: String = ""
    /**
     * Unfiltered result of the last successful fetch; filterChannels always starts from here, so
     * widening the group or clearing the search brings hidden channels back.
     */
    private var allChannels: List<M3uChannel> = emptyList()
    /**
     * "All" means no group filter and matches the first chip label that setupSubCategories adds.
     */
    private var selectedSubCategory = "All"
    private var searchQuery = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        )
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryChannelsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        categoryName = intent.getStringExtra("category_name") ?: "Channels"
        // An empty URL makes fetchChannels show the empty text and return without fetching.
        apiUrl = intent.getStringExtra("api_url") ?: ""

        // Set title
        binding.tvTitle.text = categoryName

        // Back button
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Setup channel list
        adapter = M3uChannelsAdapter { channel -> openPlayer(channel) }
        binding.rvChannels.adapter = adapter

        // Setup sub-category list
        subCategoryAdapter = CategoryAdapter(emptyList(), false) { subCat ->
            selectedSubCategory = subCat
            filterChannels()
        }
        binding.rvSubCategories.apply {
            layoutManager = LinearLayoutManager(this@CategoryChannelsActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = subCategoryAdapter
        }

        // Setup search
        setupSearchView()

        // Handle Back Press to close search first
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The callback is enabled from the start, so it takes every back press: an open search
            // box is closed and refiltered first, and only a second press finishes the screen.
            override fun handleOnBackPressed() {
                if (binding.searchView.visibility == View.VISIBLE) {
                    collapseSearchView()
                } else {
                    finish()
                }
            }
        })

        // Swipe refresh
        binding.swipeRefresh.setOnRefreshListener { fetchChannels() }
        binding.swipeRefresh.setColorSchemeResources(R.color.brand_lime)

        // Fetch channels
        fetchChannels()
    }

    private fun setupSearchView() {
        binding.btnSearch.setOnClickListener {
            if (binding.searchView.visibility == View.VISIBLE) {
                collapseSearchView()
            } else {
                binding.searchView.visibility = View.VISIBLE
                // Un-iconifying expands the SearchView so its text field shows at once, and
                // requestFocus places the cursor there.
                binding.searchView.isIconified = false
                binding.searchView.requestFocus()
            }
        }

        // Force white text and hint for visibility
        val searchEditText = binding.searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
        searchEditText?.setTextColor(Color.WHITE)
        // ARGB hex, so the hint is white at about half opacity.
        searchEditText?.setHintTextColor(Color.parseColor("#80FFFFFF"))
        searchEditText?.textSize = 14f

        // Custom Search Listener
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let { searchQuery = it; filterChannels() }
                return true
            }
            override fun onQueryTextChange(newText: String?): Boolean {
                // Every keystroke refilters, so submitting only repeats the last filter; returning
                // true marks the event handled.
                newText?.let { searchQuery = it; filterChannels() }
                return true
            }
        })

        // Handle close button in search view
        binding.searchView.setOnCloseListener {
            collapseSearchView()
            // Returning true consumes the close event, so the view is hidden and its query emptied
            // here instead.
            true
        }
    }

    private fun collapseSearchView() {
        binding.searchView.visibility = View.GONE
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        // The field is reset directly, so the refilter below runs without the search text whatever
        // the query listener does.
        searchQuery = ""
        filterChannels()
    }

    private fun fetchChannels() {
        if (apiUrl.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            // Stops the swipe spinner in case a pull-to-refresh started this call.
            binding.swipeRefresh.isRefreshing = false
            return
        }

        binding.progressBar.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE
        // A failed fetch left its error here; the empty text is put back for this one.
        binding.tvEmpty.text = "No channels found"

        // lifecycleScope cancels the job when the activity is destroyed; parse runs on the IO
        // dispatcher and the rest resumes on the main thread.
        lifecycleScope.launch {
            try {
                val channels = withContext(Dispatchers.IO) {
                    m3uParser.parse(apiUrl)
                }
                Log.d("CategoryChannels", "Fetched ${channels.size} channels for $categoryName")
                allChannels = channels
                // The full list also goes to the shared ChannelCache object, not only to this
                // screen's field.
                ChannelCache.channels = channels
                setupSubCategories(channels)
                filterChannels()
            } catch (e: Exception) {
                // On failure allChannels and the shown list keep their previous contents; only the
                // empty text changes to the error message.
                binding.tvEmpty.text = "Error: ${e.message}"
                binding.tvEmpty.visibility = View.VISIBLE
            } finally {
                // Runs on success and failure alike, so neither spinner stays visible.
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    private fun setupSubCategories(channels: List<M3uChannel>) {
        // Channels with a null group get no chip; e.g. groups News, Sports, News and null give the
        // chips All, News, Sports.
        val groups = channels.mapNotNull { it.group }.distinct().sorted()
        if (groups.isNotEmpty()) {
            binding.rvSubCategories.visibility = View.VISIBLE
            // "All" comes first, so the group at index i is chip i+1; Sports in [News, Sports] is
            // chip 2.
            subCategoryAdapter.updateCategories(listOf("All") + groups)
            // The update lights "All"; the chosen group, which a refresh keeps, is lit again.
            subCategoryAdapter.setSelectedPosition(groups.indexOf(selectedSubCategory) + 1)
        } else {
            // With no groups the chip row is hidden.
            binding.rvSubCategories.visibility = View.GONE
        }
    }

    private fun filterChannels() {
        // The group filter runs first and the title search narrows its result.
        var filtered = if (selectedSubCategory == "All") {
            allChannels
        } else {
            allChannels.filter { it.group == selectedSubCategory }
        }

        // Apply search query
        if (searchQuery.isNotEmpty()) {
            filtered = filtered.filter {
                // Case-insensitive substring match on the title only, so "bbc" matches "BBC One".
                it.title.contains(searchQuery, ignoreCase = true)
            }
        }

        adapter.updateChannels(filtered)
        // The empty text follows the filtered result, so a search with no matches shows it even
        // when channels were fetched.
        binding.tvEmpty.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openPlayer(channel: M3uChannel) {
        val intent = Intent(this, TvPlayerActivity::class.java).apply {
            putExtra("extra_channel", channel)
        }
        // The ad URL is added only when AdManager returns one; otherwise the player gets just the
        // channel.
        AdManager.getAdLinkIfShouldShow(this)?.let { url ->
            intent.putExtra("EXTRA_AD_URL", url)
        }
        startActivity(intent)
    }
}
