package com.valvonix.uikit.design_system.view.segmented_control.state

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/**
 *
 * @param tabs list of tabs.
 * @param paddingForTabs padding for tabs.
 * @param paddingForPager padding for the pager with tabs contents.
 * @param initialPage page that will be selected first.
 * @param onTabSelected callback that is called when the tab is selected.
 * */
data class SegmentedControlUiState(
    val tabs: List<TabUiState>,
    val paddingForTabs: PaddingValues = PaddingValues(0.dp),
    val paddingForPager: PaddingValues = PaddingValues(0.dp),
    val initialPage: Int = 0,
    val onTabSelected: (index: Int) -> Unit = {},
    val enabled: Boolean = true
)
