/*
 * Captures two longs, an action type, a string and an int. When Compose calls it with a Composer
 * and an int, it passes every captured value unchanged to invokeSwipeActionContentItem.
 */
package com.valvonix.quotes.presentation.view.old;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SwipeActionContentLambda implements Function2 {
    public final long $actionBackground;
    public final int $actionType;
    public final long $contentColor;
    public final String $textResId;
    public final int $value;

    /**
     * The parameter order is actionType, actionBackground, contentColor, value, textResId. The
     * target instead takes background, type, color, the string and then the int.
     */
    public SwipeActionContentLambda(int i, long j, long j2, int i2, String str) {
        this.$actionBackground = j;
        this.$actionType = i;
        this.$contentColor = j2;
        this.$textResId = str;
        this.$value = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The boxed int is unboxed in the argument list, so a null second argument throws before
        // the target is called.
        return SwipeActionContentItemKt.invokeSwipeActionContentItem(this.$actionBackground, this.$actionType, this.$contentColor, this.$textResId, this.$value, composer, ((Integer) obj2).intValue());
    }
}
