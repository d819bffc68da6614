package com.valvonix.feature.aianalytics.presentation.ui.main

import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsData
import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsPeriod
import com.valvonix.feature.aianalytics.domain.entity.Symbol
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// With no selected symbol a single `null` is emitted; otherwise the analytics
// flow for the symbol and period is forwarded.
internal suspend fun FlowCollector<AiAnalyticsData?>.emitAnalyticsDataFlow(
    pair: Pair<Symbol?, AiAnalyticsPeriod>,
    vm: AiAnalyticsScreenVM,
) {
    val (symbol, period) = pair
    // Only the symbol's string value is passed on, matching the cache key type.
    val source = if (symbol != null) {
        vm.getAnalyticsDataFlow(symbol.value, period)
    } else {
        flowOf(null)
    }
    // With no symbol this ends after one null; otherwise it collects until the source completes.
    emitAll(source)
}
