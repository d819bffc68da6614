/*
 * Carries SMS screen state into a (Composer, Int) content callback: id 0 calls ScreenContent and
 * any other id calls TopBarContent, each with the state, the Composer and the unboxed Integer.
 */
package com.valvonix.auth.presentation.ui.login_2fa_sms;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int lambdaId;
    public final Login2FASmsScreenUiState state;

    public ContentLambda(Login2FASmsScreenUiState login2FASmsScreenUiState, int i) {
        this.lambdaId = i;
        this.state = login2FASmsScreenUiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Anything other than 0 goes to TopBarContent, including unexpected ids.
        switch (this.lambdaId) {
            case 0:
                return Login2FASmsScreenKt.ScreenContent(this.state, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return Login2FASmsScreenKt.TopBarContent(this.state, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
