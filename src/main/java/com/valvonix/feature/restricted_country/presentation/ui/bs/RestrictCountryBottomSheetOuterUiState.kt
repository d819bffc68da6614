/*
 * Holds the close callback that the bottom sheet's caller supplies to its view model.
 */
package com.valvonix.feature.restricted_country.presentation.ui.bs

data class RestrictCountryBottomSheetOuterUiState(
    val onCloseBottomSheet: () -> Unit,
)
