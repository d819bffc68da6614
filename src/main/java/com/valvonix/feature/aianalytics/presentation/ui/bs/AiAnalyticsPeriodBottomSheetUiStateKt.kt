/*
 * Supplies fixed sample state for the previews: three periods, with the first one checked and
 * no-op callbacks.
 */
@file:JvmName("AiAnalyticsPeriodBottomSheetUiStateKt")

package com.valvonix.feature.aianalytics.presentation.ui.bs

import com.valvonix.feature.aianalytics.domain.entity.AiAnalyticsPeriod

/**
 * Names are literal strings, not resources, so they read the same in every preview locale. onClick
 * does nothing, so tapping never moves the check.
 */
val testAiAnalyticsPeriodBottomSheet = AiAnalyticsPeriodBottomSheetUiState(
    items = listOf(
        PeriodItemUiState(
            period = AiAnalyticsPeriod.SHORT,
            name = "Short-term",
            isChecked = true,
            onClick = {},
        ),
        PeriodItemUiState(
            period = AiAnalyticsPeriod.MEDIUM,
            name = "Medium-term",
            isChecked = false,
            onClick = {},
        ),
        PeriodItemUiState(
            period = AiAnalyticsPeriod.LONG,
            name = "Long-term",
            isChecked = false,
            onClick = {},
        ),
    ),
    onOpenBS = {},
)
