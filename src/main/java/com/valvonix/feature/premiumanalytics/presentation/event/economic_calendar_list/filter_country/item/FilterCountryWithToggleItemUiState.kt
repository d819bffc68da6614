package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.item

/**
 * Immutable state for one row; isLastItem set to true drops the bottom divider, and onClickCheck
 * becomes the selector icon's click handler.
 */
internal data class FilterCountryWithToggleItemUiState(
    val isSkeleton: Boolean,
    val countryCode: String,
    val countryName: String,
    val iconUrl: String,
    val isChecked: Boolean,
    val isLastItem: Boolean,
    val onClickCheck: () -> Unit,
)
