/*
 * Supplies the content of design system and verification navigation destinations through one
 * Function4 class whose only state is a selector fixed at construction. invoke receives the
 * animated content scope, the back stack entry, the Composer and a boxed int, and converts all
 * four before branching. It then passes them in the same order to the body the selector names and
 * returns that body's result. Selectors 0 to 27 reach ComposableSingletons$DesignSystemScreensKt,
 * while 28 and every other value reach ComposableSingletons$VerifyScreensKt.
 */
package app.nav.bridge;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import com.valvonix.coordinator.presentation.service.compose.screen.ComposableSingletons$DesignSystemScreensKt;
import com.valvonix.coordinator.presentation.service.compose.screen.ComposableSingletons$VerifyScreensKt;

import kotlin.jvm.functions.Function4;

// Design system and verification destination content; `selector` picks which body runs.
public final class DesignSystemScreenRouter implements Function4 {
    /**
     * Each value maps to exactly one destination body; renumbering a case changes the content
     * shown for every constructor call that passes that number.
     */
    public final int selector;

    public DesignSystemScreenRouter(int selector) {
        this.selector = selector;
    }

    /**
     * Parameters are Object because Function4 is implemented without type arguments, so callers
     * must pass exactly the types cast below.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        // All casts and the unboxing run before the switch, so an argument of the wrong type, or a
        // null fourth argument, throws for every selector rather than only for some.
        AnimatedContentScope contentScope = (AnimatedContentScope) arg1;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) arg2;
        Composer c = (Composer) arg3;
        // The local composer holds the int fourth argument while c holds the Composer, and the
        // bodies receive c before composer.
        int composer = ((Integer) arg4).intValue();
        // Example: selector 12 calls ComposableSingletons$DesignSystemScreensKt.w with the four
        // converted arguments, and selector 28 calls ComposableSingletons$VerifyScreensKt.g.
        switch (selector) {
            case 0: return ComposableSingletons$DesignSystemScreensKt.c(contentScope, navBackStackEntry, c, composer);
            case 1: return ComposableSingletons$DesignSystemScreensKt.D(contentScope, navBackStackEntry, c, composer);
            case 2: return ComposableSingletons$DesignSystemScreensKt.n(contentScope, navBackStackEntry, c, composer);
            case 3: return ComposableSingletons$DesignSystemScreensKt.o(contentScope, navBackStackEntry, c, composer);
            case 4: return ComposableSingletons$DesignSystemScreensKt.q(contentScope, navBackStackEntry, c, composer);
            case 5: return ComposableSingletons$DesignSystemScreensKt.m(contentScope, navBackStackEntry, c, composer);
            case 6: return ComposableSingletons$DesignSystemScreensKt.l(contentScope, navBackStackEntry, c, composer);
            case 7: return ComposableSingletons$DesignSystemScreensKt.b(contentScope, navBackStackEntry, c, composer);
            case 8: return ComposableSingletons$DesignSystemScreensKt.i(contentScope, navBackStackEntry, c, composer);
            case 9: return ComposableSingletons$DesignSystemScreensKt.f(contentScope, navBackStackEntry, c, composer);
            case 10: return ComposableSingletons$DesignSystemScreensKt.e(contentScope, navBackStackEntry, c, composer);
            case 11: return ComposableSingletons$DesignSystemScreensKt.k(contentScope, navBackStackEntry, c, composer);
            case 12: return ComposableSingletons$DesignSystemScreensKt.w(contentScope, navBackStackEntry, c, composer);
            case 13: return ComposableSingletons$DesignSystemScreensKt.j(contentScope, navBackStackEntry, c, composer);
            case 14: return ComposableSingletons$DesignSystemScreensKt.g(contentScope, navBackStackEntry, c, composer);
            case 15: return ComposableSingletons$DesignSystemScreensKt.C(contentScope, navBackStackEntry, c, composer);
            case 16: return ComposableSingletons$DesignSystemScreensKt.y(contentScope, navBackStackEntry, c, composer);
            case 17: return ComposableSingletons$DesignSystemScreensKt.h(contentScope, navBackStackEntry, c, composer);
            case 18: return ComposableSingletons$DesignSystemScreensKt.u(contentScope, navBackStackEntry, c, composer);
            case 19: return ComposableSingletons$DesignSystemScreensKt.B(contentScope, navBackStackEntry, c, composer);
            case 20: return ComposableSingletons$DesignSystemScreensKt.r(contentScope, navBackStackEntry, c, composer);
            case 21: return ComposableSingletons$DesignSystemScreensKt.p(contentScope, navBackStackEntry, c, composer);
            case 22: return ComposableSingletons$DesignSystemScreensKt.A(contentScope, navBackStackEntry, c, composer);
            case 23: return ComposableSingletons$DesignSystemScreensKt.v(contentScope, navBackStackEntry, c, composer);
            case 24: return ComposableSingletons$DesignSystemScreensKt.s(contentScope, navBackStackEntry, c, composer);
            case 25: return ComposableSingletons$DesignSystemScreensKt.a(contentScope, navBackStackEntry, c, composer);
            case 26: return ComposableSingletons$DesignSystemScreensKt.E(contentScope, navBackStackEntry, c, composer);
            case 27: return ComposableSingletons$DesignSystemScreensKt.x(contentScope, navBackStackEntry, c, composer);
            case 28: return ComposableSingletons$VerifyScreensKt.g(contentScope, navBackStackEntry, c, composer);
            // Catches 29 and any value outside 0 to 28, including negatives, so an out-of-range
            // selector shows this verification body instead of failing.
            default: return ComposableSingletons$VerifyScreensKt.d(contentScope, navBackStackEntry, c, composer);
        }
    }
}
