/*
 * Fluent configuration of a chart axis: each with-method writes one setting straight onto the
 * wrapped axis and returns the concrete builder, so calls chain and a later call on the same
 * setting replaces an earlier one. Subclasses supply self() returning themselves, which every
 * method casts to TBuilder. The line-style overloads pass from a bare color down to a PenStyle
 * built with the shared display metrics. build() hands back the same axis object, already
 * configured, rather than creating a new one.
 */
package com.ixvevio.extensions.builders.base;

import android.util.DisplayMetrics;

import androidx.annotation.ColorInt;

import com.ixvevio.charting.numerics.labelProviders.ILabelProvider;
import com.ixvevio.charting.visuals.axes.AutoRange;
import com.ixvevio.charting.visuals.axes.AxisBase;
import com.ixvevio.charting.visuals.axes.AxisCore;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.IRange;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidBrushStyle;

/**
 * TAxisCore is the axis type build() returns; TBuilder is the concrete subclass, so chained calls
 * keep the subclass's own methods available.
 */
public abstract class AxisCoreBuilder<
        TAxisCore extends AxisCore<?>,
        TBuilder extends AxisCoreBuilder<TAxisCore, TBuilder>> {
    /**
     * The axis being configured; every setter call below mutates it immediately, so it reflects
     * changes even before build() is called.
     */
    public final AxisBase axis;
    /**
     * Used only to convert pen thickness from density-independent pixels when a line style is
     * built from a color.
     */
    public final DisplayMetrics displayMetrics;

    public AxisCoreBuilder(AxisBase axis, DisplayMetrics displayMetrics) {
        this.axis = axis;
        this.displayMetrics = displayMetrics;
    }

    /**
     * Subclasses return this; the raw return type is why each method casts the result to TBuilder.
     */
    public abstract AxisCoreBuilder self();

    /**
     * No copy or validation: the cast is unchecked, so the caller relies on the axis passed to the
     * constructor actually being a TAxisCore.
     */
    public TAxisCore build() {
        return (TAxisCore) axis;
    }

    public TBuilder withAutoRangeMode(AutoRange value) {
        axis.setAutoRange(value);
        return (TBuilder) self();
    }

    public TBuilder withAutoTicks(boolean value) {
        axis.setAutoTicks(value);
        return (TBuilder) self();
    }

    /**
     * The ARGB color is wrapped in a new SolidBrushStyle on each call, so separate calls never
     * share one brush object.
     */
    public TBuilder withAxisBandsFill(@ColorInt int value) {
        SolidBrushStyle axisBandsStyle = new SolidBrushStyle(value);
        axis.setAxisBandsStyle(axisBandsStyle);
        return (TBuilder) self();
    }

    public TBuilder withAxisId(String value) {
        axis.setAxisId(value);
        return (TBuilder) self();
    }

    public TBuilder withAxisTitle(String value) {
        axis.setAxisTitle(value);
        return (TBuilder) self();
    }

    public TBuilder withCursorTextFormating(String value) {
        axis.setCursorTextFormatting(value);
        return (TBuilder) self();
    }

    public TBuilder withDrawLabels(boolean value) {
        axis.setDrawLabels(value);
        return (TBuilder) self();
    }

    public TBuilder withDrawMajorBands(boolean value) {
        axis.setDrawMajorBands(value);
        return (TBuilder) self();
    }

    public TBuilder withDrawMajorGridLines(boolean value) {
        axis.setDrawMajorGridLines(value);
        return (TBuilder) self();
    }

    public TBuilder withDrawMajorTicks(boolean value) {
        axis.setDrawMajorTicks(value);
        return (TBuilder) self();
    }

    public TBuilder withDrawMinorGridLines(boolean value) {
        axis.setDrawMinorGridLines(value);
        return (TBuilder) self();
    }

    public TBuilder withDrawMinorTicks(boolean value) {
        axis.setDrawMinorTicks(value);
        return (TBuilder) self();
    }

    public TBuilder withFlipCoordinates(boolean value) {
        axis.setFlipCoordinates(value);
        return (TBuilder) self();
    }

    public TBuilder withGrowBy(DoubleRange value) {
        axis.setGrowBy(value);
        return (TBuilder) self();
    }

    /**
     * Convenience form that packs the two values into a new DoubleRange, with the same effect as
     * passing the range directly.
     */
    public TBuilder withGrowBy(double min, double max) {
        DoubleRange growBy = new DoubleRange(min, max);
        axis.setGrowBy(growBy);
        return (TBuilder) self();
    }

    public TBuilder withLabelProvider(ILabelProvider value) {
        axis.setLabelProvider(value);
        return (TBuilder) self();
    }

    /**
     * Takes a raw Comparable, so no type check happens here; the value goes to the axis unchanged.
     */
    public TBuilder withMajorDelta(Comparable value) {
        axis.setMajorDelta(value);
        return (TBuilder) self();
    }

    /**
     * Defaults thickness to 1.0, which the three-argument overload treats as density-independent
     * pixels.
     */
    public TBuilder withMajorGridLineStyle(int color) {
        return (TBuilder) self().withMajorGridLineStyle(color, 1.0f);
    }

    /**
     * Defaults anti-aliasing to true before the pen is built.
     */
    public TBuilder withMajorGridLineStyle(int color, float thickness) {
        return (TBuilder) self().withMajorGridLineStyle(color, thickness, true);
    }

    /**
     * Builds a solid pen whose thickness is converted from dip with the stored metrics: thickness
     * 1.0 on a display with density 2.0 becomes a 2.0 pixel line. Calling through self() lets a
     * subclass override of the PenStyle overload take effect.
     */
    public TBuilder withMajorGridLineStyle(int color, float thickness, boolean antiAliasing) {
        PenStyle value = new PenStyleBuilder.SolidPenStyleBuilder(displayMetrics)
                .withThickness(thickness)
                .withColor(color)
                .withAntiAliasing(antiAliasing)
                .build();
        return (TBuilder) self().withMajorGridLineStyle(value);
    }

    /**
     * All color-based overloads end here, so this is the single place the major grid line style
     * reaches the axis.
     */
    public TBuilder withMajorGridLineStyle(PenStyle value) {
        axis.setMajorGridLineStyle(value);
        return (TBuilder) self();
    }

    public TBuilder withMajorTickLineLength(int value) {
        axis.setMajorTickLineLength(value);
        return (TBuilder) self();
    }

    /**
     * Same chain as the major grid line overloads: color, then thickness 1.0 dip, then
     * anti-aliasing on.
     */
    public TBuilder withMajorTickLineStyle(int color) {
        return (TBuilder) self().withMajorTickLineStyle(color, 1.0f);
    }

    public TBuilder withMajorTickLineStyle(int color, float thickness) {
        return (TBuilder) self().withMajorTickLineStyle(color, thickness, true);
    }

    public TBuilder withMajorTickLineStyle(int color, float thickness, boolean antiAliasing) {
        PenStyle value = new PenStyleBuilder.SolidPenStyleBuilder(displayMetrics)
                .withThickness(thickness)
                .withColor(color)
                .withAntiAliasing(antiAliasing)
                .build();
        return (TBuilder) self().withMajorTickLineStyle(value);
    }

    public TBuilder withMajorTickLineStyle(PenStyle value) {
        axis.setMajorTickLineStyle(value);
        return (TBuilder) self();
    }

    public TBuilder withMaxAutoTicks(int value) {
        axis.setMaxAutoTicks(value);
        return (TBuilder) self();
    }

    public TBuilder withMinorDelta(Comparable value) {
        axis.setMinorDelta(value);
        return (TBuilder) self();
    }

    /**
     * Mirrors the major grid line chain for minor grid lines, ending in setMinorGridLineStyle.
     */
    public TBuilder withMinorGridLineStyle(int color) {
        return (TBuilder) self().withMinorGridLineStyle(color, 1.0f);
    }

    public TBuilder withMinorGridLineStyle(int color, float thickness) {
        return (TBuilder) self().withMinorGridLineStyle(color, thickness, true);
    }

    public TBuilder withMinorGridLineStyle(int color, float thickness, boolean antiAliasing) {
        PenStyle value = new PenStyleBuilder.SolidPenStyleBuilder(displayMetrics)
                .withThickness(thickness)
                .withColor(color)
                .withAntiAliasing(antiAliasing)
                .build();
        return (TBuilder) self().withMinorGridLineStyle(value);
    }

    public TBuilder withMinorGridLineStyle(PenStyle value) {
        axis.setMinorGridLineStyle(value);
        return (TBuilder) self();
    }

    public TBuilder withMinorTickLineLength(int value) {
        axis.setMinorTickLineLength(value);
        return (TBuilder) self();
    }

    /**
     * Mirrors the chain again for minor ticks; each level fills in one default and delegates.
     */
    public TBuilder withMinorTickLineStyle(int color) {
        return (TBuilder) self().withMinorTickLineStyle(color, 1.0f);
    }

    public TBuilder withMinorTickLineStyle(int color, float thickness) {
        return (TBuilder) self().withMinorTickLineStyle(color, thickness, true);
    }

    public TBuilder withMinorTickLineStyle(int color, float thickness, boolean antiAliasing) {
        PenStyle value = new PenStyleBuilder.SolidPenStyleBuilder(displayMetrics)
                .withThickness(thickness)
                .withColor(color)
                .withAntiAliasing(antiAliasing)
                .build();
        return (TBuilder) self().withMinorTickLineStyle(value);
    }

    public TBuilder withMinorTickLineStyle(PenStyle value) {
        axis.setMinorTickLineStyle(value);
        return (TBuilder) self();
    }

    public TBuilder withMinorsPerMajor(int value) {
        axis.setMinorsPerMajor(value);
        return (TBuilder) self();
    }

    public TBuilder withTextFormatting(String value) {
        axis.setTextFormatting(value);
        return (TBuilder) self();
    }

    public TBuilder withVisibility(int value) {
        axis.setVisibility(value);
        return (TBuilder) self();
    }

    /**
     * The range is handed over as given; this builder does not compare it with a limit set by
     * withVisibleRangeLimit.
     */
    public TBuilder withVisibleRange(IRange value) {
        axis.setVisibleRange(value);
        return (TBuilder) self();
    }

    public TBuilder withVisibleRangeLimit(IRange value) {
        axis.setVisibleRangeLimit(value);
        return (TBuilder) self();
    }
}
