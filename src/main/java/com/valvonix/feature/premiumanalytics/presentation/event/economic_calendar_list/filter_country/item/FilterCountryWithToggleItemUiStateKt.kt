/*
 * Fixed sample state for previews: a loaded, unchecked, non-last Canada row whose click handler
 * does nothing.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.item

internal val testFilterCountryWithToggleItemUiState = FilterCountryWithToggleItemUiState(
    isSkeleton = false,
    countryCode = "CA",
    countryName = "Canada",
    iconUrl = "",
    isChecked = false,
    isLastItem = false,
    onClickCheck = {},
)
