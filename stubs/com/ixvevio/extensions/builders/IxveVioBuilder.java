// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.extensions.builders;

import android.content.Context;
import com.ixvevio.charting.ClipMode;
import com.ixvevio.charting.Direction2D;
import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.OhlcDataSeries;
import com.ixvevio.charting.model.dataSeries.XyDataSeries;
import com.ixvevio.charting.modifiers.ChartModifierBase;
import com.ixvevio.charting.modifiers.ModifierGroup;
import com.ixvevio.charting.modifiers.PinchZoomModifier;
import com.ixvevio.charting.modifiers.ZoomPanModifier;
import com.ixvevio.charting.numerics.labelProviders.ILabelProvider;
import com.ixvevio.charting.visuals.axes.AutoRange;
import com.ixvevio.charting.visuals.axes.AxisAlignment;
import com.ixvevio.charting.visuals.axes.AxisBase;
import com.ixvevio.charting.visuals.axes.CategoryDateAxis;
import com.ixvevio.charting.visuals.axes.NumericAxis;
import com.ixvevio.charting.visuals.renderableSeries.BaseRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.FastCandlestickRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.FastLineRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.FastMountainRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.FastOhlcRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.OhlcRenderableSeriesBase;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.drawing.common.SolidPenStyle;

/** Fluent builders for data series, series, axes and modifiers; init(context) must run first. */
public final class IxveVioBuilder {
    private static IxveVioBuilder instance;
    private final float density;

