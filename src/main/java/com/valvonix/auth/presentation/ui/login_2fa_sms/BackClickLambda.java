/*
 * For the SMS 2FA screen, id 0 treats the target as screen state and calls onBackClick. Any other
 * id treats it as a Function0 and passes it to onAlertOkClicked.
 */
package com.valvonix.auth.presentation.ui.login_2fa_sms;

import kotlin.jvm.functions.Function0;

public final class BackClickLambda implements Function0 {
    public final int lambdaId;
    public final Object target;

    public BackClickLambda(Object obj, int i) {
        this.lambdaId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The cast follows the id, so a mismatched target throws ClassCastException.
        switch (this.lambdaId) {
            case 0:
                return Login2FASmsScreenKt.onBackClick((Login2FASmsScreenUiState) this.target);
            default:
                return Login2FASmsScreenVM.onAlertOkClicked((Function0) this.target);
        }
    }
}
