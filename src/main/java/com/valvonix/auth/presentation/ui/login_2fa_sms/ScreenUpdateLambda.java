/*
 * Holds SMS screen state plus an int and forwards both, with the Composer and unboxed Integer, to
 * recomposeLogin2FASmsScreenWithState for id 0 or recomposeMainBlock otherwise.
 */
package com.valvonix.auth.presentation.ui.login_2fa_sms;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ScreenUpdateLambda implements Function2 {
    public final int changed;
    public final int lambdaId;
    public final Login2FASmsScreenUiState state;

    /**
     * Arguments go in as (state, changed, id); for instance, (state, 2, 0) calls
     * recomposeLogin2FASmsScreenWithState(state, 2, composer, n). A null Integer at invoke throws
     * NullPointerException.
     */
    public ScreenUpdateLambda(Login2FASmsScreenUiState login2FASmsScreenUiState, int i, int i2) {
        this.lambdaId = i2;
        this.state = login2FASmsScreenUiState;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                return Login2FASmsScreenKt.recomposeLogin2FASmsScreenWithState(this.state, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return Login2FASmsScreenKt.recomposeMainBlock(this.state, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
