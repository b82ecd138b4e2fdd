/*
 * Shows M3U channels as a grid of cards and marks the channel whose URL equals the playing URL
 * with an animated three-bar indicator. The list and the playing URL change together through
 * updateChannels. That method diffs the old list against the new one, then lets each affected row
 * rebind. Rows are identified by URL both in the diff and in the stable ids, so a channel keeps
 * its row when its position shifts. Each bound row reads currentPlayingUrl to decide whether to
 * start or stop its bars, and it reports taps through the click callback.
 */
package com.galmeto.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.card.MaterialCardView
import com.galmeto.app.R
import com.galmeto.app.data.model.M3uChannel

class M3uChannelsAdapter(
    channels: List<M3uChannel> = emptyList(),
    private val onChannelClick: (M3uChannel) -> Unit
) : RecyclerView.Adapter<M3uChannelsAdapter.ViewHolder>() {

    var channels = channels
        private set

    init {
        setHasStableIds(true)
    }

    /**
     * The id is the URL's hash, so it follows the channel rather than its position.
     * setHasStableIds in init makes RecyclerView use it.
     */
    override fun getItemId(position: Int) = channels[position].url.hashCode().toLong()
    /**
     * Set only by updateChannels. A null value means no row shows the playing indicator.
     */
    private var currentPlayingUrl: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_channel_grid, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(channels[position])
    }

    override fun getItemCount() = channels.size

    /**
     * Leaving out playingUrl passes null, which clears the indicator from whichever row had it.
     */
    fun updateChannels(newChannels: List<M3uChannel>, playingUrl: String? = null) {
        val oldPlayingUrl = currentPlayingUrl
        currentPlayingUrl = playingUrl
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = channels.size
            override fun getNewListSize() = newChannels.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                return channels[oldPos].url == newChannels[newPos].url
            }
            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
                // A row also counts as changed when it gains or loses playing status, even if its
                // data is equal. For example, both the previously playing row and the newly
                // playing row return false here and get rebound.
                return channels[oldPos] == newChannels[newPos] &&
                    (channels[oldPos].url == oldPlayingUrl) ==
                    (newChannels[newPos].url == playingUrl)
            }
        })
        // Assigned only after calculateDiff returns, because the callbacks read channels as the
        // old list. Swapping it earlier would compare the new list with itself and dispatch no
        // changes.
        channels = newChannels
        diffResult.dispatchUpdatesTo(this)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardChannel: MaterialCardView = itemView.findViewById(R.id.cardChannel)
        private val tvChannelName: TextView = itemView.findViewById(R.id.tvChannelName)
        private val ivLogo: ImageView = itemView.findViewById(R.id.ivTypeIcon)
        private val playingIndicator: View = itemView.findViewById(R.id.playingIndicator)
        private val bar1: View = itemView.findViewById(R.id.bar1)
        private val bar2: View = itemView.findViewById(R.id.bar2)
        private val bar3: View = itemView.findViewById(R.id.bar3)

        fun bind(channel: M3uChannel) {
            tvChannelName.text = channel.title
            tvChannelName.isSelected = true

            if (!channel.logo.isNullOrEmpty()) {
                // Removes the accent tint that a recycled row may carry from the fallback-icon
                // branch, so a loaded logo shows in its own colours.
                ivLogo.clearColorFilter()
                Glide.with(itemView.context)
                    .load(channel.logo)
                    .error(R.drawable.ic_tv)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(ivLogo)
            } else {
                // A recycled row's logo load may still be pending; it would overwrite the icon.
                Glide.with(itemView.context).clear(ivLogo)
                ivLogo.setImageResource(R.drawable.ic_tv)
                ivLogo.setColorFilter(itemView.context.getColor(R.color.accent))
            }

            val isPlaying = channel.url == currentPlayingUrl
            if (isPlaying) {
                playingIndicator.visibility = View.VISIBLE
                animateBars()
            } else {
                playingIndicator.visibility = View.GONE
                // A recycled row may still be running the bar loop from an earlier binding.
                // Cancelling it and resetting scaleY to 1 leaves the hidden indicator at rest.
                stopBars()
            }

            // Set again on each bind so the listener captures this row's current channel, not one
            // from an earlier binding.
            cardChannel.setOnClickListener {
                onChannelClick(channel)
            }
        }

        private fun animateBars() {
            // The different half-cycle lengths give full cycles of 800, 1000 and 600 ms, so the
            // three bars drift apart instead of moving together.
            startBarAnimation(bar1, 400L)
            startBarAnimation(bar2, 500L)
            startBarAnimation(bar3, 300L)
        }

        private fun stopBars() {
            bar1.animate().cancel()
            bar2.animate().cancel()
            bar3.animate().cancel()
            bar1.scaleY = 1f
            bar2.scaleY = 1f
            bar3.scaleY = 1f
        }

        /**
         * Loops until cancelled. Each pass shrinks the bar to 40% height over duration, grows it
         * back over the same time, then calls itself again from the end action. stopBars halts the
         * loop by cancelling the animators.
         */
        private fun startBarAnimation(view: View, duration: Long) {
            view.animate()
                .scaleY(0.4f)
                .setDuration(duration)
                .withEndAction {
                    view.animate()
                        .scaleY(1.0f)
                        .setDuration(duration)
                        .withEndAction {
                            startBarAnimation(view, duration)
                        }
                        .start()
                }
                .start()
        }
    }
}
