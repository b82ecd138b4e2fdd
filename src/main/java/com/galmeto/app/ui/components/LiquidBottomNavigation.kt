/*
 * Draws the bottom bar as a row of equal-width icon and label items. The colour of each item is
 * chosen by comparing its id with selectedItem, and the choice of section is left to the caller.
 */
package com.galmeto.app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galmeto.app.R

/**
 * id is a resource id from R.id, which callers pass back in as selectedItem.
 */
private data class NavItem(val id: Int, val iconRes: Int, val label: String)

/**
 * The list order is the order shown from left to right.
 */
private val navItems = listOf(
    NavItem(R.id.nav_live, R.drawable.outline_live_tv_24, "Live"),
    NavItem(R.id.nav_categories, R.drawable.apps_24px, "Categories"),
    NavItem(R.id.nav_sports, R.drawable.sports_soccer_24, "Sports")
)

/**
 * The bottom bar: one item per section, the selected one in brand lime. A tap passes the item's id.
 */
@Composable
fun LiquidBottomNavigation(selectedItem: Int, onItemSelected: (Int) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        navItems.forEach { item ->
            val color = colorResource(if (item.id == selectedItem) R.color.brand_lime else R.color.text_secondary)
            // weight(1f) gives each item an equal share of the row. The test tag is the label, so
            // renaming a label changes the tag that tests look for. A tap reports the id even when
            // the item is already selected.
            Column(
                modifier = Modifier.weight(1f).testTag(item.label).clickable { onItemSelected(item.id) },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(ImageVector.vectorResource(item.iconRes), contentDescription = item.label, tint = color)
                Text(item.label, color = color, fontSize = 11.sp)
            }
        }
    }
}
