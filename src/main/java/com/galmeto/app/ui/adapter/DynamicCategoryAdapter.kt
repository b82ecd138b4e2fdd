/*
 * Shows categories as cards, each with a name and either a remote logo loaded by Glide or a tinted
 * fallback TV icon. updateCategories diffs the new list against the old one by the api field. bind
 * sets every visual on each call, so a recycled card carries nothing over. A tap hands the bound
 * DynamicCategory to onCategoryClick.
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
import com.galmeto.app.data.model.DynamicCategory

class DynamicCategoryAdapter(
    private var categories: List<DynamicCategory> = emptyList(),
    private val onCategoryClick: (DynamicCategory) -> Unit
) : RecyclerView.Adapter<DynamicCategoryAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dynamic_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun getItemCount() = categories.size

    fun updateCategories(newCategories: List<DynamicCategory>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = categories.size
            override fun getNewListSize(): Int = newCategories.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                // The api value serves as the row identity; rows with the same api but unequal
                // data are rebound in place.
                return categories[oldPos].api == newCategories[newPos].api
            }
            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
                return categories[oldPos] == newCategories[newPos]
            }
        }
        // Computed before categories is replaced, because the callbacks read that field as the old
        // list.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        categories = newCategories
        diffResult.dispatchUpdatesTo(this)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cardCategory: MaterialCardView = itemView.findViewById(R.id.cardCategory)
        private val tvCategoryName: TextView = itemView.findViewById(R.id.tvCategoryName)
        private val ivLogo: ImageView = itemView.findViewById(R.id.ivCategoryIcon)

        fun bind(category: DynamicCategory) {
            tvCategoryName.text = category.name
            // TextView marquee scrolling runs only while the view is selected or focused, so this
            // keeps a long name scrolling if the layout ellipsizes with marquee.
            tvCategoryName.isSelected = true
            
            // Show logo if available, otherwise show generic TV icon
            if (category.logo.isNotEmpty()) {
                // A recycled holder may still carry the accent tint set in the fallback branch,
                // which would colour both the logo and the error icon.
                ivLogo.clearColorFilter()
                // If the load fails, the error drawable shows the TV icon untinted, since the
                // filter was cleared above.
                Glide.with(itemView.context)
                    .load(category.logo)
                    .error(R.drawable.ic_tv)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(ivLogo)
            } else {
                // A recycled holder's logo load may still be pending; it would overwrite the icon.
                Glide.with(itemView.context).clear(ivLogo)
                ivLogo.setImageResource(R.drawable.ic_tv)
                ivLogo.setColorFilter(itemView.context.getColor(R.color.accent))
            }

            cardCategory.setOnClickListener {
                onCategoryClick(category)
            }
        }
    }
}
