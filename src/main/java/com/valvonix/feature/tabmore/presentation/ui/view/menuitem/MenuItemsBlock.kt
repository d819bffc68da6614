/*
 * Builds lazy-list content for a column of menu rows. MenuItemsBlock creates a LazyColumn with
 * 16dp horizontal padding and passes its scope to populateMenuItemsBlock. That function places the
 * rows, as one rounded group, between 16dp spacers. The other extensions add a single gap or the
 * bare row group, so a caller can compose its own list from them.
 */
package com.valvonix.feature.tabmore.presentation.ui.view.menuitem

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.utils.lazyListItemContainerWithRoundedCorner

/**
 * Adds a single 8dp gap item.
 */
fun LazyListScope.placeholderItemContent() {
    item {
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Unlike populateMenuItemsBlock, this adds no spacers, so the caller places any gaps around the
 * group.
 */
fun LazyListScope.menuItemContent(menuItems: List<MenuItemUiState>) {
    // Each row is built from its MenuItemUiState alone.
    lazyListItemContainerWithRoundedCorner(menuItems) { item ->
        MenuItem(
            uiState = item,
        )
    }
}

/**
 * Adds a single 24dp gap item.
 */
fun LazyListScope.itemContent() {
    item {
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Composable
fun MenuItemsBlock(items: List<MenuItemUiState>) {
    // Inside content, this is the LazyListScope, which is passed on explicitly.
    LazyColumn(
        modifier = Modifier.padding(horizontal = 16.dp),
        content = {
            populateMenuItemsBlock(items, this)
        }
    )
}

/**
 * Emits items in a fixed order: top gap, then the rounded group of rows, then bottom gap.
 */
internal fun populateMenuItemsBlock(
    items: List<MenuItemUiState>,
    lazyListScope: LazyListScope
) {
    lazyListScope.item {
        Spacer(modifier = Modifier.height(16.dp))
    }
    lazyListScope.lazyListItemContainerWithRoundedCorner(
        items,
        itemContent = {
            MenuItem(it)
        }
    )
    lazyListScope.item {
        Spacer(modifier = Modifier.height(16.dp))
    }
}
