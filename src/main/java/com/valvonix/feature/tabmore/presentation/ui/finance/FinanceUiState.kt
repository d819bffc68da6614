/*
 * Finance screen state: status flags, the row list and a back callback.
 */
package com.valvonix.feature.tabmore.presentation.ui.finance

data class FinanceUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val isError: Boolean,
    val items: List<FinanceUiItemState>,
    val onBack: () -> Unit
)
