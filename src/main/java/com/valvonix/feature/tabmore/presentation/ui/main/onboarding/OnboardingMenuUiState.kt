/*
 * Immutable snapshot that the onboarding menu screen renders: the items, a skeleton flag and the
 * back callback.
 */
package com.valvonix.feature.tabmore.presentation.ui.main.onboarding

import com.valvonix.feature.tabmore.presentation.ui.view.menuitem.MenuItemUiState

data class OnboardingMenuUiState(
    val isSkeleton: Boolean,
    val items: List<MenuItemUiState>,
    val onBack: () -> Unit
)
