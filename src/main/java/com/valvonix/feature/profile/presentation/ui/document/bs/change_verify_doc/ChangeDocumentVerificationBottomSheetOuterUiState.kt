/*
 * Holds the close callback a caller passes into the verification bottom sheet.
 */
package com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc

data class ChangeDocumentVerificationBottomSheetOuterUiState(
    val onCloseBottomSheetOuter: () -> Unit
)
