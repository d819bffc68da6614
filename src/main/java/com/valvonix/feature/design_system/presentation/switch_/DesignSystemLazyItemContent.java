/*
 * Captures a String and a variant and exposes a four-argument Kotlin function for lazy-list item
 * content. invoke() casts the item scope, index, Composer and flags, inserts the stored text as
 * the third argument, forwards everything to a card-screen or input-screen item lambda and returns
 * its result.
 */
package com.valvonix.feature.design_system.presentation.switch_;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.valvonix.feature.design_system.presentation.input.DesignSystemInputScreenKt;

import kotlin.jvm.functions.Function4;

public final class DesignSystemLazyItemContent implements Function4 {
    // Selects which list item lambda invoke() runs.
    public final int variant;
    public final String text;

    public DesignSystemLazyItemContent(String str, int i) {
        variant = i;
        text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Variant 0 selects the card block, 1 the input text block, and 2 or any other value the
        // big-title block.
        switch (variant) {
            case 0:
                return DesignSystemCardScreenKt.testBlockListItems$lambda6$lambda5((LazyItemScope) obj, ((Integer) obj2).intValue(), text, (Composer) obj3, ((Integer) obj4).intValue());
            case 1:
                return DesignSystemInputScreenKt.textBlockAllSection$lambda17$lambda16((LazyItemScope) obj, ((Integer) obj2).intValue(), text, (Composer) obj3, ((Integer) obj4).intValue());
            default:
                return DesignSystemInputScreenKt.titleBigBlockAllSection$lambda57((LazyItemScope) obj, ((Integer) obj2).intValue(), text, (Composer) obj3, ((Integer) obj4).intValue());
        }
    }
}
