/*
 * Binds an AutofillManager and a LoginScreenUiState into a no-argument function. When invoked, it
 * passes both to one of two LoginScreenKt bodies nested under invokeLoginScreenWithFlags.
 */
package com.valvonix.auth.presentation.ui.login;

import androidx.compose.ui.autofill.AutofillManager;

import kotlin.jvm.functions.Function0;

public final class LoginScreenActionFunction0 implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int classId;
    public final AutofillManager autofillManager;
    public final LoginScreenUiState state;

    /**
     * The id is the last parameter, though it is stored first. Assignment order does not matter,
     * because every field is final and set before invoke can run.
     */
    public LoginScreenActionFunction0(AutofillManager autofillManager, LoginScreenUiState loginScreenUiState, int i) {
        this.classId = i;
        this.autofillManager = autofillManager;
        this.state = loginScreenUiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 selects the lambda$2 body and anything else the lambda$1 body.
        switch (this.classId) {
            case 0:
                return LoginScreenKt.invokeLoginScreenWithFlags$lambda$6$lambda$2(this.autofillManager, this.state);
            default:
                return LoginScreenKt.invokeLoginScreenWithFlags$lambda$6$lambda$1(this.autofillManager, this.state);
        }
    }
}
