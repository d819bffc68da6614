/*
 * Holds the contact screen state and, per lambdaId, passes it through a (Composer, Int) callback
 * to navBarContent for id 0 or screenBodyContent for any other id.
 */
package com.valvonix.auth.presentation.ui.login_2fa_contact;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ContactContentLambda implements Function2 {
    public final int lambdaId;
    public final Login2FAContactScreenUiState state;

    public ContactContentLambda(Login2FAContactScreenUiState login2FAContactScreenUiState, int i) {
        this.lambdaId = i;
        this.state = login2FAContactScreenUiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches receive the same captured state, so only the id decides the target; a
        // wrong id calls screenBodyContent in place of navBarContent.
        switch (this.lambdaId) {
            case 0:
                return Login2FAContactScreenKt.navBarContent(this.state, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return Login2FAContactScreenKt.screenBodyContent(this.state, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
