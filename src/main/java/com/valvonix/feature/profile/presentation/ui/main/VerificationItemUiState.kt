/*
 * Describes one verification row: skeleton flag, texts, icon, enabled and divider flags, and click
 * callback.
 */
package com.valvonix.feature.profile.presentation.ui.main

internal data class VerificationItemUiState(
	val isSkeleton: Boolean,
	val label: String,
	val caption: String,
	val iconType: IconType,
	val enabled: Boolean,
	val isNeedDownDivider: Boolean,
	val onClick: () -> Unit
)
