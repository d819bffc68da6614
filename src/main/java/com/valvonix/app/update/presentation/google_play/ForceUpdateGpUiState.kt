/*
 * Holds the click action the Google Play force-update sheet invokes.
 */
package com.valvonix.app.update.presentation.google_play

data class ForceUpdateGpUiState(
    val onClick: () -> Unit,
)
