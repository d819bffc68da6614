/*
 * Holds one untyped param and two ints, changed and defaults, and forwards them to one of three
 * functions chosen by variant: the contact-us view, the payment-method status view, or the
 * dropdown-hints measure function. The first two take the invocation arguments as a Composer and a
 * boxed int. The default branch reads them as a SubcomposeMeasureScope and Constraints instead, so
 * the same Function2 shape serves both composition and measurement.
 */
package com.valvonix.feature.common.presentation.ui.contactus;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.Constraints;

import com.valvonix.auth.presentation.ui.registration.dropdown_above.DropdownHintsKt;
import com.valvonix.auth.presentation.ui.registration.dropdown_above.DropdownHintsUiState;
import com.valvonix.feature.payment_methods.domain.model.PaymentMethod;
import com.valvonix.feature.payment_methods.view.components.status.PaymentMethodStatusViewKt;

import kotlin.jvm.functions.Function2;

public final class ContactUsViewLambda implements Function2 {
    public final int variant;
    public final Object param;
    public final int changed;
    public final int defaults;

    /**
     * The argument order is changed, defaults, variant, param; the three ints are easy to
     * transpose, and nothing checks that param's type matches the variant.
     */
    public ContactUsViewLambda(int changed, int defaults, int variant, Object param) {
        this.variant = variant;
        this.param = param;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Each branch casts param to its own type, so an instance built with a mismatched param
        // throws ClassCastException on its first invocation, not at construction.
        switch (variant) {
            case 0:
                {
                    ContactusViewParam viewParam = (ContactusViewParam) this.param;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return ContactUsViewKt.invokeContactUsViewWithParam$lambda$0(viewParam, changed, defaults, composer, intValue);
                }
            case 1:
                {
                    PaymentMethod paymentMethod = (PaymentMethod) this.param;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return PaymentMethodStatusViewKt.recomposePaymentMethodStatusView(paymentMethod, changed, defaults, composer, intValue);
                }
            default:
                {
                    DropdownHintsUiState hintsState = (DropdownHintsUiState) this.param;
                    SubcomposeMeasureScope scope = (SubcomposeMeasureScope) o;
                    // This branch casts o1 without unboxing it, so a null second argument reaches
                    // measureDropdownHints as null, whereas the other branches throw
                    // NullPointerException on a null int.
                    Constraints constraints = (Constraints) o1;
                    return DropdownHintsKt.measureDropdownHints(hintsState, changed, defaults, scope, constraints);
                }
        }
    }
}
