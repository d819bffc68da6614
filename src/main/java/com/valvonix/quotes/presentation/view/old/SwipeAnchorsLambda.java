/*
 * Builds the anchors for a draggable item: given a DraggableAnchorsConfig, it calls
 * configureAnchors with the captured flag and float offset. The constructor takes the offset first
 * and the flag second.
 */
package com.valvonix.quotes.presentation.view.old;

import androidx.compose.foundation.gestures.DraggableAnchorsConfig;

import kotlin.jvm.functions.Function1;

public final class SwipeAnchorsLambda implements Function1 {
    public final boolean $antiAboarderMode;
    public final float $offset;

    public SwipeAnchorsLambda(float f, boolean z) {
        this.$antiAboarderMode = z;
        this.$offset = f;
    }

    @Override
    public final Object invoke(Object obj) {
        return SwipeAbleItemViewSimpleKt.configureAnchors(this.$antiAboarderMode, this.$offset, (DraggableAnchorsConfig) obj);
    }
}
