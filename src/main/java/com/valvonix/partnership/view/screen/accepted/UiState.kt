/*
 * Carries the back and back-to-home callbacks that a screen's UI invokes.
 */
package com.valvonix.partnership.view.screen.accepted

data class UiState(
    val onBack: () -> Unit,
    val onBackHome: () -> Unit,
)
