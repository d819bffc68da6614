/*
 * Holds the data the More screen renders: a skeleton flag, the menu item list and the back
 * callback, plus fixed preview data.
 */
package com.valvonix.feature.tabmore.presentation.ui.main

import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.MenuItemUiState
import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.testMenuItemUiState

data class MoreScreenUiState(
    val isSkeleton: Boolean,
    val items: List<MenuItemUiState>,
    val onBack: () -> Unit
)

/**
 * Repeats one test menu item three times and uses a no-op back action.
 */
internal val testMoreScreenUiState: MoreScreenUiState = MoreScreenUiState(
    isSkeleton = false,
    items = listOf(testMenuItemUiState, testMenuItemUiState, testMenuItemUiState),
    onBack = {}
)
