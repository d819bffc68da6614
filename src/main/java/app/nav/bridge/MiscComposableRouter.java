/*
 * Groups four-argument composable bodies whose first two parameters differ in type behind one
 * Function4 class holding only a selector. Each case casts its own arguments, so what the first
 * two must be depends on the selector. Selectors 0 to 4 take an AnimatedContentScope and a
 * NavBackStackEntry, 5 takes a LazyItemScope and an Integer, and 6 and the default take two
 * Booleans.
 */
package app.nav.bridge;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import com.valvonix.coordinator.presentation.service.compose.screen.ComposableSingletons$VerifyScreensKt;
import com.valvonix.feature.common.presentation.ui.support_card.ComposableSingletons$SupportCardKt;
import com.valvonix.feature.contactus.presentation.contactus.ComposableSingletons$ContactusScreenKt;
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.scene.ComposableSingletons$PageeLoadingScenesKt;

import kotlin.jvm.functions.Function4;

// Four-argument composable lambdas of differing parameter types; `selector` picks which body runs.
public final class MiscComposableRouter implements Function4 {
    public final int selector;

    public MiscComposableRouter(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4) {
        // Because the casts happen per branch, a Boolean pair sent to selector 0 throws
        // ClassCastException, while the same pair sent to 6 succeeds.
        switch (selector) {
            case 0: return ComposableSingletons$VerifyScreensKt.e((AnimatedContentScope) arg1, (NavBackStackEntry) arg2, (Composer) arg3, ((Integer) arg4).intValue());
            case 1: return ComposableSingletons$VerifyScreensKt.f((AnimatedContentScope) arg1, (NavBackStackEntry) arg2, (Composer) arg3, ((Integer) arg4).intValue());
            case 2: return ComposableSingletons$VerifyScreensKt.c((AnimatedContentScope) arg1, (NavBackStackEntry) arg2, (Composer) arg3, ((Integer) arg4).intValue());
            case 3: return ComposableSingletons$VerifyScreensKt.a((AnimatedContentScope) arg1, (NavBackStackEntry) arg2, (Composer) arg3, ((Integer) arg4).intValue());
            case 4: return ComposableSingletons$VerifyScreensKt.b((AnimatedContentScope) arg1, (NavBackStackEntry) arg2, (Composer) arg3, ((Integer) arg4).intValue());
            // arg2 stays a boxed Integer here; only the fourth argument is unboxed to int in every
            // case, so a null there throws NullPointerException.
            case 5: return ComposableSingletons$PageeLoadingScenesKt.b((LazyItemScope) arg1, (Integer) arg2, (Composer) arg3, ((Integer) arg4).intValue());
            case 6: return ComposableSingletons$SupportCardKt.a((Boolean) arg1, (Boolean) arg2, (Composer) arg3, ((Integer) arg4).intValue());
            // Reached by 7 and by any value outside 0 to 6.
            default: return ComposableSingletons$ContactusScreenKt.a((Boolean) arg1, (Boolean) arg2, (Composer) arg3, ((Integer) arg4).intValue());
        }
    }
}
