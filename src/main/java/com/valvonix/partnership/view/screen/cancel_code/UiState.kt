/*
 * Holds the back-navigation callback that a cancel-code screen invokes.
 */
package com.valvonix.partnership.view.screen.cancel_code

data class UiState(
    val onBack: () -> Unit
)
