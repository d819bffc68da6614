/*
 * Holds what one tappable row action shows and reports, with an optional callback that receives
 * the row's layout coordinates.
 */
package com.valvonix.uikit.design_system.view.account_card.view

import androidx.annotation.DrawableRes
import androidx.compose.ui.layout.LayoutCoordinates

data class RowActionViewUiState(
    val title: String,
    @DrawableRes val iconResId: Int,
    val isSkeleton: Boolean,
    val isEnabled: Boolean,
    val testTag: String,
    val onClick: () -> Unit,
    val onLayoutCoordinates: ((LayoutCoordinates) -> Unit)? = null,
)
