/*
 * Restart callback shared by the html text composable and the finance tab, which take the same
 * five captured arguments: text, modifier, a one-argument callback and two ints. Kind 0 restarts
 * recomposeHtmlText and every other kind recomposeTabFinance. Each target receives the captures
 * followed by the Composer and Integer from invoke.
 */
package com.valvonix.uikit.view.html_text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.valvonix.feature.payment_methods.view.components.tabFinance.TabFinanceKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HtmlTextContent implements Function2 {
    public final int kind;
    public final String text;
    public final Modifier modifier;
    public final Function1 callback;
    public final int changed;
    /**
     * Forwarded as is beside changed; this class applies neither value.
     */
    public final int mask;

    public HtmlTextContent(String text, Modifier modifier, Function1 callback, int changed, int mask, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.callback = callback;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                return HtmlTextKt.recomposeHtmlText(text, modifier, callback, changed, mask, (Composer) p1, (Integer) p2);
            default:
                return TabFinanceKt.recomposeTabFinance(text, modifier, callback, changed, mask, (Composer) p1, (Integer) p2);
        }
    }
}
