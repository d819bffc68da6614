package compat;

import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.d;

/** Abstracts layout and view-system calls gated on newer platform APIs. */
public abstract class LayoutCompat {

    /**
     * Creates an empty LineBreakConfig Builder.
     *
     * @return A newly created Builder with default values.
     */
    public static LineBreakConfig.Builder createLineBreakConfigBuilder() {
        // Each call returns a new Builder that starts from platform defaults, so callers cannot
        // share settings between layouts by accident.
        return new LineBreakConfig.Builder();
    }

    /**
     * Returns a {@link BoringLayout.Metrics} instance with the font metrics the BoringLayout
     * needs to render text, or null if the text requires a StaticLayout instead.
     *
     * @param text The string to test.
     * @param textPaint The paint with which to draw the text.
     * @param textDir The text direction heuristic.
     * @return a {@link BoringLayout.Metrics} instance, or null if the text is complex.
     */
    @Nullable
    public static BoringLayout.Metrics measureBoring(
            @NonNull final CharSequence text,
            @NonNull final TextPaint textPaint,
            @NonNull final TextDirectionHeuristic textDir
    ) {
        // The true argument turns on fallback line spacing while measuring. The null argument
        // makes the platform allocate a new Metrics object rather than fill in an existing one.
        return BoringLayout.isBoring(text, textPaint, textDir, true, null);
    }

    /**
     * Make a BoringLayout with the specified BoringLayout.Metrics.
     *
     * @param source The text to render.
     * @param paint The base paint used for rendering the text.
     * @param width The width of the layout.
     * @param align The alignment of the text, as per normal Layouts.
     * @param spacingMult The value by which each line's natural height is multiplied.
     * @param spacingAdd The value to be added to each line's natural height after multiplying by spacingMult.
     * @param metrics The font metrics obtained from isBoring.
     * @param includepad Set whether to include extra space beyond font ascent and descent.
     * @param fallbackLineSpacing If true, adapt line spacing to fit the fallback fonts.
     * @param ellipsize The type of ellipsis placement, or null if there isn't one.
     * @param ellipsizedWidth The width available for ellipsis.
     * @return A BoringLayout that renders the input.
     */
    @NonNull
    public static BoringLayout createBoringLayout(
            @NonNull final CharSequence source,
            @NonNull final TextPaint paint,
            final int width,
            @NonNull final Layout.Alignment align,
            final float spacingMult,
            final float spacingAdd,
            @NonNull final BoringLayout.Metrics metrics,
            final boolean includepad,
            final boolean fallbackLineSpacing,
            @Nullable final TextUtils.TruncateAt ellipsize,
            final int ellipsizedWidth
    ) {
        // The constructor takes fallbackLineSpacing last, after ellipsizedWidth, which differs
        // from this method's parameter order. Keep the two orders matched when editing. The
        // metrics argument is expected to come from measureBoring for the same text, paint and
        // direction.
        return new BoringLayout(source, paint, width, align, spacingMult, spacingAdd,
                metrics, includepad, ellipsize, ellipsizedWidth, fallbackLineSpacing);
    }

    /**
     * Casts a raw object to AccessibilityServicesStateChangeListener.
     *
     * @param listener The raw listener object.
     * @return The listener as a typed AccessibilityServicesStateChangeListener.
     */
    public static AccessibilityManager.AccessibilityServicesStateChangeListener asAccessibilityServicesListener(
            Object listener
    ) {
        // This is an unchecked cast. Any other object type throws ClassCastException here, and
        // null comes back as null.
        return (AccessibilityManager.AccessibilityServicesStateChangeListener) listener;
    }

    /**
     * Create an empty EditorBoundsInfo Builder.
     *
     * @return A newly created Builder with default values.
     */
    public static EditorBoundsInfo.Builder createEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    /**
     * Casts a raw object to OnBackInvokedCallback.
     *
     * @param callback The raw callback object.
     * @return The callback as a typed OnBackInvokedCallback.
     */
    public static OnBackInvokedCallback asOnBackInvokedCallback(Object callback) {
        // This is an unchecked cast. Any other object type throws ClassCastException here, and
        // null comes back as null.
        return (OnBackInvokedCallback) callback;
    }

    /**
     * Sets the {@code LineBreakConfig} to use in this StaticLayout.
     *
     * @param builder StaticLayout Builder instance.
     * @param lbc     the {@link LineBreakConfig} instance to use.
     */
    public static void setLineBreakConfig(
            @NonNull final StaticLayout.Builder builder,
            final LineBreakConfig lbc
    ) {
        // The value of lbc goes to the builder as given. No null check is made here.
        builder.setLineBreakConfig(lbc);
    }

    // --- OnBackInvokedDispatcher ---

    /**
     * Registers a callback to the OnBackInvokedDispatcher with priority 1000000.
     *
     * @param dispatcher The OnBackInvokedDispatcher to register the callback to.
     * @param callback   The callback to register.
     */
    public static void registerBackCallback(
            @NonNull final OnBackInvokedDispatcher dispatcher,
            @NonNull final d callback
    ) {
        // 1000000 is the platform's PRIORITY_OVERLAY, which is above PRIORITY_DEFAULT (0). This
        // callback therefore takes back events ahead of callbacks registered at default priority.
        dispatcher.registerOnBackInvokedCallback(
                1000000,
                callback
        );
    }
}
