/*
 * Carries a LoginScreenUiState and an int into a Composer-taking function. invoke forwards them,
 * with the call-time Composer and int, to one of two LoginScreenKt bodies.
 */
package com.valvonix.auth.presentation.ui.login;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class LoginScreenComposableLambda implements Function2 {
    // Selects which composable lambda body invoke() runs.
    public final int classId;
    public final LoginScreenUiState state;
    public final int changed;

    /**
     * The second parameter becomes changed and the third becomes classId. So (state, 0, 1) reaches
     * the invokeLoginScreenWithFlags body with changed set to 0.
     */
    public LoginScreenComposableLambda(LoginScreenUiState loginScreenUiState, int i, int i2) {
        this.classId = i2;
        this.state = loginScreenUiState;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // 0 selects the main-block body; any other value selects the invokeLoginScreenWithFlags
        // body.
        switch (this.classId) {
            case 0:
                return LoginScreenKt.invokeMainBlock$lambda$5$lambda$4(this.state, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return LoginScreenKt.invokeLoginScreenWithFlags$lambda$25(this.state, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
