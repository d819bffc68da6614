/*
 * Snapshot of the symbol picker screen: its status flags, the listed items, and the back and
 * search-query callbacks.
 */
package com.valvonix.feature.aianalytics.presentation.ui.symbol

data class SelectSymbolScreenUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val isError: Boolean,
    val isShowEmptyFilter: Boolean,
    val symbols: List<SymbolItemUiState>,
    val onBack: () -> Unit,
    val onSearch: (String) -> Unit,
)
