/*
 * Builds the same (symbol, period) pair as combineSymbolAndPeriod, only taking the period as first
 * argument.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsPeriod
import com.valvonix.feature.aianalytics.domain.entity.Symbol

internal fun combinePeriodAndSymbol(
    period: AiAnalyticsPeriod,
    symbol: Symbol?,
): Pair<Symbol?, AiAnalyticsPeriod> = symbol to period
