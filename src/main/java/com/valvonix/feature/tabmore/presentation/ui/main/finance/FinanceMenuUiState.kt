/*
 * Holds the finance menu's state: its items, a skeleton flag and the back action.
 */
package com.valvonix.feature.tabmore.presentation.ui.main.finance

import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.MenuItemUiState

data class FinanceMenuUiState(
    val isSkeleton: Boolean,
    val items: List<MenuItemUiState>,
    val onBack: () -> Unit,
)
