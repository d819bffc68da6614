/*
 * Binds a PaymentMethodVM to a no-argument callback and returns the chosen handler's result.
 * Selector 0 runs the payment method screen's onBackClick, and any other selector runs
 * onRefreshPaymentMethods.
 */
package com.valvonix.feature.payment_methods.view.screens.payment_method;

import kotlin.jvm.functions.Function0;

public final class PaymentMethodAction implements Function0 {
    // Selects which action this instance runs.
    public final int actionId;
    public final PaymentMethodVM viewModel;

    public PaymentMethodAction(PaymentMethodVM paymentMethodVM, int i) {
        this.actionId = i;
        this.viewModel = paymentMethodVM;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                return PaymentMethodScreenKt.onBackClick(this.viewModel);
            default:
                return PaymentMethodScreenKt.onRefreshPaymentMethods(this.viewModel);
        }
    }
}
