package com.valvonix.feature.common.presentation.ui.bottom_nav_bar

import androidx.annotation.DrawableRes
import com.valvonix.domain.onboarding.entity.ViewData

/**
 * One tab's render state. icon must be a drawable resource, and onLayoutCoordinates defaults
 * to a no-op, so callers may leave it out.
 */
data class BottomNavBarItemUiState(
    val itemType: BottomNavBarItem,
    val isEnabled: Boolean,
    val isSelected: Boolean,
    @param:DrawableRes val icon: Int,
    val title: String,
    val testTag: String,
    val contentDescription: String,
    val isShowMoreInformer: Boolean,
    val onClick: () -> Unit,
    val onLayoutCoordinates: (ViewData) -> Unit = {},
)
