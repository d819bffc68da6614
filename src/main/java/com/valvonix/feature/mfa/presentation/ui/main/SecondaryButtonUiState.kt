/*
 * Holds the label and click callback for the screen's secondary button.
 */
package com.valvonix.feature.mfa.presentation.ui.main

data class SecondaryButtonUiState(
    val text: String,
    val onClick: () -> Unit,
)
