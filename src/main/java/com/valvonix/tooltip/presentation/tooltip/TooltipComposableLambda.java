/*
 * A stateless function that casts its arguments to a Composer and an int and hands them to
 * composeFullSizeBox, so every instance behaves alike.
 */
package com.valvonix.tooltip.presentation.tooltip;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TooltipComposableLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ComposableSingletons$TooltipScreenKt.composeFullSizeBox((Composer) obj, ((Integer) obj2).intValue());
    }
}
