/*
 * Routes one no-argument callback to one of three targets chosen by lambdaId, casting the stored
 * target object to the type that branch needs before calling it.
 */
package com.valvonix.auth.presentation.ui.login_2fa;

import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {
    public final int lambdaId;
    public final Object target;

    public ActionCallback(Object obj, int i) {
        this.lambdaId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Any id other than 0 or 1 falls to the default branch, and a target whose type does not
        // match its id's cast throws ClassCastException here.
        switch (this.lambdaId) {
            case 0:
                return Login2FAScreenVM$login2FA$1.navigateToContactUs((Login2FAScreenVM) this.target);
            case 1:
                return Login2FAScreenKt.onBackClick((Login2FAScreenUiState) this.target);
            default:
                return Login2FAScreenVM.onAlertOkClicked((Function0) this.target);
        }
    }
}
