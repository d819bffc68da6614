/*
 * Holds bar visibility and the selected tab; currentTab defaults to null, meaning no tab.
 */
package com.valvonix.feature.common.presentation.ui.bottom_nav_bar

data class BottomNavBarOuterUiState(
    val isVisible: Boolean,
    val currentTab: BottomNavBarItem? = null,
)
