/*
 * Packs a navigation controller and an integer into a reusable two-argument callback that re-runs
 * one of six payment-method screen functions. The selector fixed at construction picks the screen.
 * Each screen function receives the stored controller and integer first, then the composer and
 * unboxed int supplied at call time, and the chosen function's return value is passed back.
 */
package com.valvonix.feature.payment_methods.view.screens.add_image;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import com.valvonix.feature.payment_methods.view.screens.PaymentMethodFailureScreenKt;
import com.valvonix.feature.payment_methods.view.screens.add_payment.AddPaymentTypeScreenKt;
import com.valvonix.feature.payment_methods.view.screens.edit_payment.EditPaymentScreenKt;
import com.valvonix.feature.payment_methods.view.screens.payment_method.PaymentMethodScreenKt;
import com.valvonix.feature.payment_methods.view.screens.props_screens.AddPropsScreenKt;

import kotlin.jvm.functions.Function2;

public final class AddImageContentFunction implements Function2 {
    // Selects which screen this instance recomposes.
    public final int actionId;
    public final NavHostController navController;
    /**
     * Passed as the second argument to every screen function, ahead of the call-time composer and
     * flags.
     */
    public final int changed;

    /**
     * Parameter order differs from field meaning: the second parameter becomes changed and the
     * third becomes actionId, so new AddImageContentFunction(nav, 1, 3) stores changed 1 and calls
     * renderPaymentMethodScreen.
     */
    public AddImageContentFunction(NavHostController navHostController, int i, int i2) {
        this.actionId = i2;
        this.navController = navHostController;
        this.changed = i;
    }

    /**
     * The second argument must be a non-null Integer, because unboxing null throws
     * NullPointerException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.actionId) {
            case 0:
                return AddImageScreenKt.recomposeAddImageScreen(this.navController, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return AddPaymentTypeScreenKt.recomposeAddPaymentTypeScreen(this.navController, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return EditPaymentScreenKt.recomposeEditPaymentScreen(this.navController, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return PaymentMethodScreenKt.renderPaymentMethodScreen(this.navController, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return AddPropsScreenKt.reinvokeAddPropsScreen(this.navController, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            // Any selector outside 0 to 4, including negative values, falls through to the failure
            // screen function.
            default:
                return PaymentMethodFailureScreenKt.recomposeScreen(this.navController, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
