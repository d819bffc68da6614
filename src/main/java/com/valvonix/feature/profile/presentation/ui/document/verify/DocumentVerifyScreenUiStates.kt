/*
 * Holds ready-made screen states: an initial one and three preview samples that differ only in
 * isEmpty and the status block. The JvmName annotation names the Java facade class for these
 * top-level values DocumentVerifyScreenUiStateKt instead of the default taken from this file's
 * name.
 */
@file:JvmName("DocumentVerifyScreenUiStateKt")

package com.valvonix.feature.profile.presentation.ui.document.verify

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.view.status_block.StateIconType
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState

/**
 * The only state here with isEmpty true, and every other flag false, with no status block.
 */
val initialDocumentVerifyScreenUiState = DocumentVerifyScreenUiState(
    isEmpty = true,
    isLoading = false,
    isSkeleton = false,
    isError = false,
    statusBlock = null,
)

/**
 * Differs from the initial state only in isEmpty being false, giving plain content with no status
 * block.
 */
val testDocumentVerifyScreenUiState = DocumentVerifyScreenUiState(
    isEmpty = false,
    isLoading = false,
    isSkeleton = false,
    isError = false,
    statusBlock = null,
)

/**
 * A visible error-icon block with 16 dp padding on every side and a resubmit action whose click
 * does nothing. The \n in the subtitle splits it over two lines.
 */
val testDocumentVerifyScreenUiStateRejected = DocumentVerifyScreenUiState(
    isEmpty = false,
    isLoading = false,
    isSkeleton = false,
    isError = false,
    statusBlock = StatusBlockUiState.State(
        isVisible = true,
        contentPadding = PaddingValues(16.dp),
        icon = StateIconType.Error,
        title = "Sorry, your document was rejected",
        actionName = "Submit Again",
        subtitle = "The document was rejected. The reason for rejection was sent to your email address.\nPlease review the comment above and resubmit the document",
        onActionClick = {},
    ),
)

/**
 * Mirrors the rejected sample but passes no subtitle, so State's default for that parameter
 * applies.
 */
val testDocumentVerifyScreenUiStateCancelled = DocumentVerifyScreenUiState(
    isEmpty = false,
    isLoading = false,
    isSkeleton = false,
    isError = false,
    statusBlock = StatusBlockUiState.State(
        isVisible = true,
        contentPadding = PaddingValues(16.dp),
        icon = StateIconType.Error,
        title = "Document review canceled at your request",
        actionName = "Submit Again",
        onActionClick = {},
    ),
)
