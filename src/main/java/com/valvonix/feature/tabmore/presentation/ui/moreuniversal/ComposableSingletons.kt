/*
 * Composable pieces for a lazy menu list: fixed 8 dp and 24 dp spacers around the items, a
 * per-item wrapper that hands each item's state to CustomMenuItem, and a preview that renders
 * MoreUniversalScreen with test state inside a Surface.
 */
package com.valvonix.feature.tabmore.presentation.ui.moreuniversal

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Spacer shown above the menu items.
@Composable
internal fun LazyItemScope.TopSpacerItem() {
    Spacer(modifier = Modifier.height(8.dp))
}

// Spacer shown below the menu items.
@Composable
internal fun LazyItemScope.BottomSpacerItem() {
    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
internal fun LazyItemScope.MenuListItem(index: Int, item: MoreUniversalItemUiState) {
    CustomMenuItem(
        item
    )
}

@Composable
internal fun MoreUniversalScreenPreviewContent() {
    MoreUniversalScreen(
        testMoreUniversalScreenUiState
    )
}

/**
 * Wrapping the preview in Surface gives it the theme's surface background and a matching content
 * color.
 */
@Composable
internal fun MoreUniversalScreenPreviewSurface() {
    Surface(
        content = {
            MoreUniversalScreenPreviewContent()
        }
    )
}
