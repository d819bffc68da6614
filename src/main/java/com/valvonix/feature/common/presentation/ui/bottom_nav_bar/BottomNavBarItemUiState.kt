package com.valvonix.feature.common.presentation.ui.bottom_nav_bar

import androidx.annotation.DrawableRes
import com.valvonix.domain.onboarding.entity.ViewData

/**
 * One tab's render state. iconResId must be a drawable resource, and onLayoutCoordinates defaults
 * to a no-op, so callers may leave it out.
 */
data class BottomNavBarItemUiState(
    val itemType: BottomNavBarItem,
    val enabled: Boolean,
    val isSelected: Boolean,
    @param:DrawableRes val iconResId: Int,
    val title: String,
    val testTag: String,
    val contentDescription: String,
    val isShowInformer: Boolean,
    val onClick: () -> Unit,
    val onLayoutCoordinates: (ViewData) -> Unit = {},
)
