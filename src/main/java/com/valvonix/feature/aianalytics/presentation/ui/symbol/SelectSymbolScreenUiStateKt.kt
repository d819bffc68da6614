/*
 * Provides ready-made instances for the symbol selection screen: one placeholder list item and one
 * complete screen state with every flag off.
 */
@file:JvmName("SelectSymbolScreenUiStateKt")

package com.valvonix.feature.aianalytics.presentation.ui.symbol

import com.valvonix.feature.aianalytics.domain.entity.Symbol

// Placeholder item shown while the symbol list is loading
val skeletonSymbolItemUiState = SymbolItemUiState(
    Symbol(
        "XXXXXX",
        "",
        "XXXXXXXXXXXXXXXXXXXXXXXXXX",
        "",
        4
    ),
    false,
    true,
    true,
    {},
)

/**
 * It has no symbols and no-op callbacks, so back and search input change nothing.
 */
val testSelectSymbolScreenUiState = SelectSymbolScreenUiState(
    isLoading = false,
    isRefresh = false,
    isSkeleton = false,
    isError = false,
    isShowEmptyFilter = false,
    symbols = emptyList(),
    onBack = {},
    onSearch = {},
)
