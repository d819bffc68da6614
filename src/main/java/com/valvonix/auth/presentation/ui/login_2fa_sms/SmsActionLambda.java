/*
 * Binds the SMS screen view model to one of two actions: id 0 calls navigateToContactUs and any
 * other id calls openLoginScreenAction, each on the view model captured at construction.
 */
package com.valvonix.auth.presentation.ui.login_2fa_sms;

import kotlin.jvm.functions.Function0;

public final class SmsActionLambda implements Function0 {
    public final int lambdaId;
    public final Login2FASmsScreenVM viewModel;

    public SmsActionLambda(Login2FASmsScreenVM login2FASmsScreenVM, int i) {
        this.lambdaId = i;
        this.viewModel = login2FASmsScreenVM;
    }

    @Override
    public final Object invoke() {
        // Both targets take only the view model, and their results are returned unchanged.
        switch (this.lambdaId) {
            case 0:
                return Login2FASmsScreenVM$login2FA$1.navigateToContactUs(this.viewModel);
            default:
                return Login2FASmsScreenVM$sendOtp$1.openLoginScreenAction(this.viewModel);
        }
    }
}
