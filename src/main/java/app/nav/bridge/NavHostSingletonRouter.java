/*
 * Supplies navigation destination content that needs no captured value, through one Function4
 * class whose only state is a selector set at construction. invoke converts the scope, back stack
 * entry, Composer and boxed int before branching. It then passes them unchanged to the body the
 * selector names and returns its result. Selectors 0 to 26 reach
 * ComposableSingletons$ComposeNavHostKt, while 27, 28 and every other value reach
 * ComposableSingletons$DesignSystemScreensKt, so the class spans two host files.
 */
package app.nav.bridge;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import com.valvonix.coordinator.presentation.service.compose.screen.ComposableSingletons$ComposeNavHostKt;
import com.valvonix.coordinator.presentation.service.compose.screen.ComposableSingletons$DesignSystemScreensKt;

import kotlin.jvm.functions.Function4;

// Navigation destination content without captured state; `selector` picks which body runs.
public final class NavHostSingletonRouter implements Function4 {
    /**
     * Final and read only inside invoke, so an instance keeps one destination for its whole life,
     * and two instances with the same value behave alike.
     */
    public final int selector;

    public NavHostSingletonRouter(int selector) {
        this.selector = selector;
    }

    /**
     * The four parameters arrive as Object because Function4 is implemented without type
     * arguments, so type checks rest on the casts below.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        AnimatedContentScope transitionScope = (AnimatedContentScope) arg1;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) arg2;
        Composer composer = (Composer) arg3;
        // Unboxed before the switch, so a null here throws NullPointerException for every
        // selector.
        int changed = ((Integer) arg4).intValue();
        // Example: selector 5 calls ComposableSingletons$ComposeNavHostKt.f with the converted
        // arguments, and selector 27 calls ComposableSingletons$DesignSystemScreensKt.t.
        switch (selector) {
            case 0: return ComposableSingletons$ComposeNavHostKt.h(transitionScope, backStackEntry, composer, changed);
            case 1: return ComposableSingletons$ComposeNavHostKt.E(transitionScope, backStackEntry, composer, changed);
            case 2: return ComposableSingletons$ComposeNavHostKt.B(transitionScope, backStackEntry, composer, changed);
            case 3: return ComposableSingletons$ComposeNavHostKt.r(transitionScope, backStackEntry, composer, changed);
            case 4: return ComposableSingletons$ComposeNavHostKt.I(transitionScope, backStackEntry, composer, changed);
            case 5: return ComposableSingletons$ComposeNavHostKt.f(transitionScope, backStackEntry, composer, changed);
            case 6: return ComposableSingletons$ComposeNavHostKt.O(transitionScope, backStackEntry, composer, changed);
            case 7: return ComposableSingletons$ComposeNavHostKt.m(transitionScope, backStackEntry, composer, changed);
            case 8: return ComposableSingletons$ComposeNavHostKt.L(transitionScope, backStackEntry, composer, changed);
            case 9: return ComposableSingletons$ComposeNavHostKt.F(transitionScope, backStackEntry, composer, changed);
            case 10: return ComposableSingletons$ComposeNavHostKt.j(transitionScope, backStackEntry, composer, changed);
            case 11: return ComposableSingletons$ComposeNavHostKt.u(transitionScope, backStackEntry, composer, changed);
            case 12: return ComposableSingletons$ComposeNavHostKt.D(transitionScope, backStackEntry, composer, changed);
            case 13: return ComposableSingletons$ComposeNavHostKt.v(transitionScope, backStackEntry, composer, changed);
            // Each number is a contract with the code that constructs this class; giving an
            // existing number to another body changes what that caller shows.
            case 14: return ComposableSingletons$ComposeNavHostKt.x(transitionScope, backStackEntry, composer, changed);
            case 15: return ComposableSingletons$ComposeNavHostKt.C(transitionScope, backStackEntry, composer, changed);
            case 16: return ComposableSingletons$ComposeNavHostKt.w(transitionScope, backStackEntry, composer, changed);
            case 17: return ComposableSingletons$ComposeNavHostKt.b(transitionScope, backStackEntry, composer, changed);
            case 18: return ComposableSingletons$ComposeNavHostKt.G(transitionScope, backStackEntry, composer, changed);
            case 19: return ComposableSingletons$ComposeNavHostKt.i(transitionScope, backStackEntry, composer, changed);
            case 20: return ComposableSingletons$ComposeNavHostKt.o(transitionScope, backStackEntry, composer, changed);
            case 21: return ComposableSingletons$ComposeNavHostKt.P(transitionScope, backStackEntry, composer, changed);
            case 22: return ComposableSingletons$ComposeNavHostKt.k(transitionScope, backStackEntry, composer, changed);
            case 23: return ComposableSingletons$ComposeNavHostKt.A(transitionScope, backStackEntry, composer, changed);
            case 24: return ComposableSingletons$ComposeNavHostKt.R(transitionScope, backStackEntry, composer, changed);
            case 25: return ComposableSingletons$ComposeNavHostKt.H(transitionScope, backStackEntry, composer, changed);
            case 26: return ComposableSingletons$ComposeNavHostKt.t(transitionScope, backStackEntry, composer, changed);
            // From here on the bodies come from the design system screen file, though the argument
            // list stays the same.
            case 27: return ComposableSingletons$DesignSystemScreensKt.t(transitionScope, backStackEntry, composer, changed);
            case 28: return ComposableSingletons$DesignSystemScreensKt.z(transitionScope, backStackEntry, composer, changed);
            // Reached by 29 and by any value outside 0 to 28, including negatives.
            default: return ComposableSingletons$DesignSystemScreensKt.d(transitionScope, backStackEntry, composer, changed);
        }
    }
}
