/*
 * Builds one pie segment through chained calls. The concrete subclass creates a fresh PieSegment,
 * and each with* method sets fill, stroke, title, title style or value on it. Shorter overloads of
 * withStrokeStyle and withTitleStyle fill in defaults and call the next longer overload through
 * self(). The overloads that build pen and font styles also pass along the stored DisplayMetrics.
 * build() returns the configured segment.
 */
package com.ixvevio.extensions.builders;

import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.ixvevio.charting.visuals.renderableSeries.IPieSegment;
import com.ixvevio.charting.visuals.renderableSeries.PieSegment;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.RadialGradientBrushStyle;
import com.ixvevio.drawing.common.SolidBrushStyle;
import com.ixvevio.extensions.builders.base.FontStyleBuilder;
import com.ixvevio.extensions.builders.base.PenStyleBuilder;

public abstract class PieSegmentsBuilderBase<TSegment extends IPieSegment, TBuilder extends PieSegmentsBuilderBase<TSegment, TBuilder>> {

    /**
     * Default thickness used when withStrokeStyle is given only a color.
     */
    public static final float DEFAULT_STROKE_THICKNESS = 2f;
    /**
     * Anti-aliasing is off unless the three-argument withStrokeStyle is used.
     */
    public static final boolean DEFAULT_ANTIALIASING_MODE = false;

    public final PieSegment segment;
    /**
     * Passed to the pen and font style builders, and not used otherwise.
     */
    public final DisplayMetrics metrics;

    public PieSegmentsBuilderBase(PieSegment segment, DisplayMetrics metrics) {
        this.segment = segment;
        this.metrics = metrics;
    }

    public TSegment build() {
        return (TSegment) segment;
    }

    public TBuilder withFillColor(@ColorInt int color) {
        // Each fill call replaces the segment's fill style, so whichever solid or radial call
        // comes last wins.
        final SolidBrushStyle brush = new SolidBrushStyle(color);

        segment.setFillStyle(brush);

        return (TBuilder) self();
    }

    public TBuilder withRadialGradientColors(int fromColor, int toColor) {
        // Also replaces any earlier fill, with a gradient from fromColor to toColor.
        final RadialGradientBrushStyle brush = new RadialGradientBrushStyle(.5f, .5f, .5f, .5f, fromColor, toColor);

        segment.setFillStyle(brush);

        return (TBuilder) self();
    }

    public TBuilder withStrokeStyle(int color) {
        // Chains through the overloads, so withStrokeStyle(color) becomes (color, 2f) and then
        // (color, 2f, false), which builds the pen.
        return (TBuilder) self().withStrokeStyle(color, DEFAULT_STROKE_THICKNESS);
    }

    public TBuilder withTitle(String title) {
        segment.setTitle(title);

        return (TBuilder) self();
    }

    public TBuilder withTitleStyle(@NonNull FontStyle style) {
        segment.setTitleStyle(style);

        return (TBuilder) self();
    }

    public TBuilder withValue(double value) {
        segment.setValue(value);

        return (TBuilder) self();
    }

    public TBuilder withStrokeStyle(int color, float thickness) {
        return (TBuilder) self().withStrokeStyle(color, thickness, DEFAULT_ANTIALIASING_MODE);
    }

    public TBuilder withStrokeStyle(int color, float thickness, boolean antiAliasing) {
        // A solid pen is built from the given thickness, color and anti-aliasing, with the metrics
        // handed to its builder.
        final PenStyle pen = new PenStyleBuilder.SolidPenStyleBuilder(metrics)
                .withThickness(thickness)
                .withColor(color)
                .withAntiAliasing(antiAliasing)
                .build();

        segment.setStrokeStyle(pen);

        return (TBuilder) self();
    }

    /**
     * Sets a pen that was built elsewhere as it is, with no defaults applied.
     */
    public TBuilder withStrokeStyle(PenStyle strokeStyle) {
        segment.setStrokeStyle(strokeStyle);

        return (TBuilder) self();
    }

    /**
     * textSize is passed as a size in sp units, and the result goes to the FontStyle overload,
     * which replaces any earlier title style.
     */
    public TBuilder withTitleStyle(Typeface typeface, float textSize, int textColor) {
        return (TBuilder) self().withTitleStyle(new FontStyleBuilder(metrics)
                .withTypeface(typeface)
                .withTextSize(textSize, TypedValue.COMPLEX_UNIT_SP)
                .withTextColor(textColor)
                .build());
    }

    public TBuilder withTitleStyle(float textSize, int textColor) {
        // Uses Typeface.DEFAULT, so withTitleStyle(14f, color) yields a 14 sp title in the default
        // typeface.
        return (TBuilder) self().withTitleStyle(Typeface.DEFAULT, textSize, textColor);
    }

    /**
     * Declared to return PieSegmentsBuilder, the only concrete subclass here, and each setter
     * casts the result to TBuilder.
     */
    public abstract PieSegmentsBuilder self();

    public static class PieSegmentsBuilder extends PieSegmentsBuilderBase<PieSegment, PieSegmentsBuilder> {

        public PieSegmentsBuilder(DisplayMetrics metrics) {
            // Each builder owns a new PieSegment, so calling build() twice on one builder returns
            // the same segment object.
            super(new PieSegment(), metrics);
        }

        @Override
        public final PieSegmentsBuilder self() {
            return this;
        }
    }
}
