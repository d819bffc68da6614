/*
 * Collects pen settings (anti-aliasing, thickness, dash pattern) and, in each concrete subclass,
 * the color or brush that fills the stroke; build() then creates a new pen style from those
 * values. Thickness is turned into pixels when it is set, using the display metrics captured in
 * the constructor. withPenStyle copies an existing pen's values so they can be altered and
 * rebuilt. build() reads the current fields each time and resets nothing, so one builder can
 * produce several pens.
 */
package com.ixvevio.extensions.builders.base;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.ixvevio.drawing.common.LinearGradientBrushStyle;
import com.ixvevio.drawing.common.LinearGradientPenStyle;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.RadialGradientBrushStyle;
import com.ixvevio.drawing.common.RadialGradientPenStyle;
import com.ixvevio.drawing.common.SolidPenStyle;
import com.ixvevio.drawing.common.TextureBrushStyle;
import com.ixvevio.drawing.common.TexturePenStyle;

public abstract class PenStyleBuilder<TPenStyle extends PenStyle, TBuilder extends PenStyleBuilder<TPenStyle, TBuilder>> {
    /**
     * A null default, so pens get no dash array unless withStrokeDashArray or withPenStyle
     * supplies one.
     */
    private static final float[] defaultStrokeDashArray = null;

    private final DisplayMetrics metrics;

    public boolean antiAliasing = true;
    /**
     * The default of 1 is stored as-is, so it means one raw pixel, unlike withThickness(1), which
     * converts from dip.
     */
    public float thickness = 1;
    public float[] strokeDashArray = defaultStrokeDashArray;

    /**
     * Reads the display metrics from the context's resources and keeps that metrics object for
     * later thickness conversions.
     */
    public PenStyleBuilder(Context context) {
        this(context.getResources().getDisplayMetrics());
    }

    public PenStyleBuilder(DisplayMetrics metrics) {
        this.metrics = metrics;
    }

    /**
     * Each subclass returns itself; the methods here cast the result to TBuilder.
     */
    public abstract PenStyleBuilder self();

    public TBuilder withAntiAliasing(boolean value) {
        antiAliasing = value;
        return (TBuilder) self();
    }

    /**
     * Copies thickness as already-converted pixels without applying the unit conversion again, and
     * keeps the same dash array reference rather than a copy.
     */
    public TBuilder withPenStyle(@NonNull TPenStyle value) {
        antiAliasing = value.antiAliasing;
        thickness = value.thickness;
        strokeDashArray = value.strokeDashArray;
        return (TBuilder) self();
    }

    /**
     * The array reference is kept, so changing the caller's array before build() changes the
     * dashes of the built pen.
     */
    public TBuilder withStrokeDashArray(float[] value) {
        strokeDashArray = value;
        return (TBuilder) self();
    }

    public TBuilder withThickness(float value) {
        return withThickness(value, TypedValue.COMPLEX_UNIT_DIP);
    }

    /**
     * applyDimension converts to pixels: 2 with COMPLEX_UNIT_DIP at density 3.0 gives 6, while
     * COMPLEX_UNIT_PX leaves 2 unchanged.
     */
    public TBuilder withThickness(float value, int unit) {
        this.thickness = TypedValue.applyDimension(unit, value, metrics);
        return (TBuilder) self();
    }

    public abstract PenStyle build();

    /**
     * The default color is opaque black until withColor or withPenStyle changes it.
     */
    public static class SolidPenStyleBuilder extends PenStyleBuilder<SolidPenStyle, SolidPenStyleBuilder> {
        public int color = Color.BLACK;

        public SolidPenStyleBuilder(Context context) {
            super(context);
        }

        public SolidPenStyleBuilder(DisplayMetrics metrics) {
            super(metrics);
        }

        @Override
        public final PenStyleBuilder self() {
            return this;
        }

        public SolidPenStyleBuilder withColor(int value) {
            color = value;
            return this;
        }

        @Override
        public SolidPenStyleBuilder withPenStyle(@NonNull SolidPenStyle value) {
            // super.withPenStyle returns this builder typed as SolidPenStyleBuilder, so the color
            // can be chained after the shared fields are copied.
            return super.withPenStyle(value).withColor(value.color);
        }

        @Override
        public PenStyle build() {
            return new SolidPenStyle(color, antiAliasing, thickness, strokeDashArray);
        }
    }

    public static class LinearGradientPenStyleBuilder extends PenStyleBuilder<LinearGradientPenStyle, LinearGradientPenStyleBuilder> {
        /**
         * Stays null until set; build() passes whatever is here, null included, to the pen
         * constructor.
         */
        private LinearGradientBrushStyle linearGradientBrush;

        public LinearGradientPenStyleBuilder(Context context) {
            super(context);
        }

        public LinearGradientPenStyleBuilder(DisplayMetrics metrics) {
            super(metrics);
        }

        @Override
        public final PenStyleBuilder self() {
            return this;
        }

        public LinearGradientPenStyleBuilder withLinearGradientBrush(@NonNull LinearGradientBrushStyle value) {
            linearGradientBrush = value;
            return this;
        }

        @Override
        public LinearGradientPenStyleBuilder withPenStyle(@NonNull LinearGradientPenStyle value) {
            return super.withPenStyle(value).withLinearGradientBrush(value.gradientStyle);
        }

        @Override
        public PenStyle build() {
            return new LinearGradientPenStyle(linearGradientBrush, antiAliasing, thickness, strokeDashArray);
        }
    }

    public static class RadialGradientPenStyleBuilder extends PenStyleBuilder<RadialGradientPenStyle, RadialGradientPenStyleBuilder> {
        /**
         * Same as the linear builder: null until withRadialGradientBrush or withPenStyle sets it.
         */
        private RadialGradientBrushStyle radialGradientBrush;

        public RadialGradientPenStyleBuilder(Context context) {
            super(context);
        }

        public RadialGradientPenStyleBuilder(DisplayMetrics metrics) {
            super(metrics);
        }

        @Override
        public final PenStyleBuilder self() {
            return this;
        }

        public RadialGradientPenStyleBuilder withRadialGradientBrush(@NonNull RadialGradientBrushStyle value) {
            radialGradientBrush = value;
            return this;
        }

        @Override
        public RadialGradientPenStyleBuilder withPenStyle(@NonNull RadialGradientPenStyle value) {
            return super.withPenStyle(value).withRadialGradientBrush(value.gradientStyle);
        }

        @Override
        public PenStyle build() {
            return new RadialGradientPenStyle(radialGradientBrush, antiAliasing, thickness, strokeDashArray);
        }
    }

    public static class TexturePenStyleBuilder extends PenStyleBuilder<TexturePenStyle, TexturePenStyleBuilder> {
        /**
         * Null until a texture brush is supplied; build() does not check it.
         */
        private TextureBrushStyle textureBrush;

        public TexturePenStyleBuilder(Context context) {
            super(context);
        }

        public TexturePenStyleBuilder(DisplayMetrics metrics) {
            super(metrics);
        }

        @Override
        public final PenStyleBuilder self() {
            return this;
        }

        public TexturePenStyleBuilder withTextureBrush(@NonNull TextureBrushStyle value) {
            textureBrush = value;
            return this;
        }

        @Override
        public TexturePenStyleBuilder withPenStyle(@NonNull TexturePenStyle value) {
            return super.withPenStyle(value).withTextureBrush(value.textureBrushStyle);
        }

        @Override
        public PenStyle build() {
            return new TexturePenStyle(textureBrush, antiAliasing, thickness, strokeDashArray);
        }
    }
}
