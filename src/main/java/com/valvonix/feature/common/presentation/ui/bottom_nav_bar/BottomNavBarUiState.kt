/*
 * Bundles the outer state, a bar-wide informer flag and the tab items in order.
 */
package com.valvonix.feature.common.presentation.ui.bottom_nav_bar

data class BottomNavBarUiState(
    val outerUiState: BottomNavBarOuterUiState,
    val isShowMoreInformer: Boolean,
    val items: List<BottomNavBarItemUiState>
)
