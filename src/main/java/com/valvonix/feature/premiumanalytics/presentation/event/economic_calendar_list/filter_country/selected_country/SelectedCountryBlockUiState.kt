/*
 * Immutable Compose state for the selected-country block: flags, codes to show, an optional scroll
 * index and a callback that clears it.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country

import androidx.compose.runtime.Immutable

@Immutable
data class SelectedCountryBlockUiState(
    val isLoading: Boolean,
    val isSkeleton: Boolean,
    val selectedCountryCodes: List<String>,
    val scrollToItem: Int?,
    val onScrollReset: () -> Unit,
)

/**
 * Sample state with three placeholder codes and no pending scroll.
 */
val testSelectedCountryBlockUiState = SelectedCountryBlockUiState(
    isLoading = false,
    isSkeleton = false,
    selectedCountryCodes = listOf(
        "COUNTRY1",
        "COUNTRY2",
        "COUNTRY3"
    ),
    scrollToItem = null,
    onScrollReset = {},
)
