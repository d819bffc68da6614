/*
 * Carries the back callback the screen hands to its container.
 */
package com.valvonix.feature.nointernet.presentation.ui

internal data class NoInternetScreenUiState(
    val onBack: () -> Unit
)
