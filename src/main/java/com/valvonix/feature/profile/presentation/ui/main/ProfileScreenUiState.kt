/*
 * Holds everything ProfileScreen needs: loading flags, verification rows, and back and refresh
 * callbacks.
 */
package com.valvonix.feature.profile.presentation.ui.main

internal data class ProfileScreenUiState(
	val isRefresh: Boolean,
	val isSkeleton: Boolean,
	val items: List<VerificationItemUiState>,
	val onBack: () -> Unit,
	val onPullToRefresh: () -> Unit
)
