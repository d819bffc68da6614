/*
 * Captures one target object and a selector into a no-argument callback for the edit-payment
 * screen. Selectors 0 and 1 run back-click handlers on a navigation controller, and any other
 * value calls submitEditPayment with an EditPaymentVm. The constructor does not check that the
 * target's type matches the selector, so a mismatch appears as ClassCastException only when the
 * callback is invoked.
 */
package com.valvonix.feature.payment_methods.view.screens.edit_payment;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class EditPaymentAction implements Function0 {
    // Selects which action this instance runs.
    public final int actionId;
    // NavHostController for actions 0 and 1, EditPaymentVm otherwise.
    public final Object target;

    public EditPaymentAction(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                return EditPaymentScreenKt.handleBackClick((NavHostController) this.target);
            case 1:
                return EditPaymentScreenKt.handleContentBackClick((NavHostController) this.target);
            default:
                return EditPaymentScreenKt.submitEditPayment((EditPaymentVm) this.target);
        }
    }
}
