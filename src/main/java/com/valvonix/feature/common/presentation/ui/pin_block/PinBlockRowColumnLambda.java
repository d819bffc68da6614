/*
 * Binds an int id into a three-argument Kotlin function that takes a receiver scope, a Composer
 * and a boxed int. It sends them either to the pin-block icon label inside a RowScope or to the
 * tabs-block column content inside a ColumnScope.
 */
package com.valvonix.feature.common.presentation.ui.pin_block;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.valvonix.account.presentation.account_selection_bs.tabs.TabsBlockKt;

import kotlin.jvm.functions.Function3;

public final class PinBlockRowColumnLambda implements Function3 {
    public final int variant;
    public final int id;

    public PinBlockRowColumnLambda(int id, int variant) {
        this.variant = variant;
        this.id = id;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        // Variant 0 expects a RowScope and any other value a ColumnScope. The cast runs before the
        // target, so a wrong receiver fails with ClassCastException before anything is drawn.
        switch (variant) {
            case 0:
                {
                    RowScope scope = (RowScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return PinBlockKt.btnIconLabel(id, scope, composer, intValue);
                }
            default:
                {
                    ColumnScope scope = (ColumnScope) o;
                    Composer composer = (Composer) o1;
                    int intValue = (Integer) o2;
                    return TabsBlockKt.tabsBlockColumnContent(id, scope, composer, intValue);
                }
        }
    }
}
