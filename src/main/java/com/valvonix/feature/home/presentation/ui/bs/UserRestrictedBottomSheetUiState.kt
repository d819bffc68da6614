package com.valvonix.feature.home.presentation.ui.bs

/**
 * Holds only the full-access click handler, which the sheet reads from the view model's state
 * flow.
 */
data class UserRestrictedBottomSheetUiState(
    val onClickGetFullAccess: () -> Unit,
)
