package com.valvonix.feature.tabmore.presentation.ui.view.menuitem

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.view.lazy_list.lazyListItemContainerWithRoundedCorner2

/**
 * Adds an 8 dp vertical gap as its own list item.
 */
fun LazyListScope.placeholderItemContent() {
    item {
        Spacer(modifier = Modifier.height(8.dp))
    }
}

fun LazyListScope.menuItemContent(menuItems: List<MenuItemUiState>) {
    // The row index is ignored, so each row is built from its MenuItemUiState alone.
    lazyListItemContainerWithRoundedCorner2(menuItems) { _, item ->
        MenuItem(
            uiState = item,
        )
    }
}

/**
 * Adds a 24 dp gap, three times the placeholder's.
 */
fun LazyListScope.itemContent() {
    item {
        Spacer(modifier = Modifier.height(24.dp))
    }
}
