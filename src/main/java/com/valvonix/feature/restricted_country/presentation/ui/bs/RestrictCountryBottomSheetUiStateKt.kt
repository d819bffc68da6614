/*
 * Provides a fixed sample UI state with static English texts and no-op callbacks, usable wherever
 * a RestrictCountryBottomSheetUiState is needed without a view model.
 */
@file:JvmName("RestrictCountryBottomSheetUiStateKt")

package com.valvonix.feature.restricted_country.presentation.ui.bs

/**
 * Every callback, onCloseBottomSheet included, does nothing, so confirming or closing has no
 * effect.
 */
val testRestrictCountryBottomSheetUiState =
    RestrictCountryBottomSheetUiState(
        title = "You seem to be accessing our app from the United States",
        subtitle = "Unfortunately, our services are not available to citizens and residents from this country. " +
            "To proceed, please confirm that you're not a resident or citizen of the United States",
        onClickConfirm = {},
        outerUiState =
            RestrictCountryBottomSheetOuterUiState(
                onCloseBottomSheet = {},
            ),
        onChangeOuterUiState = {},
    )
