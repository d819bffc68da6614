/*
 * Carries the single back-navigation callback that the partnership screen state exposes.
 */
package com.valvonix.partnership.view.screen.main

data class UiState(
    val onBack: () -> Unit,
)
