/*
 * Holds the callback for a correctly entered PIN.
 */
package com.valvonix.feature.pinprotect.presentation.ui

data class PinVerifyScreenOuterUiState(
    val onPinCorrectEntered: () -> Unit,
)
