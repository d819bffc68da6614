/*
 * Pairs the back and chat callbacks for a screen to invoke.
 */
package com.valvonix.partnership.view.screen.fail_cancel_code

data class UiState(
    val onBack: () -> Unit,
    val onChat: () -> Unit
)
