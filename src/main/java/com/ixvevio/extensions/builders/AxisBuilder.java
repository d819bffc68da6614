/*
 * Fluent builders that set up a chart axis in place: each with-method passes one value to a setter
 * on the inherited axis field and returns the builder through self(), so calls can be chained. The
 * recursive TBuilder type parameter lets the shared methods return the concrete nested builder
 * type instead of the base class. Each concrete nested builder implements self() as return this.
 * The nested builders add setters for their own axis type, and overloads that wrap raw min/max
 * values in a DoubleRange or DateRange before handing them to the inherited withVisibleRange and
 * withVisibleRangeLimit.
 */
package com.ixvevio.extensions.builders;

import android.content.Context;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.ixvevio.charting.numerics.indexDataProvider.IIndexDataProvider;
import com.ixvevio.charting.visuals.axes.AxisAlignment;
import com.ixvevio.charting.visuals.axes.AxisBase;
import com.ixvevio.charting.visuals.axes.AxisTickLabelStyle;
import com.ixvevio.charting.visuals.axes.AxisTitleOrientation;
import com.ixvevio.charting.visuals.axes.AxisTitlePlacement;
import com.ixvevio.charting.visuals.axes.CategoryDateAxis;
import com.ixvevio.charting.visuals.axes.DateAxis;
import com.ixvevio.charting.visuals.axes.IAxisInfoProvider;
import com.ixvevio.charting.visuals.axes.IndexDateAxis;
import com.ixvevio.charting.visuals.axes.LogarithmicNumericAxis;
import com.ixvevio.charting.visuals.axes.NumericAxis;
import com.ixvevio.charting.visuals.axes.ScientificNotation;
import com.ixvevio.data.model.DateRange;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.drawing.common.FontStyle;
import com.ixvevio.extensions.builders.base.AxisCoreBuilder;
import com.ixvevio.extensions.builders.base.FontStyleBuilder;

import java.util.Date;

/**
 * TAxis fixes which axis type the builder configures, and TBuilder is the concrete subclass
 * itself, so chained calls keep access to subclass-only methods such as withLogarithmicBase.
 */
public abstract class AxisBuilder<TAxis extends AxisBase<?>, TBuilder extends AxisBuilder<TAxis, TBuilder>> extends AxisCoreBuilder<TAxis, TBuilder> {

    public AxisBuilder(final AxisBase axis, final DisplayMetrics displayMetrics) {
        super(axis, displayMetrics);
    }

    public TBuilder withAutoFitMarginalLabels(boolean value) {
        axis.setAutoFitMarginalLabels(value);
        // The unchecked cast to TBuilder holds only because every concrete subclass returns this
        // from self(), and its own class is the TBuilder it declares; a subclass returning
        // anything else would fail at the caller's next chained call.
        return (TBuilder) self();
    }

    public TBuilder withAxisAlignment(final AxisAlignment alignment) {
        axis.setAxisAlignment(alignment);
        return (TBuilder) self();
    }

    public TBuilder withAxisInfoProvider(final IAxisInfoProvider provider) {
        axis.setAxisInfoProvider(provider);
        return (TBuilder) self();
    }

    public TBuilder withAxisLabelRotation(final Integer value) {
        axis.setAxisLabelRotation(value);
        return (TBuilder) self();
    }

    public TBuilder withAxisTickLabelStyle(
            final int value,
            final Layout.Alignment alignment,
            final int paddingLeft,
            final int paddingTop,
            final int paddingRight,
            final int paddingBottom) {

        // A new AxisTickLabelStyle is built on each call, so it replaces any tick label style set
        // earlier instead of merging with it.
        final AxisTickLabelStyle style = new AxisTickLabelStyle(value, alignment, paddingLeft, paddingTop, paddingRight, paddingBottom);

        axis.setAxisTickLabelStyle(style);
        return (TBuilder) self();
    }

    /**
     * Same as the overload above except that no Layout.Alignment is passed, so alignment is
     * whatever this AxisTickLabelStyle constructor uses.
     */
    public TBuilder withAxisTickLabelStyle(
            final int value,
            final int paddingLeft,
            final int paddingTop,
            final int paddingRight,
            final int paddingBottom) {

        final AxisTickLabelStyle style = new AxisTickLabelStyle(value, paddingLeft, paddingTop, paddingRight, paddingBottom);

        axis.setAxisTickLabelStyle(style);
        return (TBuilder) self();
    }

