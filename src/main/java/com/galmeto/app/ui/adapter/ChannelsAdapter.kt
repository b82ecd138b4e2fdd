/*
 * Lists channels and marks as active the one whose link equals currentLink, with a badge and an
 * accent stroke. The link serves as the channel's identity throughout. updateCurrentChannel
 * rebinds the rows matching the old and new links, updateChannels diffs by link, and bind compares
 * each channel's link to currentLink. A tap reports a channel to onChannelClick only when it is
 * not already the active one.
 */
package com.galmeto.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.galmeto.app.R
import com.galmeto.app.data.model.Channel

class ChannelsAdapter(
    private var channels: List<Channel> = emptyList(),
    private var currentLink: String? = null,
    private val onChannelClick: (Channel) -> Unit
) : RecyclerView.Adapter<ChannelsAdapter.ChannelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_channel, parent, false)
        return ChannelViewHolder(view)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        holder.bind(channels[position])
    }

    override fun getItemCount(): Int = channels.size

    /**
     * Rebinds only the rows whose link matches the previous or the new current link; if the
     * previous link is null or matches no row, only the new row changes. Every row sharing a
     * matching link is rebound, and calling this with the current link still rebinds that row.
     */
    fun updateCurrentChannel(link: String) {
        val oldLink = currentLink
        currentLink = link
        for ((i, ch) in channels.withIndex()) {
            if (ch.link == oldLink || ch.link == link) {
                notifyItemChanged(i)
            }
        }
    }

    fun updateChannels(newChannels: List<Channel>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = channels.size
            override fun getNewListSize(): Int = newChannels.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                // Rows are matched by link, so a channel that compares unequal but keeps its link
                // is rebound in place rather than removed and inserted.
                return channels[oldPos].link == newChannels[newPos].link
            }
            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
                return channels[oldPos] == newChannels[newPos] &&
                    (channels[oldPos].link == currentLink) == (newChannels[newPos].link == currentLink)
            }
        }
        // Computed before channels is replaced, since the callbacks read that field as the old
        // list.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        channels = newChannels
        diffResult.dispatchUpdatesTo(this)
    }

    inner class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardChannel: MaterialCardView = itemView.findViewById(R.id.cardChannel)
        private val tvChannelName: TextView = itemView.findViewById(R.id.tvChannelName)
        private val tvChannelType: TextView = itemView.findViewById(R.id.tvChannelType)
        private val ivTypeIcon: ImageView = itemView.findViewById(R.id.ivTypeIcon)
        private val tvActiveBadge: TextView = itemView.findViewById(R.id.tvActiveBadge)
        private val ivArrow: View = itemView.findViewById(R.id.ivArrow)

        fun bind(channel: Channel) {
            tvChannelName.text = channel.title

            // The click listener below also captures this value. It stays correct only because
            // updateCurrentChannel rebinds every row whose active state changes.
            val isSelected = channel.link == currentLink

            // Set type text and icon
            val typeText = when (channel.type) {
                "0" -> "Direct Stream"
                "1" -> "DRM Protected"
                "2" -> "Web Stream"
                else -> "Unknown"
            }
            tvChannelType.text = typeText

            // Set type icon based on stream type
            val iconRes = when (channel.type) {
                "0" -> R.drawable.ic_play_circle // Direct - play icon
                "1" -> R.drawable.ic_lock // DRM - lock icon
                "2" -> R.drawable.ic_web // Web - internet icon
                else -> R.drawable.ic_play_circle
            }
            // An unrecognised type gets the same play icon as a direct stream, so only the Unknown
            // label tells them apart.
            ivTypeIcon.setImageResource(iconRes)

            // Set selected state
            if (isSelected) {
                tvActiveBadge.visibility = View.VISIBLE
                ivArrow.visibility = View.GONE
                // Accent stroke marks the selected card
                cardChannel.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.surface))
                // MaterialCardView takes stroke width in pixels, so this is 2 px rather than 2 dp.
                cardChannel.strokeWidth = 2
                cardChannel.strokeColor = ContextCompat.getColor(itemView.context, R.color.accent)
            } else {
                tvActiveBadge.visibility = View.GONE
                ivArrow.visibility = View.VISIBLE
                cardChannel.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.surface_variant))
                // A width of 0 hides the stroke, so the accent colour left from a previous bind
                // needs no reset.
                cardChannel.strokeWidth = 0
            }

            // Click listener
            cardChannel.setOnClickListener {
                if (!isSelected) {
                    onChannelClick(channel)
                }
            }
        }
    }
}
