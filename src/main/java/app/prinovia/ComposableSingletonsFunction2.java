/*
 * Adapts one of six two-argument calls to Function2, each taking a Compose Composer and an int, so
 * the same class can stand in for several composable content blocks. The kind code is fixed at
 * construction, and invoke unpacks its untyped arguments and dispatches on that code.
 */
package app.prinovia;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.bottom_sheet.ComposableSingletons$DesignSystemBottomSheetScreenKt;
import com.valvonix.feature.orders.presentation.ui.ComposableSingletons$MarginBottomSheetKt;
import com.valvonix.quotes.presentation.view.pager.ComposableSingletons$PagerTabKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletonsFunction2 implements Function2 {
    // Selects which composable lambda runs.
    public final int kind;

    public ComposableSingletonsFunction2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        // Both casts run before the switch, so arguments of the wrong type throw
        // ClassCastException for every kind. A null second argument throws NullPointerException on
        // unboxing.
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                return ComposableSingletons$PagerTabKt.invokeSelectedPagerTab(composer, intValue);
            case 1:
                return ComposableSingletons$PagerTabKt.invokeSurfacePagerTab(composer, intValue);
            case 2:
                return ComposableSingletons$PagerTabKt.invokeUnselectedPagerTab(composer, intValue);
            case 3:
                return ComposableSingletons$PagerTabKt.invokeSurfaceWrapper(composer, intValue);
            case 4:
                return ComposableSingletons$DesignSystemBottomSheetScreenKt.invokeLambda(composer, intValue);
            default:
                return ComposableSingletons$MarginBottomSheetKt.invokeLambda(composer, intValue);
        }
    }
}
