@file:JvmName("EventCalendarFilterCountryScreenUiStateKt")

package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country

/**
 * Тестовое состояние экрана с пустыми обработчиками.
 */
val testEventCalendarFilterCountryScreenUiState: EventCalendarFilterCountryScreenUiState =
    EventCalendarFilterCountryScreenUiState(
        isLoading = false,
        isRefresh = false,
        isSkeleton = false,
        isError = false,
        enabled = true,
        countryCodes = emptyList(),
        isSaveEnabled = false,
        isShowEmptyFilter = false,
        isShowAllCountriesItem = true,
        isCheckedAllCountries = false,
        onBack = {},
        onClickSave = {},
        onSearch = {},
        onFocusChangeForSearch = {},
        onClickCheckAllCountries = {},
    )
