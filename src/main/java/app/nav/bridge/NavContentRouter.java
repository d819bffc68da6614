/*
 * Provides navigation destination content for bodies that need a ComposeScreen, through one
 * Function4 class that captures the screen and a selector at construction. invoke converts the
 * scope, back stack entry, Composer and boxed int. It then calls the body the selector names with
 * the screen placed first and returns its result. Selector 0 goes to AuthScreensKt, 1 to 18 go to
 * ComposeNavHostKt, and 19 plus every other value go to VerifyScreensKt.
 */
package app.nav.bridge;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import com.valvonix.coordinator.presentation.service.compose.screen.AuthScreensKt;
import com.valvonix.coordinator.presentation.service.compose.screen.ComposeNavHostKt;
import com.valvonix.coordinator.presentation.service.compose.screen.VerifyScreensKt;
import com.valvonix.domain.coordinator.entity.ComposeScreen;

import kotlin.jvm.functions.Function4;

// Navigation destination content that captured a ComposeScreen; `selector` picks which body runs.
public final class NavContentRouter implements Function4 {
    public final int selector;
    /**
     * Passed unchanged as the first argument to whichever body runs; no null check is made here.
     */
    public final ComposeScreen screen;

    public NavContentRouter(ComposeScreen screen, int selector) {
        this.selector = selector;
        this.screen = screen;
    }

    /**
     * The caller fixes the argument order as scope, back stack entry, Composer, then a boxed int;
     * a mismatch fails at the casts below before any body runs.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        // Read into a local once, so every branch passes the same screen value.
        ComposeScreen capturedScreen = this.screen;
        AnimatedContentScope transitionScope = (AnimatedContentScope) arg1;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) arg2;
        Composer composer = (Composer) arg3;
        // Unboxing before the switch means a null fourth argument throws NullPointerException
        // whatever the selector.
        int changed = ((Integer) arg4).intValue();
        // Example: an instance built with selector 10 calls ComposeNavHostKt.z(screen, scope,
        // entry, composer, changed) on each invoke, and one built with 19 calls VerifyScreensKt.a.
        switch (selector) {
            case 0: {
                return AuthScreensKt.a(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 1: {
                return ComposeNavHostKt.d(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 2: {
                return ComposeNavHostKt.t(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 3: {
                return ComposeNavHostKt.h(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 4: {
                return ComposeNavHostKt.c(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 5: {
                return ComposeNavHostKt.u(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 6: {
                return ComposeNavHostKt.n(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 7: {
                return ComposeNavHostKt.b(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 8: {
                return ComposeNavHostKt.r(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 9: {
                return ComposeNavHostKt.k(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 10: {
                return ComposeNavHostKt.z(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 11: {
                return ComposeNavHostKt.m(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 12: {
                return ComposeNavHostKt.e(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 13: {
                return ComposeNavHostKt.s(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 14: {
                return ComposeNavHostKt.l(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 15: {
                return ComposeNavHostKt.p(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 16: {
                return ComposeNavHostKt.A(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 17: {
                return ComposeNavHostKt.x(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 18: {
                return ComposeNavHostKt.g(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            case 19: {
                // Here the bodies leave ComposeNavHostKt: 19 picks VerifyScreensKt.a and the
                // default picks VerifyScreensKt.b.
                return VerifyScreensKt.a(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
            // Catches 20 and any value outside 0 to 19, so a mistyped selector shows this
            // verification body instead of throwing.
            default: {
                return VerifyScreensKt.b(capturedScreen, transitionScope, backStackEntry, composer, changed);
            }
        }
    }
}
