/*
 * Supplies 2FA screen content as a (Composer, Int) callback that carries the screen state; id 0
 * calls contentBlock and every other id calls contentBlockWithState, both with the same state.
 */
package com.valvonix.auth.presentation.ui.login_2fa;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class Login2FAContentLambda implements Function2 {
    public final int lambdaId;
    public final Login2FAScreenUiState state;

    public Login2FAContentLambda(Login2FAScreenUiState login2FAScreenUiState, int i) {
        this.lambdaId = i;
        this.state = login2FAScreenUiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                // The Integer argument is unboxed here, so passing null throws
                // NullPointerException.
                return Login2FAScreenKt.contentBlock(this.state, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return Login2FAScreenKt.contentBlockWithState(this.state, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
