/*
 * Holds everything the email confirmation screen reads in one immutable value: display flags, the
 * email, PIN contents, error texts, resend button state and user-action callbacks.
 */
package com.valvonix.feature.profile.presentation.ui.email.confirm

import com.valvonix.uikit.design_system.view.button.ButtonState

/**
 * As a data class, equals compares the lambda fields by reference, so states with identical flags
 * but new callback instances are unequal; onChangePin gets the whole map, onPinEnter a single
 * String.
 */
data class EmailConfirmScreenUiState(
    val isLoading: Boolean,
    val isTimerFinished: Boolean,
    val isSubmitEnabled: Boolean,
    val isError: Boolean,
    val isVerificationError: Boolean,
    val email: String,
    val pinCodeMap: Map<Int, String>,
    val pinViewEnabled: Boolean,
    val pinViewIsError: Boolean,
    val pinErrorText: String,
    val btnResendState: ButtonState,
    val verificationErrorText: String,
    val onBack: () -> Unit,
    val onPinEnter: (String) -> Unit,
    val onChangePin: (Map<Int, String>) -> Unit,
    val onClickBtnResend: () -> Unit,
    val onClickChangeEmail: () -> Unit,
    val onClickConfirmationErrorBtn: () -> Unit,
)
