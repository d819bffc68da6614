/*
 * Builds the (symbol, period) pair that emitAnalyticsDataFlow destructures; a null symbol passes
 * through unchanged.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsPeriod
import com.valvonix.feature.aianalytics.domain.entity.Symbol

internal fun combineSymbolAndPeriod(
    symbol: Symbol?,
    period: AiAnalyticsPeriod,
): Pair<Symbol?, AiAnalyticsPeriod> = symbol to period
