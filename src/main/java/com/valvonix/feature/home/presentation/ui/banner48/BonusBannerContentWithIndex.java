/*
 * Holds a title, a float value, a subtitle and an index. When invoked with a Composer and an
 * Integer, it forwards all of them to BonusBannerViewKt.bonusBannerContentWithIndex.
 */
package com.valvonix.feature.home.presentation.ui.banner48;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BonusBannerContentWithIndex implements Function2 {
    public final String title;
    public final float value;
    public final String subtitle;
    public final int index;

    /**
     * The index comes first and the float last, so callers pass index, title, subtitle, value in
     * that order.
     */
    public BonusBannerContentWithIndex(int i, String str, String str2, float f) {
        this.title = str;
        this.value = f;
        this.subtitle = str2;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        return BonusBannerViewKt.bonusBannerContentWithIndex(this.title, this.value, this.subtitle, this.index, composer, ((Integer) obj2).intValue());
    }
}
