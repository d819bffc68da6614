/*
 * One row of the period sheet: its period, display name, check state and click handler.
 */
package com.valvonix.feature.aianalytics.presentation.ui.bs

import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsPeriod

data class PeriodItemUiState(
    val period: AiAnalyticsPeriod,
    val name: String,
    val isChecked: Boolean,
    val onClick: () -> Unit,
)