    /**
     * Passes one value to the single-argument setAxisTitleMargins; use the four-argument overload
     * to give each side its own margin.
     */
    public TBuilder withAxisTitleMargin(int margin) {
        axis.setAxisTitleMargins(margin);
        return (TBuilder) self();
    }

    public TBuilder withAxisTitleMargin(
            final int paddingLeft,
            final int paddingTop,
            final int paddingRight,
            final int paddingBottom) {

        axis.setAxisTitleMargins(paddingLeft, paddingTop, paddingRight, paddingBottom);
        return (TBuilder) self();
    }

    public TBuilder withAxisTitleOrientation(final AxisTitleOrientation value) {
        axis.setAxisTitleOrientation(value);
        return (TBuilder) self();
    }

    public TBuilder withAxisTitlePlacement(final AxisTitlePlacement value) {
        axis.setAxisTitlePlacement(value);
        return (TBuilder) self();
    }

    public TBuilder withAxisTitleStyle(final FontStyle value) {
        axis.setTitleStyle(value);
        return (TBuilder) self();
    }

    public TBuilder withAxitTitleGravity(final int value) {
        axis.setAxisTitleGravity(value);
        return (TBuilder) self();
    }

    public TBuilder withFixedSize(final Integer value) {
        axis.setFixedSize(value);
        return (TBuilder) self();
    }

    public TBuilder withIsCenterAxis(final boolean value) {
        axis.setIsCenterAxis(value);
        return (TBuilder) self();
    }

    public TBuilder withIsLabelCullingEnabled(final boolean value) {
        axis.setIsLabelCullingEnabled(value);
        return (TBuilder) self();
    }

    /**
     * Replaces both the title style and the tick label style with new FontStyles in the given
     * color, so any earlier withAxisTitleStyle or withTickLabelStyle call is overwritten; call
     * those afterwards to override sizes.
     */
    public TBuilder withTextColor(final int color) {
        // Tick labels get 12 sp text, converted through the builder's displayMetrics.
        final FontStyle tickLabelStyle = new FontStyleBuilder(displayMetrics)
                .withTextSize(12f, TypedValue.COMPLEX_UNIT_SP)
                .withTextColor(color).build();

        // The axis title gets larger 18 sp text in the same color.
        final FontStyle axisTitleStyle = new FontStyleBuilder(displayMetrics)
                .withTextSize(18f, TypedValue.COMPLEX_UNIT_SP)
                .withTextColor(color).build();

        // withAxisTitleStyle returns TBuilder, which is itself an AxisBuilder, so
        // withTickLabelStyle can be chained on it and the concrete builder type is returned.
        return this
                .withAxisTitleStyle(axisTitleStyle)
                .withTickLabelStyle(tickLabelStyle);
    }

    public TBuilder withTickLabelStyle(final FontStyle value) {
        axis.setTickLabelStyle(value);
        return (TBuilder) self();
    }

    public static class NumericAxisBuilder extends NumericAxisBuilderBase<NumericAxis, NumericAxisBuilder> {
        public NumericAxisBuilder(final NumericAxis axis, final DisplayMetrics displayMetrics) {
            super(axis, displayMetrics);
        }

        /**
         * Returning this is what makes the (TBuilder) casts in the shared methods valid for this
         * builder.
         */
        @Override
        public final AxisCoreBuilder self() {
            return this;
        }
    }

    public static class LogarithmicNumericAxisBuilder extends NumericAxisBuilderBase<LogarithmicNumericAxis, LogarithmicNumericAxisBuilder> {
        public LogarithmicNumericAxisBuilder(final NumericAxis axis, final DisplayMetrics displayMetrics) {
            super(axis, displayMetrics);
        }

        @Override
        public final AxisCoreBuilder self() {
            return this;
        }

        /**
         * Returns this directly, since the type is final here and needs no cast through self().
         */
        public LogarithmicNumericAxisBuilder withLogarithmicBase(final double value) {
            axis.setLogarithmicBase(value);
            return this;
        }
    }

    /**
     * Shared base for the numeric axis builders; it adds scientific notation and double-based
     * range overloads.
     */
    public abstract static class NumericAxisBuilderBase<TAxis extends NumericAxis, TBuilder extends NumericAxisBuilderBase<TAxis, TBuilder>> extends AxisBuilder<TAxis, TBuilder> {

        public NumericAxisBuilderBase(final NumericAxis axis, final DisplayMetrics displayMetrics) {
            super(axis, displayMetrics);
            // Runs in the constructor, so every numeric builder starts with a minimal zoom
            // constraint of 0.01 before any chained call.
            axis.setMinimalZoomConstrain(0.01);
        }

