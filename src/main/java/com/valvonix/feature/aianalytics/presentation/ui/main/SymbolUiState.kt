/*
 * Pairs a domain symbol with its closing price, already formatted as text.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

import com.valvonix.feature.aianalytics.domain.entity.Symbol

data class SymbolUiState(
    val symbol: Symbol,
    val priceClose: String
)
