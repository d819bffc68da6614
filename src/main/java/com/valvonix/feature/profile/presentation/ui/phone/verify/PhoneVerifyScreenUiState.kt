/*
 * Wraps an optional PhoneUiState with a skeleton flag and a back callback.
 */
package com.valvonix.feature.profile.presentation.ui.phone.verify

data class PhoneVerifyScreenUiState(
    val isSkeleton: Boolean,
    val phoneUiState: PhoneUiState?,
    val onBack: () -> Unit,
)
