/*
 * Binds a FocusManager and a LoginScreenUiState into a no-argument function that hands both to one
 * of two main-block bodies in LoginScreenKt.
 */
package com.valvonix.auth.presentation.ui.login;

import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;

public final class LoginScreenFocusAction implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int classId;
    public final FocusManager focusManager;
    public final LoginScreenUiState state;

    /**
     * The state is held by reference, so the target sees whatever that object holds at invocation
     * time.
     */
    public LoginScreenFocusAction(FocusManager focusManager, LoginScreenUiState loginScreenUiState, int i) {
        this.classId = i;
        this.focusManager = focusManager;
        this.state = loginScreenUiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 reaches the lambda$3 body; every other value reaches the lambda$5 body.
        switch (this.classId) {
            case 0:
                return LoginScreenKt.invokeMainBlock$lambda$3$lambda$2$lambda$1(this.focusManager, this.state);
            default:
                return LoginScreenKt.invokeMainBlock$lambda$5$lambda$4$lambda$1(this.focusManager, this.state);
        }
    }
}
