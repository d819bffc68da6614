/*
 * Supplies the content of payment methods navigation destinations through one Function4 class that
 * captures a NavHostController and a selector. invoke converts the scope, back stack entry,
 * Composer and boxed int. It then calls the PaymentMethodsScreensKt body the selector names, with
 * the controller first, and returns its result.
 */
package app.nav.bridge;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import com.valvonix.coordinator.presentation.service.compose.screen.PaymentMethodsScreensKt;

import kotlin.jvm.functions.Function4;

// Payment methods destination content that captured the NavHostController; `selector` picks which body runs.
public final class PaymentMethodsRouter implements Function4 {
    public final int selector;
    /**
     * The same controller is passed to every body this instance runs.
     */
    public final NavHostController controller;

    public PaymentMethodsRouter(NavHostController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        AnimatedContentScope transitionScope = (AnimatedContentScope) arg1;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) arg2;
        Composer composer = (Composer) arg3;
        // A null fourth argument throws NullPointerException here, before any body is chosen.
        int changed = ((Integer) arg4).intValue();
        // Example: selector 3 calls PaymentMethodsScreensKt.g, while 7 and any value outside 0 to
        // 6 fall to PaymentMethodsScreensKt.f.
        switch (selector) {
            case 0: return PaymentMethodsScreensKt.c(this.controller, transitionScope, backStackEntry, composer, changed);
            case 1: return PaymentMethodsScreensKt.b(this.controller, transitionScope, backStackEntry, composer, changed);
            case 2: return PaymentMethodsScreensKt.h(this.controller, transitionScope, backStackEntry, composer, changed);
            case 3: return PaymentMethodsScreensKt.g(this.controller, transitionScope, backStackEntry, composer, changed);
            case 4: return PaymentMethodsScreensKt.d(this.controller, transitionScope, backStackEntry, composer, changed);
            case 5: return PaymentMethodsScreensKt.e(this.controller, transitionScope, backStackEntry, composer, changed);
            case 6: return PaymentMethodsScreensKt.a(this.controller, transitionScope, backStackEntry, composer, changed);
            default: return PaymentMethodsScreensKt.f(this.controller, transitionScope, backStackEntry, composer, changed);
        }
    }
}
