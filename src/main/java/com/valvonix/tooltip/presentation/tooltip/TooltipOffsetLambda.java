/*
 * A tap handler that casts its single argument to an Offset, passes it to onTap and returns that
 * call's result.
 */
package com.valvonix.tooltip.presentation.tooltip;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class TooltipOffsetLambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return TooltipScreenKt$TooltipScreen$4$1.onTap((Offset) obj);
    }
}
