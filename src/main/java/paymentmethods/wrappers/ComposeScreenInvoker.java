/*
 * Wraps one of two payment-method composables as a Compose lambda. Two int arguments are fixed at
 * construction, and the Composer and changed int arrive with each call.
 */
package paymentmethods.wrappers;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.payment_methods.view.components.steps.StepViewKt;
import com.valvonix.feature.payment_methods.view.screens.success.PaymentMethodSuccessScreenKt;

import kotlin.jvm.functions.Function2;

// ComposeScreenInvoker.java - 显式合成 Compose 调用封装
public final class ComposeScreenInvoker implements Function2 {
    public final int id;
    public final int param0;
    public final int param1;

    /**
     * The constructor order is param0, param1, id, while both targets receive param0 and then
     * param1 ahead of the composer.
     */
    public ComposeScreenInvoker(int param0, int param1, int id) {
        this.id = id;
        this.param0 = param0;
        this.param1 = param1;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int id = this.id;
        Composer composer = (Composer) p0;
        int changedValue = ((Integer) p1).intValue();
        // Id 0 shows the step counter; any other id, negatives included, renders the success
        // content.
        if (id != 0) {
            return PaymentMethodSuccessScreenKt.renderSuccessContent(this.param0, this.param1, composer, changedValue);
        } else {
            return StepViewKt.showStepCounter(this.param0, this.param1, composer, changedValue);
        }
    }
}
