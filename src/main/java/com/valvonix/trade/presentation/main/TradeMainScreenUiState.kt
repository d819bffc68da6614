/*
 * Flags the trade screen reads; loading or refresh shows the refresh indicator.
 */
package com.valvonix.trade.presentation.main

data class TradeMainScreenUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val isError: Boolean
)
