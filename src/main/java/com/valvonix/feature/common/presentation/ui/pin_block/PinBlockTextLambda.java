/*
 * Binds a String, a Function0 callback and a changed value into a two-argument Kotlin function
 * that takes a Composer and a boxed int. It forwards all five to the pin-block value item when
 * variant is 0, or to the design-system main item for every other value.
 */
package com.valvonix.feature.common.presentation.ui.pin_block;

import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.main.DesignSystemMainScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PinBlockTextLambda implements Function2 {
    public final int variant;
    public final String text;
    public final Function0 callback;
    public final int changed;

    public PinBlockTextLambda(String text, Function0 callback, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Composer composer = (Composer) o;
        // A null or non-Integer second argument fails here, before either target is reached.
        int intValue = (Integer) o1;
        switch (variant) {
            case 0:
                return PinBlockKt.btnValueItemUpdate$lambda$48(text, callback, changed, composer, intValue);
            default:
                return DesignSystemMainScreenKt.recomposeDesignSystemMainItem(text, callback, changed, composer, intValue);
        }
    }
}
