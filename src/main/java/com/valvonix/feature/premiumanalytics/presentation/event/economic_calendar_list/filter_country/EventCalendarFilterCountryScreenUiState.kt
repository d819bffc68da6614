package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country

import androidx.compose.runtime.Immutable

/**
 * Immutable snapshot of the UI state for the economic calendar country filter screen.
 *
 * @property isLoading Whether data is currently loading.
 * @property isError Whether data loading has failed
 * @property countryCodes Country codes shown in the list.
 * @property isSaveEnabled Whether the save button is enabled.
 * @property isCheckedAllCountries Whether the "all countries" row is currently checked.
 * @property onBack Navigates back.
 * @property onClickSave Called when the save button is clicked.
 * @property onSearch Called with the entered search text.
 * @property onFocusChangeForSearch Called when the search field gains or loses focus.
 * @property onClickCheckAllCountries Called when the "all countries" row is checked or unchecked.
 */
@Immutable
data class EventCalendarFilterCountryScreenUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val isError: Boolean,
    val enabled: Boolean,
    val countryCodes: List<String>,
    val isSaveEnabled: Boolean,
    val isShowEmptyFilter: Boolean,
    val isShowAllCountriesItem: Boolean,
    val isCheckedAllCountries: Boolean,
    val onBack: () -> Unit,
    val onClickSave: () -> Unit,
    val onSearch: (String) -> Unit,
    val onFocusChangeForSearch: (Boolean) -> Unit,
    val onClickCheckAllCountries: (Boolean) -> Unit,
)
