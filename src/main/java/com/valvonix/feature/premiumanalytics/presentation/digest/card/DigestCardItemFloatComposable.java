/*
 * Captures a float and, on invoke, passes it with the Composer and unboxed int to
 * loadingViewFirstPlaceholder for kind 0 or to loadingViewSecondPlaceholder otherwise.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.card;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DigestCardItemFloatComposable implements Function2 {
    public final int kind;
    public final float value;

    /**
     * The float comes first and the kind second, so arguments (8f, 1) send 8f to
     * loadingViewSecondPlaceholder.
     */
    public DigestCardItemFloatComposable(float f, int i) {
        this.kind = i;
        this.value = f;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return DigestCardItemKt.loadingViewFirstPlaceholder(this.value, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return DigestCardItemKt.loadingViewSecondPlaceholder(this.value, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
