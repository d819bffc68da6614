package com.valvonix.feature.aianalytics.presentation.ui.main

import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsData
import com.valvonix.feature.aianalytics.domain.entity.Symbol
import kotlinx.coroutines.flow.update

// Puts the mapped analytics data into the UI state, or clears it when there is none.
internal fun AiAnalyticsScreenVM.updateAnalyticsDataState(
    symbol: Symbol,
    data: AiAnalyticsData?,
) {
    if (data != null) {
        _uiStateFlow.update {
            it.copy(analyticsDataUiState = mapToAnalyticsDataUiState(symbol, data))
        }
    } else {
        // A null clears the earlier analytics state rather than keeping stale data shown.
        _uiStateFlow.update { it.copy(analyticsDataUiState = null) }
    }
}
