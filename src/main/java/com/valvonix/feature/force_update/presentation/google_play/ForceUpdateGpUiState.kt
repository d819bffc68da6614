/*
 * Holds the click handler the bottom sheet calls when the user taps update.
 */
package com.valvonix.feature.force_update.presentation.google_play

internal data class ForceUpdateGpUiState(
    val onClick: () -> Unit
)
