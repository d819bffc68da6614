/*
 * Captures a text, a style and an int. On invoke it forwards them, with the Composer and unboxed
 * int, to errorView for kind 0 or to digestCardItemWithStyle for any other kind.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.card;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DigestCardItemComposableBlock implements Function2 {
    public final int kind;
    public final DigestCardItemStyle style;
    public final int changed;
    public final String text;

    /**
     * The kind is the last argument and the forwarded int is the third, so new
     * DigestCardItemComposableBlock(s, st, 5, 0) leads to errorView(s, st, 5, composer, n).
     */
    public DigestCardItemComposableBlock(String str, DigestCardItemStyle digestCardItemStyle, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.style = digestCardItemStyle;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return DigestCardItemKt.errorView(this.text, this.style, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return DigestCardItemKt.digestCardItemWithStyle(this.text, this.style, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
