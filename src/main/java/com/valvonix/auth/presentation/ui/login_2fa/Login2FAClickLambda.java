/*
 * Binds one of two no-argument 2FA screen actions to the FocusManager and screen state captured at
 * construction; lambdaId 0 picks the continue action and any other id the submit action.
 */
package com.valvonix.auth.presentation.ui.login_2fa;

import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;

public final class Login2FAClickLambda implements Function0 {
    public final int lambdaId;
    public final FocusManager focusManager;
    public final Login2FAScreenUiState state;

    public Login2FAClickLambda(FocusManager focusManager, Login2FAScreenUiState login2FAScreenUiState, int i) {
        this.lambdaId = i;
        this.focusManager = focusManager;
        this.state = login2FAScreenUiState;
    }

    @Override
    public final Object invoke() {
        // Only 0 is checked explicitly, so ids such as 1 or -1 both reach onSubmitClick with the
        // same focus manager and state.
        switch (this.lambdaId) {
            case 0:
                return Login2FAScreenKt.onContinueClick(this.focusManager, this.state);
            default:
                FocusManager focusManager = this.focusManager;
                return Login2FAScreenKt.onSubmitClick(focusManager, this.state);
        }
    }
}
