/*
 * Couples a PaymentMethodVM with one extra argument into a no-argument callback. Selector 0 treats
 * the argument as the PaymentMethod passed to onConfirmDeletePM. Any other selector treats it as a
 * NavHostController for onAddPaymentMethodClick. Because the argument is stored untyped, the
 * caller must pair it with the right selector or the cast throws ClassCastException.
 */
package com.valvonix.feature.payment_methods.view.screens.payment_method;

import androidx.navigation.NavHostController;

import com.valvonix.feature.payment_methods.domain.model.PaymentMethod;

import kotlin.jvm.functions.Function0;

public final class PaymentMethodItemAction implements Function0 {
    // Selects which action this instance runs.
    public final int actionId;
    public final PaymentMethodVM viewModel;
    // PaymentMethod for action 0, NavHostController otherwise.
    public final Object argument;

    public PaymentMethodItemAction(PaymentMethodVM paymentMethodVM, Object obj, int i) {
        this.actionId = i;
        this.viewModel = paymentMethodVM;
        this.argument = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                return PaymentMethodVM$onClickDeletePM$1.onConfirmDeletePM(this.viewModel, (PaymentMethod) this.argument);
            default:
                return PaymentMethodScreenKt.onAddPaymentMethodClick(this.viewModel, (NavHostController) this.argument);
        }
    }
}
