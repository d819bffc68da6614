/*
 * Holds a progress shimmer's enabled flag, start and end color values and dp size. It forwards
 * them, with the Composer and Integer passed to invoke, to
 * AppBarProgressShimmerKt.invokeProgressShimmer. There is no id, so every call takes this one
 * path.
 */
package com.valvonix.feature.payment_methods.view.components.old;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AppBarProgressShimmerLambda implements Function2 {
    public final long endColor;
    public final boolean enabled;
    public final int heightDp;
    public final long startColor;
    public final int widthDp;

    /**
     * Values are stored exactly as given, with no range checks on the sizes or colors.
     */
    public AppBarProgressShimmerLambda(long startColor, long endColor, int widthDp, int heightDp, boolean enabled) {
        this.enabled = enabled;
        this.startColor = startColor;
        this.endColor = endColor;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        return AppBarProgressShimmerKt.invokeProgressShimmer(this.enabled, this.startColor, this.endColor, this.widthDp, this.heightDp, composer, ((Integer) p2).intValue());
    }
}
