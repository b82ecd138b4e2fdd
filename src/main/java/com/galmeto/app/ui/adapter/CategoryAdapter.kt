/*
 * Shows a row of category chips built from plain strings and keeps one of them highlighted,
 * tracked by selectedPosition, which starts at the first item. The selection moves in three ways:
 * a tap on a chip, a call to setSelectedPosition, or updateCategories, which resets it to the
 * first item of the new list. A tap and setSelectedPosition both change the field and then notify
 * the old and new rows. updateCategories relies on its diff to rebind those rows. bind redraws
 * each chip from the shared field. With showIcon set, chips show only an icon until selected, when
 * the name appears; without it they show text only.
 */
package com.galmeto.app.ui.adapter

import android.content.res.ColorStateList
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

class CategoryAdapter(
    private var categories: List<String> = emptyList(),
    private val showIcon: Boolean = true,
    private val onCategoryClick: (String) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Index into categories of the highlighted chip, where 0 is the first item. It points past the
     * end when the list is empty, which getSelectedCategory guards against.
     */
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_category, parent, false)
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position], position)
    }

    override fun getItemCount(): Int = categories.size

    fun updateCategories(newCategories: List<String>) {
        // Snapshot of the highlighted old row, which areContentsTheSame compares against the new
        // highlight at position 0.
        val oldSelected = selectedPosition
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = categories.size
            override fun getNewListSize(): Int = newCategories.size
            // A category is identified by its own text. Its contents also hold whether it is
            // highlighted, so the old selection and the reset one below are rebound.
            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                return categories[oldPos] == newCategories[newPos]
            }
            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
                // Example: the old list is [All, Soccer, Tennis] with Soccer selected, and the new
                // list is the same. All was not the old selection but is the new one, so it is
                // changed. Soccer was the old selection and is not the new one, so it is changed.
                // Tennis is neither, so it is left as is and not rebound.
                return categories[oldPos] == newCategories[newPos] &&
                    (oldPos == oldSelected) == (newPos == 0)
            }
        }
        // The diff must be computed before categories is replaced, because the callbacks read that
        // field as the old list.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        categories = newCategories
        selectedPosition = 0 // Reset selection on update
        // Dispatched after both fields change, so rows rebound by the diff see the new list and
        // the reset selection.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Moves the highlight without calling onCategoryClick. An index outside the list, or one equal
     * to the current selection, is ignored and nothing is redrawn.
     */
    fun setSelectedPosition(position: Int) {
        if (position in categories.indices && position != selectedPosition) {
            val previousPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(previousPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    fun getSelectedCategory(): String {
        // Falls back to "All" when the list is empty, since selectedPosition then points past the
        // end.
        return if (categories.isNotEmpty() && selectedPosition < categories.size) {
            categories[selectedPosition]
        } else {
            "All"
        }
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardCategory: MaterialCardView = itemView.findViewById(R.id.cardCategory)
        private val ivCategoryIcon: ImageView = itemView.findViewById(R.id.ivCategoryIcon)
        private val tvCategoryName: TextView = itemView.findViewById(R.id.tvCategoryName)

        @Suppress("DEPRECATION")
        fun bind(category: String, position: Int) {
            val isSelected = position == selectedPosition
            val context = itemView.context

            // Always set the correct icon. Visibility is controlled below based on mode.
            ivCategoryIcon.setImageResource(getCategoryIcon(category))

            tvCategoryName.text = category

            // Every branch sets the card background, the stroke and the visibility of the views,
            // because a recycled holder keeps whatever the previous chip left on them.
            if (showIcon) {
                ivCategoryIcon.visibility = View.VISIBLE

                if (isSelected) {
                    cardCategory.setCardBackgroundColor(ContextCompat.getColorStateList(context, R.color.brand_lime))
                    cardCategory.strokeColor = ContextCompat.getColor(context, R.color.brand_lime)
                    ivCategoryIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black))
                    tvCategoryName.visibility = View.VISIBLE
                    tvCategoryName.setTextColor(ContextCompat.getColor(context, R.color.black))
                } else {
                    cardCategory.setCardBackgroundColor(ContextCompat.getColorStateList(context, R.color.surface))
                    cardCategory.strokeColor = ContextCompat.getColor(context, R.color.border)
                    ivCategoryIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.text_secondary))
                    // Unselected icon chips hide the name, so its colour is left as it was; the
                    // selected branch sets the colour again before showing the name.
                    tvCategoryName.visibility = View.GONE
                }
            } else {
                // Text Only Mode
                ivCategoryIcon.visibility = View.GONE
                tvCategoryName.visibility = View.VISIBLE

                if (isSelected) {
                    cardCategory.setCardBackgroundColor(ContextCompat.getColorStateList(context, R.color.brand_lime))
                    cardCategory.strokeColor = ContextCompat.getColor(context, R.color.brand_lime)
                    tvCategoryName.setTextColor(ContextCompat.getColor(context, R.color.black))
                } else {
                    cardCategory.setCardBackgroundColor(ContextCompat.getColorStateList(context, R.color.surface))
                    cardCategory.strokeColor = ContextCompat.getColor(context, R.color.border)
                    tvCategoryName.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
                }
            }

            // Unlike setSelectedPosition, a tap also fires on the already-selected chip. The
            // highlight is moved before the caller is told, so onCategoryClick sees the new
            // selection already drawn. The row's current position is read at tap time, since
            // rows shifted by an update keep their bind-time position; a row being removed has none.
            val wrappedClick: (View) -> Unit = click@{
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@click
                val oldPosition = selectedPosition
                selectedPosition = bindingAdapterPosition
                notifyItemChanged(oldPosition)
                notifyItemChanged(selectedPosition)
                onCategoryClick(category)
            }
            cardCategory.setOnClickListener(wrappedClick)
        }

        private fun getCategoryIcon(category: String): Int {
            // Kotlin's lowercase() does not depend on the locale, so matching does not change with
            // the device language. "All" has its own icon, and any name not listed gets the
            // question-box icon.
            return when (category.lowercase()) {
                "soccer", "football" -> R.drawable.sports_soccer_24px
                "basketball", "nba" -> R.drawable.sports_basketball_24px
                "nfl", "american football", "rugby", "afl" -> R.drawable.sports_rugby_24px
                "mma", "wwe", "boxing" -> R.drawable.sports_mma_24px
                "tennis" -> R.drawable.sports_tennis_24px
                "cricket" -> R.drawable.sports_cricket_24px
                "baseball" -> R.drawable.sports_baseball_24px
                "ice hockey", "hockey" -> R.drawable.sports_hockey_24px
                "motogp", "f1", "motorsport" -> R.drawable.sports_motorsports_24px
                "badminton" -> R.drawable.badminton_24px
                "ice skating" -> R.drawable.ice_skating_24px
                "all" -> R.drawable.apps_24px
                else -> R.drawable.indeterminate_question_box_24px
            }
        }
    }
}
