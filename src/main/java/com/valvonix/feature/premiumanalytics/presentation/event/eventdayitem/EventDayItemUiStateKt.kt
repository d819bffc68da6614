/*
 * Supplies two fixed sample row states with no flag image and a no-op click, differing only in id,
 * happened flag and time text.
 */
@file:JvmName("EventDayItemUiStateKt")

package com.valvonix.feature.premiumanalytics.presentation.event.eventdayitem

val testEventDayItemUiState = EventDayItemUiState(
    isSkeleton = false,
    id = "-1",
    flagImageUrl = null,
    currencyCode = "USD",
    title = "Отчет Центрального Банка Бразилии и далее много-много текста",
    isHappen = false,
    time = "8ч.",
    onClick = {},
)

/**
 * Shares the first sample's title and currency, but isHappen is true and time uses clock form.
 */
val testEventDayItemUiState2 = EventDayItemUiState(
    isSkeleton = false,
    id = "-2",
    flagImageUrl = null,
    currencyCode = "USD",
    title = "Отчет Центрального Банка Бразилии и далее много-много текста",
    isHappen = true,
    time = "13:00",
    onClick = {},
)
