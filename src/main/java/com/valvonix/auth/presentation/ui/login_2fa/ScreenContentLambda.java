/*
 * Like the content callback, but also captures an int that is passed after the state to
 * mainBlockContent for id 0 or mainBlockWithState for any other id. The Composer and the unboxed
 * Integer from invoke follow it.
 */
package com.valvonix.auth.presentation.ui.login_2fa;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int lambdaId;
    public final Login2FAScreenUiState state;
    public final int changed;

    /**
     * The second argument fills changed and the third fills lambdaId, so (state, 3, 0) calls
     * mainBlockContent with 3.
     */
    public ScreenContentLambda(Login2FAScreenUiState login2FAScreenUiState, int i, int i2) {
        this.lambdaId = i2;
        this.state = login2FAScreenUiState;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                return Login2FAScreenKt.mainBlockContent(this.state, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return Login2FAScreenKt.mainBlockWithState(this.state, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
