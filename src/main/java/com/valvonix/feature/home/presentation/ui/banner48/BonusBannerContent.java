/*
 * Captures a title, a float value and a subtitle so that a later call with a Composer and an
 * Integer renders bonus banner content through BonusBannerViewKt.bonusBannerContent.
 */
package com.valvonix.feature.home.presentation.ui.banner48;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BonusBannerContent implements Function2 {
    public final String title;
    public final float value;
    public final String subtitle;

    /**
     * The argument order differs from the field order: both strings come before the float.
     */
    public BonusBannerContent(String str, String str2, float f) {
        this.title = str;
        this.value = f;
        this.subtitle = str2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The Integer second argument is unboxed and passed after the captured values.
        return BonusBannerViewKt.bonusBannerContent(this.title, this.value, this.subtitle, composer, ((Integer) obj2).intValue());
    }
}