        public TBuilder withScientificNotation(@NonNull final ScientificNotation value) {
            axis.setScientificNotation(value);
            return (TBuilder) self();
        }

        //fast implicit converter
        public TBuilder withVisibleRange(final double min, final double max) {
            // Wraps the two doubles in a range object; for example, (0, 100) becomes new
            // DoubleRange(0, 100) and is passed to the inherited withVisibleRange.
            return super.withVisibleRange(new DoubleRange(min, max));
        }

        //fast implicit converter
        public TBuilder withVisibleRangeLimit(final double min, final double max) {
            return super.withVisibleRangeLimit(new DoubleRange(min, max));
        }

    }

    /**
     * Unlike the other nested builders, this one creates its own axis from the Context instead of
     * taking an existing axis.
     */
    public static class CategoryDateAxisBuilder extends AxisBuilder<CategoryDateAxis, CategoryDateAxisBuilder> {
        public CategoryDateAxisBuilder(Context context) {
            // The display metrics come from the same Context's resources, so text sizes set
            // through withTextColor match the device.
            super(new CategoryDateAxis(context), context.getResources().getDisplayMetrics());
            // Sets the same 0.01 minimal zoom constraint that numeric builders set, because this
            // builder does not extend NumericAxisBuilderBase.
            axis.setMinimalZoomConstrain(.01);
        }

        @Override
        public final AxisCoreBuilder self() {
            return this;
        }

        //fast implicit converter
        public CategoryDateAxisBuilder withVisibleRange(final double min, final double max) {
            // Although this is a date axis, its visible range is given as doubles wrapped in a
            // DoubleRange, not as Date values.
            return super.withVisibleRange(new DoubleRange(min, max));
        }

        public CategoryDateAxisBuilder withVisibleRangeLimit(final double min, final double max) {
            return super.withVisibleRangeLimit(new DoubleRange(min, max));
        }

        /**
         * Passes the bar time frame to the axis unchanged; no check is made on its value.
         */
        public CategoryDateAxisBuilder withBarTimeFrame(double barTimeFrame) {
            axis.setBarTimeFrame(barTimeFrame);

            return this;
        }
    }


    public static class DateAxisBuilder extends AxisBuilder<DateAxis, DateAxisBuilder> {
        public DateAxisBuilder(final AxisBase axis, final DisplayMetrics displayMetrics) {
            super(axis, displayMetrics);
        }

        @Override
        public final AxisCoreBuilder self() {
            return this;
        }

        //fast implicit converter
        public DateAxisBuilder withVisibleRange(final Date min, final Date max) {
            // Wraps the two Date values in a DateRange before calling the inherited range setter,
            // so callers need not build the range themselves.
            return super.withVisibleRange(new DateRange(min, max));
        }

        //fast implicit converter
        public DateAxisBuilder withVisibleRangeLimit(final Date min, final Date max) {
            return super.withVisibleRangeLimit(new DateRange(min, max));
        }

        /**
         * The format string is passed to the axis unchanged.
         */
        public DateAxisBuilder withSubDayTextFormatting(final String value) {
            axis.setSubDayTextFormatting(value);
            return this;
        }
    }

    public static class IndexDateAxisBuilder extends AxisBuilder<IndexDateAxis, IndexDateAxisBuilder> {
        public IndexDateAxisBuilder(final AxisBase axis, final DisplayMetrics displayMetrics) {
            super(axis, displayMetrics);
        }

        @Override
        public final AxisCoreBuilder self() {
            return this;
        }

        //fast implicit converter
        public IndexDateAxisBuilder withVisibleRange(final Date min, final Date max) {
            return super.withVisibleRange(new DateRange(min, max));
        }

        //fast implicit converter
        public IndexDateAxisBuilder withVisibleRangeLimit(final Date min, final Date max) {
            return super.withVisibleRangeLimit(new DateRange(min, max));
        }

        public IndexDateAxisBuilder withSubDayTextFormatting(final String subDayTextFormatting) {
            axis.setSubDayTextFormatting(subDayTextFormatting);
            return this;
        }

        /**
         * Stores the index data provider on the axis.
         */
        public IndexDateAxisBuilder withIndexDataProvider(final IIndexDataProvider indexDataProvider) {
            axis.setIndexDataProvider(indexDataProvider);
            return this;
        }
    }

}
