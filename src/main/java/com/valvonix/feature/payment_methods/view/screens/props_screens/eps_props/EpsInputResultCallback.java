/*
 * Adapts one Kotlin one-argument function to two EPS form handlers. The constructor stores the
 * view model, the payment method and a selector, and invoke forwards its single argument to the
 * handler that the selector picks. Selector 0 routes typed text, and every other value routes a
 * list selection.
 */
package com.valvonix.feature.payment_methods.view.screens.props_screens.eps_props;

import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodEpsListResponse;
import com.valvonix.feature.payment_methods.domain.model.PaymentEps;

import kotlin.jvm.functions.Function1;

// Input and selection callbacks of the EPS form, chosen by selector.
public final class EpsInputResultCallback implements Function1<Object, Object> {
    public final PaymentEps eps;
    public final int selector;
    public final AddEpsPropsVM vm;

    public EpsInputResultCallback(AddEpsPropsVM addEpsPropsVM, PaymentEps paymentEps, int selector) {
        this.selector = selector;
        this.vm = addEpsPropsVM;
        this.eps = paymentEps;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast without a check, so an argument of the wrong type for the chosen
        // branch fails with ClassCastException.
        switch (this.selector) {
            case 0:
                return InputEpsDataKt.onEpsInputChanged(this.vm, this.eps, (String) obj);
            default:
                return InputEpsDataKt.onEpsSelected(this.vm, this.eps, (PaymentMethodEpsListResponse.Eps) obj);
        }
    }
}
