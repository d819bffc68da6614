/*
 * Binds a payment method and a result callback into a no-argument action. Invoking it hands both
 * to one of two TabPay functions, chosen by the action type.
 */
package payment.actions;

import com.valvonix.feature.payment_methods.domain.model.PaymentMethod;
import com.valvonix.feature.payment_methods.view.components.tabPay.TabPayKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PaymentMethodAction implements Function0 {
    public final int actionType;
    public final Function1 callback;
    public final PaymentMethod method;

    public PaymentMethodAction(Function1 callback, PaymentMethod method, int actionType) {
        this.actionType = actionType;
        this.callback = callback;
        this.method = method;
    }

    @Override
    public final Object invoke() {
        // Zero selects emitEditRequest; any nonzero type, not just 1, selects emitDeleteRequest.
        return this.actionType != 0 ? TabPayKt.emitDeleteRequest(this.callback, this.method)
                : TabPayKt.emitEditRequest(this.callback, this.method);
    }
}
