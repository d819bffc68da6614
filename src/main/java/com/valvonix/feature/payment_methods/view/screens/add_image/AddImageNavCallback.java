/*
 * Wraps a navigation controller in a no-argument callback that runs one of eight back or pop
 * handlers across the add-image, add-payment-type, failure and success screens. The selector set
 * at construction picks the handler, the stored controller is its only argument, and the handler's
 * return value is passed back unchanged.
 */
package com.valvonix.feature.payment_methods.view.screens.add_image;

import androidx.navigation.NavHostController;

import com.valvonix.feature.payment_methods.view.screens.PaymentMethodFailureScreenKt;
import com.valvonix.feature.payment_methods.view.screens.add_payment.AddPaymentTypeScreenKt;
import com.valvonix.feature.payment_methods.view.screens.success.PaymentMethodSuccessScreenKt;

import kotlin.jvm.functions.Function0;

public final class AddImageNavCallback implements Function0 {
    // Selects which navigation action this instance runs.
    public final int actionId;
    public final NavHostController navController;

    /**
     * The controller comes first and the selector second, so new AddImageNavCallback(nav, 5) calls
     * PaymentMethodFailureScreenKt.popToPaymentMethods(nav).
     */
    public AddImageNavCallback(NavHostController navHostController, int i) {
        this.actionId = i;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                return AddImageScreenKt.onBackClick(this.navController);
            case 1:
                return AddImageScreenKt.navigateBackToEditPaymentMethod(this.navController);
            case 2:
                return AddPaymentTypeScreenKt.navigateBack(this.navController);
            case 3:
                return AddPaymentTypeScreenKt.onBackPressed(this.navController);
            case 4:
                return PaymentMethodFailureScreenKt.popBack(this.navController);
            case 5:
                return PaymentMethodFailureScreenKt.popToPaymentMethods(this.navController);
            case 6:
                return PaymentMethodSuccessScreenKt.onBackHandler(this.navController);
            // Selector 7 and any other value outside 0 to 6 reach the success screen's
            // onSuccessBack handler.
            default:
                return PaymentMethodSuccessScreenKt.onSuccessBack(this.navController);
        }
    }
}
