/*
 * Gathers the screen's state into one immutable value: texts, loading and sending flags, button
 * and PIN view states, and callbacks. The secondary button, remaining seconds, PIN error text and
 * why-text are nullable, so each can be absent.
 */
package com.valvonix.feature.mfa.presentation.ui.main

import com.valvonix.uikit.design_system.view.pin_view.state.PinViewUiState

data class MfaScreenUiState(
    val isLoading: Boolean,
    val isSending: Boolean,
    val screenTitle: String,
    val title: String,
    val subtitle: String,
    val mainButtonUiState: MainButtonUiState,
    val secondaryButtonUiState: SecondaryButtonUiState?,
    val remainingSeconds: Int?,
    val pinViewUiState: PinViewUiState,
    val pinErrorText: String?,
    val isShowSupportCard: Boolean,
    val whyText: String?,
    val onBack: () -> Unit,
    val onClickWhyText: () -> Unit,
    val onClickSupportCard: () -> Unit,
)
