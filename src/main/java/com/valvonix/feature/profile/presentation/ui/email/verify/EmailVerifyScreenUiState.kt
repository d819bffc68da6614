/*
 * Wraps an optional EmailUiState with error and skeleton flags and a back callback.
 */
package com.valvonix.feature.profile.presentation.ui.email.verify

data class EmailVerifyScreenUiState(
    val isError: Boolean,
    val isSkeleton: Boolean,
    val emailUiState: EmailUiState?,
    val onBack: () -> Unit,
)
