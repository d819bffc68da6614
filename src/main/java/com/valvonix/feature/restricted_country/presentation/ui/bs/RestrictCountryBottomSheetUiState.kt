/*
 * Holds the bottom sheet's texts and callbacks, plus the outer state and a callback to replace it.
 */
package com.valvonix.feature.restricted_country.presentation.ui.bs

data class RestrictCountryBottomSheetUiState(
    val title: String,
    val subtitle: String,
    val onClickConfirm: () -> Unit,
    val outerUiState: RestrictCountryBottomSheetOuterUiState,
    val onChangeOuterUiState: (RestrictCountryBottomSheetOuterUiState) -> Unit,
)
