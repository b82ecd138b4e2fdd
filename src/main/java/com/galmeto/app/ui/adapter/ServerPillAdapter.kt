/*
 * Shows a row of pills labelled by position, one per channel, and highlights the pill whose link
 * matches currentLink. The highlight can move on its own through updateCurrentChannel, which
 * rebinds only the old and new pills. It can also move along with a new list through
 * updateChannels, which diffs by link. Tapping a pill that is not highlighted plays a short press
 * animation and then passes its channel to the click callback. The adapter never moves the
 * highlight itself, so the caller must report the new link back through one of the update methods.
 */
package com.galmeto.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.galmeto.app.R
import com.galmeto.app.data.model.Channel

class ServerPillAdapter(
    private var channels: List<Channel> = emptyList(),
    private var currentLink: String? = null,
    private val onChannelClick: (Channel) -> Unit

) : RecyclerView.Adapter<ServerPillAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_server_pill,
                parent,
                false
            )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.bind(channels[position], position)
    }

    override fun getItemCount(): Int = channels.size

    /**
     * Rebinds only the pills whose link equals the previous or the new link. For example, moving
     * from the first pill to the third notifies positions 0 and 2. If links are duplicated, every
     * matching pill rebinds.
     */
    fun updateCurrentChannel(link: String) {
        val oldLink = currentLink
        currentLink = link
        channels.forEachIndexed { i, channel ->
            if (channel.link == oldLink || channel.link == link) notifyItemChanged(i)
        }
    }

    fun updateChannels(newChannels: List<Channel>, newCurrentLink: String) {
        val oldLink = currentLink
        currentLink = newCurrentLink
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = channels.size
            override fun getNewListSize() = newChannels.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean =
                channels[oldPos].link == newChannels[newPos].link
            // Equal data is not enough here. A pill whose highlight flips between the old and new
            // link returns false and is rebound.
            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean =
                channels[oldPos] == newChannels[newPos] &&
                (channels[oldPos].link == oldLink) == (newChannels[newPos].link == newCurrentLink)
        })
        // Assigned after the diff so the callbacks read the previous list as the old side.
        channels = newChannels
        diffResult.dispatchUpdatesTo(this)
    }

    inner class ViewHolder(view: View)
        : RecyclerView.ViewHolder(view) {

        val cardServer: MaterialCardView =
            view.findViewById(R.id.cardServer)

        val tvServerName: TextView =
            view.findViewById(R.id.tvServerName)

        fun bind(
            channel: Channel,
            position: Int
        ) {

            // The label comes from the position, not from the channel, so position 0 reads "Server
            // 1".
            tvServerName.text =
                "Server ${position + 1}"

            val isSelected =
                channel.link == currentLink

            if (isSelected) {

                cardServer.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.accent
                    )
                )

                tvServerName.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.black
                    )
                )

                // strokeWidth is in pixels. The highlighted pill has no outline, and the others
                // get a 1 px outline.
                cardServer.strokeWidth = 0

            } else {

                cardServer.setCardBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.surface
                    )
                )

                tvServerName.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.text_primary
                    )
                )

                cardServer.strokeWidth = 1

                cardServer.setStrokeColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.surface_variant
                    )
                )
            }

            itemView.setOnClickListener {

                // Taps on the highlighted pill are ignored. isSelected is captured at bind time,
                // so this check follows currentLink only after the row is rebound.
                if (!isSelected) {

                    // The animator starts on its own on the next frame
                    it.animate()
                        .scaleX(0.95f)
                        .scaleY(0.95f)
                        .setDuration(100)
                        .withEndAction {

                            // Restores full size over another 100 ms. The callback runs only after
                            // the shrink half ends, about 100 ms after the tap.
                            it.animate()
                                .scaleX(1f)
                                .scaleY(1f)
                                .setDuration(100)
                                .start()

                            onChannelClick(channel)

                        }
                }
            }
        }
    }
}
