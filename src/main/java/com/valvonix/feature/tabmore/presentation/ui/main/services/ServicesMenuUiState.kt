/*
 * Immutable state for the services screen: a skeleton flag, menu items and a back action.
 */
package com.valvonix.feature.tabmore.presentation.ui.main.services

import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.MenuItemUiState

data class ServicesMenuUiState(
    val isSkeleton: Boolean,
    val items: List<MenuItemUiState>,
    val onBack: () -> Unit,
)
