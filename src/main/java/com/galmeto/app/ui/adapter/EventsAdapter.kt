/*
 * Shows a list of events as cards, sorts them into favorite, now-playing, live, upcoming and
 * completed groups, and keeps each card's live timer or countdown current once a second.
 * `updateEvents` sets the playing id, reads favorite flags from the "favorites" preferences into
 * `cachedFavorites`, sorts with `getSortedList` and applies the change through `DiffUtil`. While
 * attached to a `RecyclerView`, a main-thread `Handler` posts a "TIMER_UPDATE" payload every
 * second, so visible holders only run `updateStatus` instead of a full `bind`. Tapping a heart
 * writes the flag to the cache and to preferences, re-sorts off the main thread, and swaps the
 * list back on the main thread only if it was not replaced meanwhile.
 */
package com.galmeto.app.ui.adapter

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galmeto.app.R
import com.galmeto.app.data.model.Event
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.max

/**
 * `events` always holds the sorted list being shown; every binding and the timer index into it, so
 * it is only replaced on the main thread, together with a diff dispatch.
 */
class EventsAdapter(
    private var events: List<Event> = emptyList(),
    private var playingEventId: String? = null,
    private val onEventClick: (Event) -> Unit
) : RecyclerView.Adapter<EventsAdapter.EventViewHolder>() {

    // Shared SimpleDateFormat instances
    companion object {
        /**
         * Shared by every holder and only called during binding; "EEE" gives the short weekday
         * name in the default locale, upper-cased later.
         */
        private val dayFormat = SimpleDateFormat("EEE", Locale.getDefault())
        /**
         * 12-hour clock with an AM/PM marker, for example "07:30 PM" after upper-casing.
         */
        private val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        
        // Animation interpolator
        private val PULSE_INTERPOLATOR = AccelerateDecelerateInterpolator()
    }

    /**
     * Holds the repeating tick so `stopTimer` can remove exactly the callback that `startTimer`
     * posted.
     */
    private var timerRunnable: Runnable? = null
    /**
     * Set only while attached; the tick reads its layout manager to limit updates to the visible
     * rows.
     */
    private var attachedRecyclerView: RecyclerView? = null
    
    // CACHED REFERENCES (to avoid redundant getSharedPreferences calls)
    private lateinit var prefs: SharedPreferences
    /**
     * Event id to favorite flag, rebuilt from preferences by `updateEvents` and edited in place by
     * heart taps; `bind` and `getSortedList` read it, and an id that is missing counts as not
     * favorite.
     */
    private var cachedFavorites: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Runs the timer and the result of each background re-sort on the main thread, where adapter
     * state and views may be touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    
    init {
        // With stable ids from `getItemId`, `RecyclerView` can keep holders tied to events when
        // the sort order changes.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the event's string `id`, so an event keeps the same item id wherever
        // it moves in the sorted list.
        return events[position].id.hashCode().toLong()
    }

    /**
     * Opens the "favorites" file once through the application context and reuses it; keys are
     * event ids and values are booleans.
     */
    private fun getPrefs(context: Context): SharedPreferences {
        if (!::prefs.isInitialized) {
            prefs = context.applicationContext.getSharedPreferences("favorites", Context.MODE_PRIVATE)
        }
        return prefs
    }

    private fun refreshFavoritesCache(context: Context) {
        val sharedPrefs = getPrefs(context)
        // Rebuilds the cache only for ids in the current list, so flags for events that are no
        // longer shown are left out.
        cachedFavorites = events.associate { it.id to sharedPrefs.getBoolean(it.id, false) }.toMutableMap()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedRecyclerView = recyclerView
        // The timer runs only while an adapter is attached, which keeps ticks from notifying an
        // adapter with no view.
        startTimer()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        attachedRecyclerView = null
        // Removing the callback ends the one-second loop, because the loop only continues by
        // posting itself again.
        stopTimer()
    }

    private fun startTimer() {
        // A new runnable is made on each attach; the old one was already removed on detach, so
        // only one loop is posted at a time.
        timerRunnable = object : Runnable {
            override fun run() {
                // Update using payload to avoid full rebind
                val lm = attachedRecyclerView?.layoutManager as? LinearLayoutManager
                if (lm != null) {
                    val first = lm.findFirstVisibleItemPosition()
                    val last = lm.findLastVisibleItemPosition()
                    if (first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION) {
                        // Only visible rows get the payload; for example first = 3 and last = 7
                        // notifies 7 - 3 + 1 = 5 rows.
                        notifyItemRangeChanged(first, last - first + 1, "TIMER_UPDATE")
                    }
                } else if (itemCount > 0) {
                    // With any other layout manager the visible range is unknown, so every row
                    // gets the payload.
                    notifyItemRangeChanged(0, itemCount, "TIMER_UPDATE")
                }
                
                // Posting itself again after each run gives roughly a one-second tick that lasts
                // until `stopTimer` removes it.
                handler.postDelayed(this, 1000)
            }
        }
        // The first tick comes one second after attach, not at once, because the rows were just
        // bound.
        handler.postDelayed(timerRunnable!!, 1000)
    }

    private fun stopTimer() {
        // Safe to call before any start; a null runnable just means there is nothing to remove.
        timerRunnable?.let { handler.removeCallbacks(it) }
    }

    private fun getSortedList(rawEvents: List<Event>, context: Context): List<Event> {
        // The cache is used whenever it has any entry; only an empty cache makes this read each id
        // straight from preferences.
        val favMap = if (cachedFavorites.isNotEmpty()) {
            cachedFavorites
        } else {
            rawEvents.associate { it.id to getPrefs(context).getBoolean(it.id, false) }
        }

        // Keyed by id so the group selector below can look up status for each compared element.
        val statusMap = rawEvents.associate { it.id to it.eventInfo.status }

        // `sortedWith` returns a new list and leaves `rawEvents` unchanged, which is what lets the
        // heart-tap code compare list references. `compareBy` tries the three keys in order:
        // group, then sport, then start time.
        return rawEvents.sortedWith(
            compareBy(
                // A. PRIORITY GROUPING (favorite, playing, then status)
                {
                    val status = statusMap[it.id] ?: 0
                    val isFav = favMap[it.id] ?: false
                    val isPlaying = it.id == playingEventId
                    
                    // The first true case wins, so a favorite that has ended still ranks 0, above
                    // a live event that is not a favorite (2). Status 1 is live, 0 is upcoming,
                    // and any other value ranks 4.
                    when {
                        // GROUP 1: FAVORITES (Always Top)
                        isFav -> 0
                        
                        // GROUP 2: NOW PLAYING
                        isPlaying -> 1
                        
                        // GROUP 3: LIVE (Now Happening)
                        status == 1 -> 2
                        
                        // GROUP 4: UPCOMING (Starts in future)
                        status == 0 -> 3
                        
                        // GROUP 5: COMPLETED (Ended)
                        else -> 4
                    }
                },
                // B. SPORTS PRIORITY (Within the same status group)
                {
                    // Matching is by substring in the lower-cased category, so a category such as
                    // "UEFA Champions League" matches several football words and ranks 0.
                    val cat = it.category.lowercase(Locale.getDefault())
                    val isFootball = cat.contains("football") || cat.contains("soccer") || 
                                     cat.contains("europa") || cat.contains("uefa") || 
                                     cat.contains("champions") || cat.contains("laliga")
                    val isCricket = cat.contains("cricket") || cat.contains("premier league") || 
                                    cat.contains("ipl") || cat.contains("t20")
                    
                    // Football words are checked first, so a category matching both lists ranks 0;
                    // a category matching neither ranks 2.
                    if (isFootball) 0 else if (isCricket) 1 else 2
                },
                // C. TIME ASCENDING (Sooner ones first within their status/priority)
                 { it.eventInfo.startTimeEpoch }
             )
        )
    }

    /**
     * Inner class, so every holder reads the adapter's `cachedFavorites`, `playingEventId`,
     * `events` and `handler` directly. It looks up both the two-team views and the single-event
     * views once, and `bind` or `updateStatus` chooses which set to show.
     */
    inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivEventLogo: ImageView = itemView.findViewById(R.id.ivEventLogo)
        private val ivFavorite: ImageView = itemView.findViewById(R.id.ivFavorite)
        private val cardView: View = itemView.findViewById(R.id.cardEvent)
        private val ivTeamA: ImageView = itemView.findViewById(R.id.ivTeamA)
        private val ivTeamB: ImageView = itemView.findViewById(R.id.ivTeamB)
        private val tvTeamA: TextView = itemView.findViewById(R.id.tvTeamA)
        private val tvTeamB: TextView = itemView.findViewById(R.id.tvTeamB)
        private val tvEventName: TextView = itemView.findViewById(R.id.tvEventName)

        private val tvDay: TextView = itemView.findViewById(R.id.tvDay)
        private val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        private val timeSection: View = itemView.findViewById(R.id.timeSection)
        private val tvBottomStatusText: TextView = itemView.findViewById(R.id.tvBottomStatusText)
        private val liveIndicator: View = itemView.findViewById(R.id.liveIndicator)
        private val livePulseDot: View = itemView.findViewById(R.id.livePulseDot)
        private val countdownSection: View = itemView.findViewById(R.id.countdownSection)
        private val tvCountdown: TextView = itemView.findViewById(R.id.tvCountdown)
        private val tvStartsIn: TextView = itemView.findViewById(R.id.tvStartsIn)
        private val tvEnded: TextView = itemView.findViewById(R.id.tvEnded)
        private val nowPlayingIndicator: View = itemView.findViewById(R.id.nowPlayingIndicator)
        private val bar1: View? = itemView.findViewById(R.id.bar1)
        private val bar2: View? = itemView.findViewById(R.id.bar2)
        private val bar3: View? = itemView.findViewById(R.id.bar3)
        private val teamALayout: View = itemView.findViewById(R.id.teamALayout)
        private val teamBLayout: View = itemView.findViewById(R.id.teamBLayout)
        private val centerStatusLayout: View = itemView.findViewById(R.id.centerStatusLayout)
        private val bottomStatusCapsule: View = itemView.findViewById(R.id.bottomStatusCapsule)

        // Single Event Mode Views
        private val layoutSingleEvent: View = itemView.findViewById(R.id.layoutSingleEvent)
        private val ivSingleLogo: ImageView = itemView.findViewById(R.id.ivSingleLogo)
        private val tvSingleTitle: TextView = itemView.findViewById(R.id.tvSingleTitle)
        private val tvSingleCategory: TextView = itemView.findViewById(R.id.tvSingleCategory)
        private val singleLiveIndicator: View = itemView.findViewById(R.id.singleLiveIndicator)
        private val singleLivePulseDot: View = itemView.findViewById(R.id.singleLivePulseDot)
        private val tvSingleLiveDuration: TextView = itemView.findViewById(R.id.tvSingleLiveDuration)
        private val singleNowPlayingIndicator: View = itemView.findViewById(R.id.singleNowPlayingIndicator)
        private val singleBar1: View? = itemView.findViewById(R.id.singleBar1)
        private val singleBar2: View? = itemView.findViewById(R.id.singleBar2)
        private val singleBar3: View? = itemView.findViewById(R.id.singleBar3)
        
        private val singleTimeSection: View = itemView.findViewById(R.id.singleTimeSection)
        private val tvSingleDay: TextView = itemView.findViewById(R.id.tvSingleDay)
        private val tvSingleTime: TextView = itemView.findViewById(R.id.tvSingleTime)
        private val singleCountdownSection: View = itemView.findViewById(R.id.singleCountdownSection)
        private val tvSingleStartsIn: TextView = itemView.findViewById(R.id.tvSingleStartsIn)
        private val tvSingleCountdown: TextView = itemView.findViewById(R.id.tvSingleCountdown)
        private val tvSingleEnded: TextView = itemView.findViewById(R.id.tvSingleEnded)

        fun bind(event: Event) {
            // A card uses the single layout when either team name is blank or both names match
            // after trimming and ignoring case, for example "India" and " india ".
            val isSingle = event.eventInfo.teamA.isBlank() || 
                           event.eventInfo.teamB.isBlank() ||
                           event.eventInfo.teamA.trim().equals(event.eventInfo.teamB.trim(), ignoreCase = true)

            tvEventName.text = event.title.uppercase(Locale.getDefault())
            tvEventName.isSelected = true
            
            // A local `var` captured by the heart listener below, so each tap flips the value
            // shown on this card starting from the state at bind time.
            var isFav = cachedFavorites[event.id] ?: false
            updateFavoriteIcon(itemView.context, ivFavorite, isFav)

            // Favorite Click logic
            ivFavorite.setOnClickListener {
                // The flag is saved to the cache and with `apply()`, so the next `getSortedList`
                // or `updateEvents` call already sees the new value.
                isFav = !isFav
                // Update cache and prefs
                cachedFavorites[event.id] = isFav
                getPrefs(itemView.context).edit().putBoolean(event.id, isFav).apply()
                updateFavoriteIcon(itemView.context, ivFavorite, isFav)
                
                // Re-sort on a background thread. The list is never changed in place, so this
                // reference still names it unless another re-sort or a refresh replaced it.
                val oldListSnapshot = events
                // The application context is kept for the background work so it does not depend on
                // the card's view.
                val appContext = itemView.context.applicationContext
                
                AsyncTask.THREAD_POOL_EXECUTOR.execute {
                    // This reads `cachedFavorites`, which the tap just changed, so a live event
                    // marked as favorite moves from group 2 to group 0.
                    val newList = getSortedList(oldListSnapshot, appContext)
                    val result = DiffUtil.calculateDiff(EventDiffCallback(oldListSnapshot, newList))
                    
                    handler.post {
                        // A reference check, not equality: any list assigned after the snapshot
                        // was taken means the diff's old positions may not match what is shown.
                        if (events !== oldListSnapshot) {
                            // The diff no longer fits the shown list, which is sorted again here.
                            updateEvents(events, appContext, playingEventId)
                        } else {
                            events = newList
                            result.dispatchUpdatesTo(this@EventsAdapter)
                        }
                    }
                }
            }

            // Card Click logic
            cardView.setOnClickListener {
                // Passes the event this holder was last bound to; a rebind replaces the listener,
                // so a recycled card never reports a stale event.
                onEventClick(event)
            }

            // Every container is given an explicit visibility in both branches, because a recycled
            // holder may still show the other layout.
            if (isSingle) {
                // Single Event Layout
                layoutSingleEvent.visibility = View.VISIBLE
                teamALayout.visibility = View.GONE
                teamBLayout.visibility = View.GONE
                centerStatusLayout.visibility = View.GONE
                bottomStatusCapsule.visibility = View.GONE

                // A blank team A falls back to the event title; when both names match, team A is
                // used as the title.
                tvSingleTitle.text = if (event.eventInfo.teamA.isNotBlank()) event.eventInfo.teamA else event.title
                tvSingleTitle.isSelected = true
                tvSingleCategory.text = event.category.uppercase(Locale.getDefault())
                
                // Team A's flag is used when present, otherwise the event image, with the
                // placeholder shown while loading and on error.
                val logoUrl = if (event.eventInfo.teamAFlag.isNotBlank()) event.eventInfo.teamAFlag else event.image
                Glide.with(itemView.context)
                    .load(logoUrl)
                    .placeholder(R.drawable.ic_team_placeholder)
                    .error(R.drawable.ic_team_placeholder)
                    .into(ivSingleLogo)
            } else {
                // Normal VS Layout
                layoutSingleEvent.visibility = View.GONE
                teamALayout.visibility = View.VISIBLE
                teamBLayout.visibility = View.VISIBLE
                centerStatusLayout.visibility = View.VISIBLE
                bottomStatusCapsule.visibility = View.VISIBLE

                tvTeamA.text = event.eventInfo.teamA
                tvTeamB.text = event.eventInfo.teamB
                tvTeamA.isSelected = true
                tvTeamB.isSelected = true
                // Day and time are set only in `bind`, since the start time does not change
                // between timer ticks.
                tvDay.text = getFriendlyDay(event.eventInfo.startTimeEpoch)
                tvTime.text = getFormattedTime(event.eventInfo.startTimeEpoch)

                Glide.with(itemView.context)
                    .load(event.eventInfo.teamAFlag)
                    .placeholder(R.drawable.ic_team_placeholder)
                    .error(R.drawable.ic_team_placeholder)
                    .into(ivTeamA)

                Glide.with(itemView.context)
                    .load(event.eventInfo.teamBFlag)
                    .placeholder(R.drawable.ic_team_placeholder)
                    .error(R.drawable.ic_team_placeholder)
                    .into(ivTeamB)
            }

            // Load logo using circleCrop (applies to both layouts)
            Glide.with(itemView.context)
                .load(event.image)
                .placeholder(R.drawable.ic_team_placeholder)
                .error(R.drawable.ic_team_placeholder)
                .circleCrop()
                .into(ivEventLogo)

            // Status views are filled by the same code the timer calls, so a full bind and a tick
            // both leave the card in the same state.
            updateStatus(event)
        }

        /**
         * Both the icon and its tint are set in each branch, so a recycled heart never keeps the
         * other state's color.
         */
        private fun updateFavoriteIcon(context: Context, imageView: ImageView, isFav: Boolean) {
            if (isFav) {
                imageView.setImageResource(R.drawable.ic_heart_filled)
                imageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.accent))
            } else {
                imageView.setImageResource(R.drawable.ic_heart)
                imageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_primary))
            }
        }

        // Called from bind and on timer payload updates
        fun updateStatus(event: Event) {
            // Setting `isSelected` again on each tick keeps the text selected, which these views
            // need for their scrolling text.
            tvEventName.isSelected = true
            val isSingle = event.eventInfo.teamA.isBlank() || 
                           event.eventInfo.teamB.isBlank() ||
                           event.eventInfo.teamA.trim().equals(event.eventInfo.teamB.trim(), ignoreCase = true)
            
            if (isSingle) {
                updateSingleStatus(event)
            } else {
                updateVsStatus(event)
            }
        }

        /**
         * Most visibility writes below first compare with the current value, so a tick every
         * second changes only what differs and does not restart running animations.
         */
        private fun updateVsStatus(event: Event) {
            tvTeamA.isSelected = true
            tvTeamB.isSelected = true
            val status = event.eventInfo.status
            val isNowPlaying = event.id == playingEventId

            // Now-playing takes over the status area; the other sections are hidden only on the
            // switch into this state, and later ticks return here without changing anything.
            if (isNowPlaying) {
                if (nowPlayingIndicator.visibility != View.VISIBLE) {
                    liveIndicator.visibility = View.GONE
                    countdownSection.visibility = View.GONE
                    tvEnded.visibility = View.GONE
                    timeSection.visibility = View.GONE
                    tvBottomStatusText.visibility = View.GONE
                    nowPlayingIndicator.visibility = View.VISIBLE
                    animateBars()
                }
                return
            }
            // On leaving now-playing, the bars stop and reset before the live, ended or upcoming
            // views are set up again.
            if (nowPlayingIndicator.visibility == View.VISIBLE) {
                nowPlayingIndicator.visibility = View.GONE
                stopBars()
            }
            val isLive = status == 1
            val isEnded = status == 2
            val isUpcoming = status == 0
            // The pulse starts only when the indicator goes from hidden to shown; after that it
            // restarts itself on each cycle.
            if (liveIndicator.visibility != if (isLive) View.VISIBLE else View.GONE) {
                liveIndicator.visibility = if (isLive) View.VISIBLE else View.GONE
                // The pulse starts as the indicator shows and repeats itself while it stays shown,
                // so timer updates leave it running.
                if (isLive) startPulseAnimation()
            }
            
            // Elapsed time counts from the start epoch, for example 3,725,000 ms shows "01:02:05".
            if (isLive) {
                val startMillis = event.eventInfo.startTimeEpoch
                val currentMillis = System.currentTimeMillis()
                val elapsedMillis = currentMillis - startMillis
                tvBottomStatusText.text = formatLiveElapsed(elapsedMillis)
                tvBottomStatusText.visibility = View.VISIBLE
            } else {
                stopPulseAnimation()
                tvBottomStatusText.visibility = View.GONE
            }
            if (tvEnded.visibility != if (isEnded) View.VISIBLE else View.GONE) {
                tvEnded.visibility = if (isEnded) View.VISIBLE else View.GONE
            }
            // Time and countdown are written on every tick because both depend only on whether the
            // status is upcoming.
            timeSection.visibility = if (isUpcoming) View.VISIBLE else View.GONE
            countdownSection.visibility = if (isUpcoming) View.VISIBLE else View.GONE
            if (isUpcoming) {
                val startMillis = event.eventInfo.startTimeEpoch
                val currentMillis = System.currentTimeMillis()
                val diff = startMillis - currentMillis

                // Once the start time has passed while the status is still 0, the card shows
                // "Starting..." and hides the "starts in" label until a new status arrives.
                if (diff > 0) {
                    tvCountdown.text = formatCountdown(diff)
                    if (tvStartsIn.visibility != View.VISIBLE) tvStartsIn.visibility = View.VISIBLE
                } else {
                    if (tvCountdown.text != "Starting...") tvCountdown.text = "Starting..."
                    if (tvStartsIn.visibility != View.GONE) tvStartsIn.visibility = View.GONE
                }
            }
        }

        /**
         * Same state handling as `updateVsStatus` for the single layout, except the time section
         * also lives here: hidden for live and ended, shown with day and time for upcoming, and
         * left as it was for any other status.
         */
        private fun updateSingleStatus(event: Event) {
            tvSingleTitle.isSelected = true
            val status = event.eventInfo.status
            val isNowPlaying = event.id == playingEventId

            if (isNowPlaying) {
                // As in the two-team layout, the other single views are hidden only on the first
                // switch into now-playing.
                if (singleNowPlayingIndicator.visibility != View.VISIBLE) {
                    singleLiveIndicator.visibility = View.GONE
                    singleCountdownSection.visibility = View.GONE
                    tvSingleEnded.visibility = View.GONE
                    singleTimeSection.visibility = View.GONE
                    tvSingleLiveDuration.visibility = View.GONE
                    singleNowPlayingIndicator.visibility = View.VISIBLE
                    animateSingleBars()
                }
                return
            }
            if (singleNowPlayingIndicator.visibility == View.VISIBLE) {
                singleNowPlayingIndicator.visibility = View.GONE
                stopSingleBars()
            }
            val isLive = status == 1
            val isEnded = status == 2
            val isUpcoming = status == 0
            
            // Starts the single-layout pulse only when its live indicator goes from hidden to
            // shown.
            if (singleLiveIndicator.visibility != if (isLive) View.VISIBLE else View.GONE) {
                singleLiveIndicator.visibility = if (isLive) View.VISIBLE else View.GONE
                if (isLive) startSinglePulseAnimation()
            }
            if (isLive) {
                // The live duration replaces the start time in the single layout, so the time
                // section is hidden here.
                singleTimeSection.visibility = View.GONE
                val startMillis = event.eventInfo.startTimeEpoch
                val currentMillis = System.currentTimeMillis()
                val elapsedMillis = currentMillis - startMillis
                tvSingleLiveDuration.text = formatLiveElapsed(elapsedMillis)
                tvSingleLiveDuration.visibility = View.VISIBLE
            } else {
                stopSinglePulseAnimation()
                tvSingleLiveDuration.visibility = View.GONE
            }
            if (tvSingleEnded.visibility != if (isEnded) View.VISIBLE else View.GONE) {
                tvSingleEnded.visibility = if (isEnded) View.VISIBLE else View.GONE
            }
            // Ended events show only the ended label, so the start time is hidden.
            if (isEnded) {
                singleTimeSection.visibility = View.GONE
            }
            if (singleCountdownSection.visibility != if (isUpcoming) View.VISIBLE else View.GONE) {
                singleCountdownSection.visibility = if (isUpcoming) View.VISIBLE else View.GONE
            }
            if (isUpcoming) {
                // Day and time are refreshed on every tick here, so "TODAY" and "TOMORROW" stay
                // correct across midnight.
                singleTimeSection.visibility = View.VISIBLE
                tvSingleDay.text = getFriendlyDay(event.eventInfo.startTimeEpoch)
                tvSingleTime.text = getFormattedTime(event.eventInfo.startTimeEpoch)
                
                val startMillis = event.eventInfo.startTimeEpoch
                val currentMillis = System.currentTimeMillis()
                val diff = startMillis - currentMillis

                if (diff > 0) {
                    tvSingleCountdown.text = formatCountdown(diff)
                    if (tvSingleStartsIn.visibility != View.VISIBLE) tvSingleStartsIn.visibility = View.VISIBLE
                } else {
                    if (tvSingleCountdown.text != "Starting...") tvSingleCountdown.text = "Starting..."
                    if (tvSingleStartsIn.visibility != View.GONE) tvSingleStartsIn.visibility = View.GONE
                }
            }
        }

        /**
         * Cancels any pulse already running, then resets the dot before animating, so each cycle
         * starts from the same small, half-visible state.
         */
        private fun startPulseAnimation() {
            livePulseDot.animate().cancel()
            livePulseDot.alpha = 0.6f
            livePulseDot.scaleX = 0.4f
            livePulseDot.scaleY = 0.4f
            // In one 1.2 s cycle the dot grows from 0.4 to 1.4 scale and fades from 0.6 to 0
            // alpha.
            livePulseDot.animate().scaleX(1.4f).scaleY(1.4f).alpha(0f)
                .setDuration(1200)
                .setInterpolator(PULSE_INTERPOLATOR)
                .withEndAction {
                    // The loop continues only while the live indicator is shown; when it is
                    // hidden, the end action does not restart the pulse.
                    if (liveIndicator.visibility == View.VISIBLE) startPulseAnimation()
                }.start()
        }

        /**
         * Cancelling keeps the end action from running, so the loop ends, and alpha 0 hides the
         * dot at once.
         */
        private fun stopPulseAnimation() {
            livePulseDot.animate().cancel()
            livePulseDot.alpha = 0f
        }

        private fun startSinglePulseAnimation() {
            singleLivePulseDot.animate().cancel()
            singleLivePulseDot.alpha = 0.6f
            singleLivePulseDot.scaleX = 0.4f
            singleLivePulseDot.scaleY = 0.4f
            singleLivePulseDot.animate().scaleX(1.4f).scaleY(1.4f).alpha(0f)
                .setDuration(1200)
                .setInterpolator(PULSE_INTERPOLATOR)
                .withEndAction {
                    if (singleLiveIndicator.visibility == View.VISIBLE) startSinglePulseAnimation()
                }.start()
        }

        private fun stopSinglePulseAnimation() {
            singleLivePulseDot.animate().cancel()
            singleLivePulseDot.alpha = 0f
        }

        /**
         * Each bar uses a different duration, so the three bars move out of step.
         */
        private fun animateBars() {
            bar1?.let { startBarAnimation(it, 400) }
            bar2?.let { startBarAnimation(it, 500) }
            bar3?.let { startBarAnimation(it, 300) }
        }

        /**
         * Cancelling keeps the end actions from running, which breaks the chain in
         * `startBarAnimation`, and each bar is reset to full height.
         */
        private fun stopBars() {
            bar1?.animate()?.cancel()
            bar2?.animate()?.cancel()
            bar3?.animate()?.cancel()
            bar1?.scaleY = 1f
            bar2?.scaleY = 1f
            bar3?.scaleY = 1f
        }

        private fun animateSingleBars() {
            singleBar1?.let { startBarAnimation(it, 400) }
            singleBar2?.let { startBarAnimation(it, 500) }
            singleBar3?.let { startBarAnimation(it, 300) }
        }

        private fun stopSingleBars() {
            singleBar1?.animate()?.cancel()
            singleBar2?.animate()?.cancel()
            singleBar3?.animate()?.cancel()
            singleBar1?.scaleY = 1f
            singleBar2?.scaleY = 1f
            singleBar3?.scaleY = 1f
        }

        /**
         * One round shrinks the bar to 0.4 scale and grows it back to 1 over the same duration, so
         * a 400 ms bar takes 800 ms per cycle; the second end action starts the next round.
         */
        private fun startBarAnimation(view: View, duration: Long) {
            view.animate().scaleY(0.4f).setDuration(duration)
                .withEndAction {
                    view.animate().scaleY(1f).setDuration(duration)
                        .withEndAction { startBarAnimation(view, duration) }
                        .start()
                }.start()
        }

        /**
         * Dates are compared by year and day of year in the device's calendar; anything that is
         * not today or tomorrow shows the weekday name, even for past dates.
         */
        private fun getFriendlyDay(epoch: Long): String {
            val currentMillis = System.currentTimeMillis()
            val now = Calendar.getInstance()
            now.timeInMillis = currentMillis

            val tomorrow = Calendar.getInstance()
            tomorrow.timeInMillis = currentMillis
            tomorrow.add(Calendar.DAY_OF_YEAR, 1)

            val eventCal = Calendar.getInstance()
            eventCal.timeInMillis = epoch

            return when {
                isSameDay(now, eventCal) -> "TODAY"
                // "Tomorrow" is built by adding one day to now, so year changes are handled, for
                // example December 31 to January 1.
                isSameDay(tomorrow, eventCal) -> "TOMORROW"
                else -> dayFormat.format(eventCal.time).uppercase() // Use cached format
            }
        }

        /**
         * Upper-cases the AM/PM marker from the shared formatter.
         */
        private fun getFormattedTime(epoch: Long): String =
            timeFormat.format(Date(epoch)).uppercase() // Use cached format

        /**
         * Integer division drops milliseconds, and negative elapsed time is clamped to zero. For
         * example 125,000 ms gives "02:05", and a start time in the future gives "00:00".
         */
        private fun formatLiveElapsed(elapsedMillis: Long): String {
            val totalSeconds = max(0L, elapsedMillis / 1000)
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60

            return if (hours > 0) {
                "%02d:%02d:%02d".format(Locale.getDefault(), hours, minutes, seconds)
            } else {
                "%02d:%02d".format(Locale.getDefault(), minutes, seconds)
            }
        }

        /**
         * Called only with a positive difference. For example 90,061,000 ms is 90,061 s, that is 1
         * day plus 3,661 s, which is 1 h, 1 m and 1 s.
         */
        private fun formatCountdown(diffMillis: Long): String {
            val totalSeconds = diffMillis / 1000
            val days = totalSeconds / (60 * 60 * 24)
            val hours = (totalSeconds % (60 * 60 * 24)) / (60 * 60)
            val minutes = (totalSeconds % (60 * 60)) / 60
            val seconds = totalSeconds % 60

            return when {
                // With days present, seconds are dropped, so the example above shows "1d 01h 01m";
                // 3,661,000 ms would show "01h 01m 01s".
                days > 0 -> String.format("%01dd %02dh %02dm", days, hours, minutes)
                hours > 0 -> String.format("%02dh %02dm %02ds", hours, minutes, seconds)
                else -> String.format("%02dm %02ds", minutes, seconds)
            }
        }

        /**
         * Both fields must match, so the same day of year in different years does not count as the
         * same day.
         */
        private fun isSameDay(cal1: Calendar, cal2: Calendar) =
            cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                    cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Every row uses the same layout; `bind` switches between the single and two-team views by
     * showing or hiding them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_event, parent, false)
        return EventViewHolder(view)
    }

    /**
     * Payloads can be merged, so a list that contains "TIMER_UPDATE" anywhere gets only a status
     * refresh; an empty payload list goes to the full bind through `super`.
     */
    override fun onBindViewHolder(holder: EventViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains("TIMER_UPDATE")) {
            holder.updateStatus(events[position])
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Full bind, used on first display and whenever a diff marks an item's contents as changed.
     */
    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        holder.bind(events[position])
    }

    override fun getItemCount(): Int = events.size

    /**
     * Must run on the main thread: it replaces `events` and dispatches changes right away. The
     * playing id is set first because both the sort and the bindings that follow read it.
     */
    fun updateEvents(newEvents: List<Event>, context: Context, currentPlayingId: String? = null) {
        this.playingEventId = currentPlayingId
        val sharedPrefs = context.applicationContext.getSharedPreferences("favorites", Context.MODE_PRIVATE)
        // Rebuild favorites cache
        cachedFavorites = newEvents.associate { it.id to sharedPrefs.getBoolean(it.id, false) }.toMutableMap()
        // The cache was just rebuilt for `newEvents`, so favorites are read from it and not from
        // preferences again.
        val sortedList = getSortedList(newEvents, context)
        // The diff is computed between the list shown now and the new sorted list, before `events`
        // is replaced.
        val diffResult = DiffUtil.calculateDiff(EventDiffCallback(this.events, sortedList))
        // `events` must already be the new list when the updates are dispatched, because the
        // rebinds they trigger read positions from it.
        this.events = sortedList
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Matches rows by event id, so a moved event becomes a move instead of a remove and insert; a
     * changed event is rebound in place.
     */
    private class EventDiffCallback(
        private val oldList: List<Event>,
        private val newList: List<Event>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size
        /**
         * Identity is the id alone, so an event whose fields changed still counts as the same row.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].id == newList[newItemPosition].id
        /**
         * Uses the `Event` class's `equals`; any difference it reports causes a full rebind of
         * that row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]
    }
}
