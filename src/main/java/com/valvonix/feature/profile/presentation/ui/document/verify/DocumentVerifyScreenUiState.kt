/*
 * Immutable snapshot of the verify screen's display flags plus an optional status block, where
 * null means no block is supplied.
 */
package com.valvonix.feature.profile.presentation.ui.document.verify

import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState

data class DocumentVerifyScreenUiState(
    val isEmpty: Boolean,
    val isLoading: Boolean,
    val isSkeleton: Boolean,
    val isError: Boolean,
    val statusBlock: StatusBlockUiState.State?,
)
