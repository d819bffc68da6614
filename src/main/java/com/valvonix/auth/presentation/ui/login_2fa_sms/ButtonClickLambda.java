/*
 * Binds a FocusManager and SMS screen state to one of two button handlers: id 0 calls
 * onConfirmButtonClick and any other id calls onHelpButtonClick, each receiving the focus manager
 * first and the state second.
 */
package com.valvonix.auth.presentation.ui.login_2fa_sms;

import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;

public final class ButtonClickLambda implements Function0 {
    public final int lambdaId;
    public final FocusManager focusManager;
    public final Login2FASmsScreenUiState state;

    /**
     * The id is the last argument and is read on every invoke, so one class serves both buttons.
     */
    public ButtonClickLambda(FocusManager focusManager, Login2FASmsScreenUiState login2FASmsScreenUiState, int i) {
        this.lambdaId = i;
        this.focusManager = focusManager;
        this.state = login2FASmsScreenUiState;
    }

    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return Login2FASmsScreenKt.onConfirmButtonClick(this.focusManager, this.state);
            default:
                FocusManager focusManager = this.focusManager;
                return Login2FASmsScreenKt.onHelpButtonClick(focusManager, this.state);
        }
    }
}
