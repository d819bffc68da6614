/*
 * Holds a context and its display metrics, read once in the constructor, and hands those metrics
 * to each new font builder and solid pen builder it creates.
 */
package com.ixvevio.extensions.builders.base;

import android.content.Context;
import android.util.DisplayMetrics;

public abstract class IxveVioBuilderBase {
    public final Context context;
    public final DisplayMetrics displayMetrics;

    public IxveVioBuilderBase(Context context) {
        this.context = context;
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    public FontStyleBuilder newFont() {
        return new FontStyleBuilder(displayMetrics);
    }

    public PenStyleBuilder.SolidPenStyleBuilder newPen() {
        return new PenStyleBuilder.SolidPenStyleBuilder(displayMetrics);
    }
}
