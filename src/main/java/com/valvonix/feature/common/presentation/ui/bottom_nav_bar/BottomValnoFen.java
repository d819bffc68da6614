/*
 * Turns one stored target into a one-argument Kotlin function whose meaning depends on variant.
 * Variants 0 and 1 treat target as a Function1 and pass a LayoutCoordinates to BottomNavBarKt
 * positioning functions. Any other value treats it as a BottomNavBarVM and passes a Pair to
 * handleTradingPosition.
 */
package com.valvonix.feature.common.presentation.ui.bottom_nav_bar;

import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class BottomValnoFen implements Function1 {
    public final int variant;
    public final Object target;

    public BottomValnoFen(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        // Both target and the argument are cast according to the variant, so a mismatch throws
        // ClassCastException only when invoke runs.
        switch (variant) {
            case 0:
                return BottomNavBarKt.floatingTradeItemOnPositioned$lambda$14$lambda$13((Function1) target, (LayoutCoordinates) o);
            case 1:
                return BottomNavBarKt.bottomNavItemOnPositioned((Function1) target, (LayoutCoordinates) o);
            default:
                return BottomNavBarVM$onClickTrading$1.handleTradingPosition((BottomNavBarVM) target, (Pair) o);
        }
    }
}