    private IxveVioBuilder(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static synchronized void init(Context context) {
        instance = new IxveVioBuilder(context.getApplicationContext());
    }

    public static synchronized IxveVioBuilder instance() {
        return instance;
    }

    private SolidPenStyle pen(int color, float thickness, boolean antiAliasing) {
        return new SolidPenStyle(color, antiAliasing, thickness * density, null);
    }

    public <TX extends Comparable<TX>, TY extends Comparable<TY>> DataSeriesBuilder<XyDataSeries<TX, TY>> newXyDataSeries(
            Class<TX> xType, Class<TY> yType) {
        return new DataSeriesBuilder<>(new XyDataSeries<>(xType, yType));
    }

    public <TX extends Comparable<TX>, TY extends Comparable<TY>> DataSeriesBuilder<OhlcDataSeries<TX, TY>> newOhlcDataSeries(
            Class<TX> xType, Class<TY> yType) {
        return new DataSeriesBuilder<>(new OhlcDataSeries<>(xType, yType));
    }

    public SeriesBuilder<FastLineRenderableSeries> newLineSeries() {
        return new SeriesBuilder<>(new FastLineRenderableSeries());
    }

    public SeriesBuilder<FastMountainRenderableSeries> newMountainSeries() {
        return new SeriesBuilder<>(new FastMountainRenderableSeries());
    }

    public SeriesBuilder<FastCandlestickRenderableSeries> newCandlestickSeries() {
        return new SeriesBuilder<>(new FastCandlestickRenderableSeries());
    }

    public SeriesBuilder<FastOhlcRenderableSeries> newOhlcSeries() {
        return new SeriesBuilder<>(new FastOhlcRenderableSeries());
    }

    public AxisBuilder<CategoryDateAxis> newCategoryDateAxis() {
        return new AxisBuilder<>(new CategoryDateAxis());
    }

    public AxisBuilder<NumericAxis> newNumericAxis() {
        return new AxisBuilder<>(new NumericAxis());
    }

    public ModifierGroupBuilder newModifierGroup() {
        return new ModifierGroupBuilder();
    }

    /** Pinch zoom and zoom-pan in both directions. */
    public ModifierGroupBuilder newModifierGroupWithDefaultModifiers() {
        return newModifierGroup().withPinchZoomModifier().build().withZoomPanModifier().build();
    }

    public static final class DataSeriesBuilder<T extends XyDataSeries<?, ?>> {
        private final T series;

        DataSeriesBuilder(T series) {
            this.series = series;
        }

        public DataSeriesBuilder<T> withAcceptsUnsortedData() {
            series.setAcceptsUnsortedData(true);
            return this;
        }

        public T build() {
            return series;
        }
    }

    public final class SeriesBuilder<T extends BaseRenderableSeries> {
        private final T series;

        SeriesBuilder(T series) {
            this.series = series;
        }

        public SeriesBuilder<T> withDataSeries(IDataSeries dataSeries) {
            series.setDataSeries(dataSeries);
            return this;
        }

        public SeriesBuilder<T> withXAxisId(String axisId) {
            series.setXAxisId(axisId);
            return this;
        }

        public SeriesBuilder<T> withYAxisId(String axisId) {
            series.setYAxisId(axisId);
            return this;
        }

        public SeriesBuilder<T> withStrokeStyle(int color) {
            return withStrokeStyle(color, 1f, true);
        }

        public SeriesBuilder<T> withStrokeStyle(int color, float thickness) {
            return withStrokeStyle(color, thickness, true);
        }

        public SeriesBuilder<T> withStrokeStyle(int color, float thickness, boolean antiAliasing) {
            series.setStrokeStyle(pen(color, thickness, antiAliasing));
            return this;
        }

        public SeriesBuilder<T> withStrokeUp(int color) {
            return withStrokeUp(color, 1f);
        }

        public SeriesBuilder<T> withStrokeUp(int color, float thickness) {
            ((OhlcRenderableSeriesBase) series).strokeUpStyle = pen(color, thickness, true);
            return this;
        }

        public SeriesBuilder<T> withStrokeDown(int color) {
            return withStrokeDown(color, 1f);
        }

        public SeriesBuilder<T> withStrokeDown(int color, float thickness) {
            ((OhlcRenderableSeriesBase) series).strokeDownStyle = pen(color, thickness, true);
            return this;
        }

        public SeriesBuilder<T> withFillUpColor(int color) {
            ((OhlcRenderableSeriesBase) series).fillUpColor = color;
            return this;
        }

        public SeriesBuilder<T> withFillDownColor(int color) {
            ((OhlcRenderableSeriesBase) series).fillDownColor = color;
            return this;
        }

        public SeriesBuilder<T> withAreaFillLinearGradientColors(int startColor, int endColor) {
            FastMountainRenderableSeries mountain = (FastMountainRenderableSeries) series;
            mountain.areaFillStartColor = startColor;
            mountain.areaFillEndColor = endColor;
            return this;
        }

        public T build() {
            return series;
        }
    }

    public final class AxisBuilder<T extends AxisBase> {
        private final T axis;

        AxisBuilder(T axis) {
            this.axis = axis;
        }

        public AxisBuilder<T> withAxisId(String axisId) {
            axis.setAxisId(axisId);
            return this;
        }

        public AxisBuilder<T> withAutoRangeMode(AutoRange autoRange) {
            axis.autoRange = autoRange;
            return this;
        }

        public AxisBuilder<T> withAxisAlignment(AxisAlignment alignment) {
            axis.axisAlignment = alignment;
            return this;
        }

        public AxisBuilder<T> withGrowBy(double min, double max) {
            return withGrowBy(new DoubleRange(min, max));
        }

        public AxisBuilder<T> withGrowBy(DoubleRange growBy) {
            axis.growBy = growBy;
            return this;
        }

        public AxisBuilder<T> withDrawMinorTicks(boolean draw) {
            axis.drawMinorTicks = draw;
            return this;
        }

        public AxisBuilder<T> withDrawMinorGridLines(boolean draw) {
            axis.drawMinorGridLines = draw;
            return this;
        }

        public AxisBuilder<T> withDrawMajorBands(boolean draw) {
            axis.drawMajorBands = draw;
            return this;
        }

        public AxisBuilder<T> withMajorGridLineStyle(int color) {
            axis.setMajorGridLineStyle(pen(color, 1f, true));
            return this;
        }

        public AxisBuilder<T> withMajorTickLineStyle(int color) {
            axis.setMajorTickLineStyle(pen(color, 1f, true));
            return this;
        }

        public AxisBuilder<T> withTextColor(int color) {
            axis.textColor = color;
            return this;
        }

        public AxisBuilder<T> withLabelProvider(ILabelProvider labelProvider) {
            axis.setLabelProvider(labelProvider);
            return this;
        }

        public T build() {
            return axis;
        }
    }

    public static final class ModifierGroupBuilder {
        private final ModifierGroup group = new ModifierGroup();

        public ModifierBuilder withPinchZoomModifier() {
            return new ModifierBuilder(this, new PinchZoomModifier());
        }

        public ModifierBuilder withZoomPanModifier() {
            return new ModifierBuilder(this, new ZoomPanModifier());
        }

        public ModifierGroup build() {
            return group;
        }
    }

    public static final class ModifierBuilder {
        private final ModifierGroupBuilder groupBuilder;
        private final ChartModifierBase modifier;

        ModifierBuilder(ModifierGroupBuilder groupBuilder, ChartModifierBase modifier) {
            this.groupBuilder = groupBuilder;
            this.modifier = modifier;
        }

        public ModifierBuilder withXyDirection(Direction2D direction) {
            modifier.direction = direction;
            return this;
        }

        public ModifierBuilder withClipModeX(ClipMode clipMode) {
            modifier.clipModeX = clipMode;
            return this;
        }

        public ModifierBuilder withReceiveHandledEvents(boolean receive) {
            modifier.receiveHandledEvents = receive;
            return this;
        }

        public ModifierGroupBuilder build() {
            groupBuilder.group.childModifiers.add(modifier);
            return groupBuilder;
        }
    }
}
