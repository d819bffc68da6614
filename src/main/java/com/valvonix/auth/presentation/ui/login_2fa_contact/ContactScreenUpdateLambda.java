/*
 * Captures contact screen state and an int, then on invoke passes both, with the Composer and
 * unboxed Integer, to screenUpdateWithState for id 0 or mainBlockUpdate for any other id.
 */
package com.valvonix.auth.presentation.ui.login_2fa_contact;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContactScreenUpdateLambda implements Function2 {
    public final int changed;
    public final int lambdaId;
    public final Login2FAContactScreenUiState state;

    /**
     * Arguments arrive as (state, changed, id) even though the id is assigned first; for example,
     * (state, 7, 1) calls mainBlockUpdate(state, 7, composer, n).
     */
    public ContactScreenUpdateLambda(Login2FAContactScreenUiState login2FAContactScreenUiState, int i, int i2) {
        this.lambdaId = i2;
        this.state = login2FAContactScreenUiState;
        this.changed = i;
    }

    /**
     * obj2 must be a non-null Integer, or the unboxing below throws.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0:
                return Login2FAContactScreenKt.screenUpdateWithState(this.state, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return Login2FAContactScreenKt.mainBlockUpdate(this.state, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
