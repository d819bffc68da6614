/*
 * Calls the static onCancelDeletePM function and returns its result, capturing no state.
 */
package com.valvonix.feature.payment_methods.view.screens.payment_method;

import kotlin.jvm.functions.Function0;

public final class PaymentMethodDeleteSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PaymentMethodVM$onClickDeletePM$1.onCancelDeletePM();
    }
}
