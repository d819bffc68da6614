/*
 * Preset states: the initial one starts with the skeleton shown, and the test one has every flag
 * set to false.
 */
@file:JvmName("TradeMainScreenUiStateKt")

package com.valvonix.trade.presentation.main

val initialTradeMainScreenUiState = TradeMainScreenUiState(
    isLoading = false,
    isRefresh = false,
    isSkeleton = true,
    isError = false,
)

val testTradeMainScreenUiState = TradeMainScreenUiState(
    isLoading = false,
    isRefresh = false,
    isSkeleton = false,
    isError = false,
)
