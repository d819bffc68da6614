package com.valvonix.feature.tabmore.presentation.ui.main.myprofile

import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.MenuItemUiState

/**
 * One onBack serves both the container's back handling and the nav bar arrow.
 */
internal data class MyProfileMenuScreenUiState(
    val isSkeleton: Boolean,
    val items: List<MenuItemUiState>,
    val onBack:() -> Unit
)
