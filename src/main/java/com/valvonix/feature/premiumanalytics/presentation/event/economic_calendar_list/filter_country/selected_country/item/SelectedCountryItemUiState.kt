/*
 * Immutable snapshot of everything one selected-country item shows, plus the callback its delete
 * button invokes.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.item

data class SelectedCountryItemUiState(
    val isSkeleton: Boolean,
    val countryCode: String,
    val countryName: String,
    val iconUrl: String,
    val onDeleteSelected: () -> Unit,
)

/**
 * Sample state for previews; its empty iconUrl exercises the default-icon branch, and the callback
 * does nothing.
 */
val testSelectedCountryItemUiState = SelectedCountryItemUiState(
    isSkeleton = false,
    countryCode = "CA",
    countryName = "Canada",
    iconUrl = "",
    onDeleteSelected = {}
)
