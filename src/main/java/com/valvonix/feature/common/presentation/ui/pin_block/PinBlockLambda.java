/*
 * Captures a Context and a Function0 in a no-argument Kotlin function that forwards both to one of
 * two PinBlockKt click functions: variant 0 reaches btnValueItem$lambda$44$lambda$43, and every
 * other value reaches btnIconItemOnClick.
 */
package com.valvonix.feature.common.presentation.ui.pin_block;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class PinBlockLambda implements Function0 {
    public final int variant;
    public final Context context;
    public final Function0 callback;

    public PinBlockLambda(Context context, Function0 callback, int variant) {
        this.variant = variant;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return PinBlockKt.btnValueItem$lambda$44$lambda$43(context, callback);
            default:
                return PinBlockKt.btnIconItemOnClick(context, callback);
        }
    }
}
