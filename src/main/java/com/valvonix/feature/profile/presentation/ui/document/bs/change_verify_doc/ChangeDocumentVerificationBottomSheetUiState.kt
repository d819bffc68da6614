/*
 * Holds everything the document-verification bottom sheet renders: loading, refresh, skeleton and
 * error flags, the support contacts, and the callbacks it invokes. Outer-state changes are
 * reported back through onChangeOuterUiState rather than mutated here.
 */
package com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc

/**
 * Immutable, so any update means building a new instance, for example with copy.
 */
data class ChangeDocumentVerificationBottomSheetUiState(
    val outerUiState: ChangeDocumentVerificationBottomSheetOuterUiState,
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val isError: Boolean,
    val supportEmail: String,
    val supportTelegram: String,
    val onBack: () -> Unit,
    val onClickSupportEmail: () -> Unit,
    val onClickSupportEmailCopy: () -> Unit,
    val onClickSupportTelegram: () -> Unit,
    val onChangeOuterUiState: (ChangeDocumentVerificationBottomSheetOuterUiState) -> Unit,
)
