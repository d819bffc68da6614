/*
 * Builds one fixed sample state with all four flags false, sample support contacts and callbacks
 * that do nothing, for use where a state is needed without real behaviour.
 */
package com.valvonix.feature.profile.presentation.ui.document.bs.change_verify_doc

/**
 * The nested outer state receives its own no-op action, separate from the sheet-level handlers.
 */
val testChangeDocumentVerificationBottomSheetUiState = ChangeDocumentVerificationBottomSheetUiState(
    outerUiState = ChangeDocumentVerificationBottomSheetOuterUiState(::noOpAction),
    isLoading = false,
    isRefresh = false,
    isSkeleton = false,
    isError = false,
    supportEmail = "support@mail.example",
    supportTelegram = "@example_support",
    onBack = ::noOpBackAction,
    onClickSupportEmail = ::noOpEmailAction,
    onClickSupportEmailCopy = ::noOpEmailCopyAction,
    onClickSupportTelegram = ::noOpTelegramAction,
    onChangeOuterUiState = ::noOpOuterStateChange,
)

/**
 * Drops the proposed outer state, so the sample never changes when the sheet asks for an update.
 */
private fun noOpOuterStateChange(newState: ChangeDocumentVerificationBottomSheetOuterUiState) = Unit

private fun noOpAction() = Unit

private fun noOpBackAction() = Unit

private fun noOpEmailAction() = Unit

private fun noOpEmailCopyAction() = Unit

private fun noOpTelegramAction() = Unit
