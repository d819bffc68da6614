package com.valvonix.feature.aianalytics.presentation.ui.main

import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsData
import com.valvonix.feature.aianalytics.domain.entity.Symbol

// The generate button is enabled as soon as a symbol is selected; the data is not inspected.
suspend fun hasSymbol(symbol: Symbol?, data: AiAnalyticsData) = symbol != null
