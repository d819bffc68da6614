/*
 * Holds one recommendation's text with its signal direction and the badge state used to display
 * it.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

import com.valvonix.feature.aianalytics.domain.entity.SignalDirection
import com.valvonix.uikit.design_system.view.badge.state.BadgeUiState

data class RecommendationUiState(
    val recommendation: String,
    val signal: SignalDirection,
    val badgeUiState: BadgeUiState
)
