/*
 * Carries the period rows and the callback the sheet invokes once on opening.
 */
package com.valvonix.feature.aianalytics.presentation.ui.bs

import androidx.compose.runtime.Immutable

@Immutable
data class AiAnalyticsPeriodBottomSheetUiState(
    val items: List<PeriodItemUiState>,
    val onOpenBS: () -> Unit,
)
