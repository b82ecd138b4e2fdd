/*
 * Holds the events for the main screen and derives the visible list from them. load fetches
 * through EventsRepository in viewModelScope and, on success, replaces the events, categories,
 * dynamic categories and notice. applyFilters then rebuilds filteredEvents and statusCounts from
 * the events and three pieces of state: selectedCategory, the status filter and the search query.
 * Each setter stores its value and re-runs applyFilters at once. Because this state lives in
 * fields, it also applies to any list a later reload brings.
 */
package com.galmeto.app.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galmeto.app.data.model.DynamicCategory
import com.galmeto.app.data.model.Event
import com.galmeto.app.data.model.M3uChannel
import com.galmeto.app.data.repository.EventsRepository
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

    /**
     * Stored only, for observers; changing it filters nothing.
     */
    enum class Section { LIVE, CATEGORIES, SPORTS }

    /**
     * LIVE is status 1, RECENT is status 2 (ended), UPCOMING is status 0.
     */
    enum class StatusFilter { ALL, LIVE, RECENT, UPCOMING }

    data class StatusCounts(val all: Int, val live: Int, val recent: Int, val upcoming: Int)

    /**
     * One repository per ViewModel instance.
     */
    private val repository = EventsRepository()

    private val _events = MutableLiveData<List<Event>>(emptyList())
    val events: LiveData<List<Event>> = _events

    private val _filteredEvents = MutableLiveData<List<Event>>(emptyList())
    val filteredEvents: LiveData<List<Event>> = _filteredEvents

    private val _categories = MutableLiveData<List<String>>(listOf("All"))
    val categories: LiveData<List<String>> = _categories

    private val _dynamicCategories = MutableLiveData<List<DynamicCategory>>(emptyList())
    val dynamicCategories: LiveData<List<DynamicCategory>> = _dynamicCategories

    // Nothing on this screen loads M3U channels, so these stay empty.
    val m3uChannels: LiveData<List<M3uChannel>> = MutableLiveData(emptyList())
    val filteredM3uChannels: LiveData<List<M3uChannel>> = MutableLiveData(emptyList())

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _error = MutableLiveData<String?>(null)
    val error: LiveData<String?> = _error

    private val _notice = MutableLiveData<String?>(null)
    val notice: LiveData<String?> = _notice

    private val _currentSection = MutableLiveData(Section.LIVE)
    val currentSection: LiveData<Section> = _currentSection

    private val _currentStatusFilter = MutableLiveData(StatusFilter.ALL)
    val currentStatusFilter: LiveData<StatusFilter> = _currentStatusFilter

    private val _statusCounts = MutableLiveData(StatusCounts(0, 0, 0, 0))
    val statusCounts: LiveData<StatusCounts> = _statusCounts

    /**
     * Compared exactly with each event's category; a name that no longer matches after a reload
     * leaves the list empty until another category is chosen.
     */
    var selectedCategory = "All"
        private set

    /**
     * Kept trimmed; empty means no text filter.
     */
    private var searchQuery = ""

    init {
        // What the splash loaded is shown at once; only when nothing is held is it fetched.
        load(forceRefresh = false, silent = false)
    }

    fun fetchData(silent: Boolean = false) {
        // Unlike the first load in init, this always asks for fresh data.
        load(forceRefresh = true, silent = silent)
    }

    fun retryFetch() {
        // Not silent, so it shows loading and can set an error again.
        fetchData()
    }

    fun filterByCategory(category: String) {
        selectedCategory = category
        applyFilters()
    }

    fun setStatusFilter(filter: StatusFilter) {
        _currentStatusFilter.value = filter
        applyFilters()
    }

    fun setSection(section: Section) {
        _currentSection.value = section
    }

    fun search(query: String) {
        // Trimming means a query of only spaces turns the text filter off.
        searchQuery = query.trim()
        applyFilters()
    }

    /**
     * A silent load shows no loading and, on failure, leaves the list and the error as they are.
     */
    private fun load(forceRefresh: Boolean, silent: Boolean) {
        viewModelScope.launch {
            if (!silent) _isLoading.value = true
            // The outcome is handled twice below: first onSuccess, then onFailure.
            val result = repository.getEvents(forceRefresh)
            result.onSuccess { response ->
                _error.value = null
                _notice.value = response.notice
                _dynamicCategories.value = response.categories
                _events.value = response.events
                // "All" comes first, followed by the distinct categories in first-seen order:
                // Football, Cricket, Football gives All, Football, Cricket.
                _categories.value = listOf("All") + response.events.map { it.category }.distinct()
                applyFilters()
            }
            // Loading is cleared before any error is set, on both outcomes.
            if (!silent) _isLoading.value = false
            result.onFailure { e ->
                if (!silent) _error.value = e.message ?: "Could not load events"
            }
        }
    }

    /**
     * Category first, then status, then search. The counts are those of the selected category.
     */
    private fun applyFilters() {
        val all = _events.value.orEmpty()
        val inCategory = if (selectedCategory == "All") all else all.filter { it.category == selectedCategory }
        // The counts are taken before the status filter. A category with 5 events, of which 2 have
        // status 1, 1 has status 2 and 1 has status 0, gives all 5 and 2/1/1, with the fifth event
        // counted only in all.
        _statusCounts.value = StatusCounts(
            all = inCategory.size,
            live = inCategory.count { it.eventInfo.status == 1 },
            recent = inCategory.count { it.eventInfo.status == 2 },
            upcoming = inCategory.count { it.eventInfo.status == 0 }
        )
        val byStatus = when (_currentStatusFilter.value ?: StatusFilter.ALL) {
            StatusFilter.ALL -> inCategory
            StatusFilter.LIVE -> inCategory.filter { it.eventInfo.status == 1 }
            StatusFilter.RECENT -> inCategory.filter { it.eventInfo.status == 2 }
            StatusFilter.UPCOMING -> inCategory.filter { it.eventInfo.status == 0 }
        }
        // A case-insensitive substring match on title, either team or category; an event is kept
        // when any one of them matches.
        _filteredEvents.value = if (searchQuery.isEmpty()) byStatus else byStatus.filter {
            it.title.contains(searchQuery, ignoreCase = true) ||
                    it.eventInfo.teamA.contains(searchQuery, ignoreCase = true) ||
                    it.eventInfo.teamB.contains(searchQuery, ignoreCase = true) ||
                    it.category.contains(searchQuery, ignoreCase = true)
        }
    }
}
