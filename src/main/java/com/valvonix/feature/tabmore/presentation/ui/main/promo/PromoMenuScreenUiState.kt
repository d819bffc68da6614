/*
 * Holds the promo menu's items, a skeleton flag and the back callback.
 */
package com.valvonix.feature.tabmore.presentation.ui.main.promo

import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.MenuItemUiState

data class PromoMenuScreenUiState(
    val isSkeleton: Boolean,
    val items: List<MenuItemUiState>,
    val onBack: () -> Unit,
)
