/*
 * One indicator row; the badge may be null, and isLastItem is false unless set.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

import com.valvonix.uikit.design_system.view.badge.state.BadgeUiState

data class IndicatorUiState(
    val title: String,
    val description: String,
    val badgeUiState: BadgeUiState?,
    val isLastItem: Boolean = false
)
