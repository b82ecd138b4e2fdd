/*
 * Lists notifications and adds a multi-select mode on top of plain taps. A long press turns the
 * mode on and selects that row. While the mode is on, taps toggle rows in selectedItemIds, and
 * removing the last selected row ends the mode. Every selection change reports the new count
 * through onSelectionChange and rebinds the affected rows, whose cards show their checked state.
 * submitList replaces the list using a diff keyed on item id.
 */
package com.galmeto.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galmeto.app.R
import com.galmeto.app.data.model.NotificationItem
import com.galmeto.app.databinding.ItemNotificationBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationAdapter(
    private val onNotificationClick: (NotificationItem) -> Unit,
    private val onSelectionChange: (Int) -> Unit
) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    private var items = emptyList<NotificationItem>()
    /**
     * Holds item ids rather than positions, so a selection stays attached to its items when
     * submitList reorders them. It is public so callers can read which items are selected.
     */
    val selectedItemIds = mutableSetOf<String>()
    /**
     * Turned on only by a long press. It is turned off by clearSelection, or when toggleSelection
     * empties the set.
     */
    var isSelectionMode = false

    fun getItems(): List<NotificationItem> = items

    fun toggleSelection(id: String) {
        if (selectedItemIds.contains(id)) {
            selectedItemIds.remove(id)
        } else {
            selectedItemIds.add(id)
        }
        // Ending selection mode here means the next tap opens a notification again instead of
        // selecting it.
        if (selectedItemIds.isEmpty()) {
            isSelectionMode = false
        }
        onSelectionChange(selectedItemIds.size)
        
        // The row is found by id so the right one rebinds even after the list has changed. An id
        // that is not in the list still updates the count but rebinds nothing.
        val position = items.indexOfFirst { it.id == id }
        if (position != -1) {
            notifyItemChanged(position)
        }
    }

    fun clearSelection() {
        selectedItemIds.clear()
        isSelectionMode = false
        onSelectionChange(0)
        // Rebinds every row, since any of them may have been checked.
        notifyItemRangeChanged(0, itemCount)
    }

    fun submitList(newList: List<NotificationItem>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize() = items.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition].id == newList[newItemPosition].id
            }
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition] == newList[newItemPosition] &&
                        selectedItemIds.contains(items[oldItemPosition].id) == selectedItemIds.contains(newList[newItemPosition].id)
            }
        }
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // Assigned after calculateDiff, because the callbacks read items as the old list.
        items = newList
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNotificationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(
        private val binding: ItemNotificationBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: NotificationItem) {
            binding.apply {
                tvTitle.text = item.title
                tvMessage.text = item.message
                tvTime.text = formatTimestamp(item.timestamp)

                // Set in both branches so a recycled view never keeps a previous item's state. The
                // image visibility below follows the same rule.
                unreadIndicator.visibility = if (item.isRead) View.GONE else View.VISIBLE

                if (item.imageUrl != null) {
                    ivNotificationImage.visibility = View.VISIBLE
                    Glide.with(itemView.context)
                        .load(item.imageUrl)
                        .placeholder(R.drawable.ic_team_placeholder)
                        .into(ivNotificationImage)
                } else {
                    ivNotificationImage.visibility = View.GONE
                }

                // Read from the shared set on each bind, so the notifyItemChanged call in
                // toggleSelection is enough to refresh the check mark.
                cardNotification.isChecked = selectedItemIds.contains(item.id)
                
                root.setOnClickListener {
                    if (isSelectionMode) {
                        toggleSelection(item.id)
                    } else {
                        onNotificationClick(item)
                    }
                }
                // Returning true consumes the long press, so the ordinary click does not also
                // fire. In selection mode, a long press does nothing further.
                root.setOnLongClickListener {
                    if (!isSelectionMode) {
                        isSelectionMode = true
                        toggleSelection(item.id)
                    }
                    true
                }
            }
        }

        private fun formatTimestamp(timestamp: Long): String {
            val date = Date(timestamp)
            // Expects epoch milliseconds. The output shows an abbreviated month, a two-digit day
            // and 24-hour time in the device locale, with no year.
            val format = SimpleDateFormat("MMM dd, HH:mm", Locale.getDefault())
            return format.format(date)
        }
    }
}
