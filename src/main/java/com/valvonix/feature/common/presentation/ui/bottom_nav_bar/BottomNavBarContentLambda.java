/*
 * Binds a BottomNavBarItemUiState into a two-argument Kotlin function that takes a Composer and a
 * boxed int, and forwards to one of two BottomNavBarKt functions chosen by the variant set at
 * construction.
 */
package com.valvonix.feature.common.presentation.ui.bottom_nav_bar;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BottomNavBarContentLambda implements Function2 {
    public final int variant;
    public final BottomNavBarItemUiState item;

    public BottomNavBarContentLambda(BottomNavBarItemUiState item, int variant) {
        this.variant = variant;
        this.item = item;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // Variant 0 reaches bottomNavigationItemContent$lambda$11$lambda$10, and every other value
        // draws the item icon.
        switch (variant) {
            case 0:
                return BottomNavBarKt.bottomNavigationItemContent$lambda$11$lambda$10(item, composer, intValue);
            default:
                return BottomNavBarKt.bottomNavigationItemIcon(item, composer, intValue);
        }
    }
}
