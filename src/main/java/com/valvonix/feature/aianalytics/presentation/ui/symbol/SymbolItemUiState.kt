/*
 * Holds the display state of one symbol list item, together with the click callback it invokes.
 */
package com.valvonix.feature.aianalytics.presentation.ui.symbol

import com.valvonix.feature.aianalytics.domain.entity.Symbol

data class SymbolItemUiState(
    val symbol: Symbol,
    val isSelected: Boolean,
    val isSkeleton: Boolean,
    val enabled: Boolean,
    val onClick: () -> Unit,
)
