/*
 * A fixed state for the preview, with every flag false, an empty country list and callbacks that
 * do nothing. The internal modifier keeps it inside this module.
 */
package com.valvonix.feature.phonecard.presentation.ui.dialog

internal val testSelectPhoneCountryCodeScreenScreenUiState =
    SelectPhoneCountryCodeScreenScreenUiState(
        isLoading = false,
        isRefresh = false,
        isSkeleton = false,
        isError = false,
        isShowEmptyFilter = false,
        countryIds = emptyList(),
        onBack = {},
        onSearch = {},
    )
