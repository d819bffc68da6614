/*
 * Shared base for series that draw open-high-low-close data. It holds the up and down stroke
 * styles and the data point width as properties that fire the invalidate callback on change.
 * resamplePoints fills an OhlcRenderPassData from the data series, updatePaletteProvider turns the
 * data point width into a candle width in pixels, and drawCandlesticks draws the candles as lines
 * with up and down pens. Two scratch Point2DSeries buffers hold high and low resampling results;
 * they are cleared after each reduction and disposed with the render pass data. Theme defaults are
 * applied as weak values, while the setters store strong values.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Color;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.IOhlcDataSeriesValues;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.OhlcRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.CandlestickHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.DefaultOhlcSeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestOhlcPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.framework.NotifiableSmartPropertyDouble;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.Point2DSeries;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResampler;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;
import com.ixvevio.data.numerics.pointresamplers.PointResamplerUtil;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.common.SolidPenStyle;

public abstract class OhlcRenderableSeriesBase extends BaseRenderableSeries
{
    /**
     * Default candle width as a fraction of the data point scale computed in
     * updatePaletteProvider.
     */
    private static final double DEFAULT_DATA_POINT_WIDTH = 0.8;

    /**
     * Scratch buffers for the Min-resampled lows and the Max-resampled highs; only the reduction
     * branch of resamplePoints fills them.
     */
    private final Point2DSeries lowPoints;
    private final Point2DSeries highPoints;
    public final NotifiableSmartProperty strokeUpProperty;
    public final NotifiableSmartProperty strokeDownProperty;
    public final NotifiableSmartPropertyDouble dataPointWidthProperty;

    public OhlcRenderableSeriesBase(OhlcRenderPassData currentRenderPassData, CandlestickHitProvider hitProvider, NearestOhlcPointProvider nearestOhlcPointProvider) {
        super(currentRenderPassData, hitProvider,nearestOhlcPointProvider);
        lowPoints = new Point2DSeries();
        highPoints = new Point2DSeries();
        strokeUpProperty = new NotifiableSmartProperty(
                invalidateCallback,
                SolidPenStyle.DEFAULT_PEN_STYLE);
        strokeDownProperty = new NotifiableSmartProperty(
                invalidateCallback,
                SolidPenStyle.DEFAULT_PEN_STYLE);
        dataPointWidthProperty = new NotifiableSmartPropertyDouble(invalidateCallback, DEFAULT_DATA_POINT_WIDTH);
        setSeriesInfoProvider(new DefaultOhlcSeriesInfoProvider());
    }

    @Override
    public void applyThemeProvider(IThemeProvider themeProvider)
    {
        super.applyThemeProvider(themeProvider);

        // Theme styles are stored as weak values after the base class has applied its own theme
        // settings.
        strokeDownProperty.setWeakValue(themeProvider.getDefaultCandleStrokeDownStyle());
        strokeUpProperty.setWeakValue(themeProvider.getDefaultCandleStrokeUpStyle());
    }

    @Override
    public final void disposeRenderPassData()
    {
        super.disposeRenderPassData();
        // The scratch buffers are released together with the render pass data.
        lowPoints.disposeItems();
        highPoints.disposeItems();
    }

    public final double getDataPointWidth()
    {
        return dataPointWidthProperty.getValue();
    }

    @Override
    public int getSeriesColor()
    {
        final PenStyle strokeUpStyle = getStrokeUpStyle();
        // The up stroke colour stands for the series; white is returned when no up style is set.
        return strokeUpStyle != null ? strokeUpStyle.getColor() : Color.WHITE;
    }

    public final PenStyle getStrokeDownStyle()
    {
        return (PenStyle) strokeDownProperty.getValue();
    }

    public final PenStyle getStrokeUpStyle()
    {
        return (PenStyle) strokeUpProperty.getValue();
    }

    @Override
    public IRange getXRange()
    {
        final IRange range = super.getXRange();
        // The base x range is adjusted with DrawingHelper using this series' point count and data
        // point width.
        DrawingHelper.applyDataPointWidth(range, getDataSeries().getCount(), getDataPointWidth());
        return range;
    }

    @Override
    public final void resamplePoints(ISeriesRenderPassData renderPassData, IDataSeries dataSeries, ResamplingMode resamplingMode, IPointResamplerFactory pointResamplerFactory)
    {
        // Expects OHLC render pass data and a data series of the type accepted by
        // isValidDataSeriesType; any other types fail these casts.
        final OhlcRenderPassData ohlcRenderPassData = (OhlcRenderPassData) renderPassData;
        final IOhlcDataSeriesValues<? extends Number,? extends Number> ohlcDataSeries = (IOhlcDataSeriesValues<? extends Number, ? extends Number>) dataSeries;

        IPointResampler pointResampler = pointResamplerFactory.get(ohlcDataSeries.getXType(), ohlcDataSeries.getYType());
        final IndexRange xPointRange = ohlcRenderPassData.xPointRange;
        ICoordinateCalculator xCoordinateCalculator = ohlcRenderPassData.getXCoordinateCalculator();
        final int width = xCoordinateCalculator.getViewportDimension();
        final boolean isCategoryAxis = xCoordinateCalculator.isCategoryAxisCalculator();
        final double axisMin = xCoordinateCalculator.getMinAsDouble();
        final double axisMax = xCoordinateCalculator.getMaxAsDouble();
        final boolean isEvenlySpaced = ohlcDataSeries.isDataEvenlySpaced();
        final boolean isSorted = ohlcDataSeries.isDataSortedAscending();

        // Whether to reduce is decided from the resampling mode, the visible index range and the
        // viewport width in pixels.
        if (PointResamplerUtil.requiresReduction(resamplingMode, xPointRange, width))
        {
            // Highs are reduced with Max and lows with Min, so the extremes survive reduction.
            // Both runs use the same x values, index range and axis settings.
            pointResampler.execute(highPoints, ohlcDataSeries.getXValues(), ohlcDataSeries.getHighValues(), ResamplingMode.Max, xPointRange, isCategoryAxis, isSorted, isEvenlySpaced, width, axisMin, axisMax);
            pointResampler.execute(lowPoints, ohlcDataSeries.getXValues(), ohlcDataSeries.getLowValues(), ResamplingMode.Min, xPointRange, isCategoryAxis, isSorted, isEvenlySpaced, width, axisMin, axisMax);

            final IntegerValues indices = ohlcRenderPassData.indices;

            try
            {
                // The index lists of the two passes are merged into the render pass indices. The
                // finally block empties the scratch buffers even if merging throws, so the next
                // pass starts empty.
                DrawingHelper.mergeIndices(lowPoints.indices, highPoints.indices, indices);
            } finally
            {
                lowPoints.clear();
                highPoints.clear();
            }

            // On a category axis the x values are derived from the merged indices by
            // DrawingHelper.reindexValues; otherwise the real x values at those indices are
            // copied.
            if (isCategoryAxis)
            {
                DrawingHelper.reindexValues(ohlcRenderPassData.xValues, indices);
            }
            else
            {
                ohlcDataSeries.getXValues().getDoubleValues(ohlcRenderPassData.xValues, indices);
            }

            // All four price arrays are read at the merged indices, so every kept candle has the
            // open, high, low and close stored at its own index.
            ohlcDataSeries.getOpenValues().getDoubleValues(ohlcRenderPassData.openValues, indices);
            ohlcDataSeries.getCloseValues().getDoubleValues(ohlcRenderPassData.closeValues, indices);
            ohlcDataSeries.getLowValues().getDoubleValues(ohlcRenderPassData.lowValues, indices);
            ohlcDataSeries.getHighValues().getDoubleValues(ohlcRenderPassData.highValues, indices);
        }
        else
        {
            // Without reduction the resampler runs with ResamplingMode.None. Its output is a
            // Point2DSeries built over the render pass xValues, highValues and indices, so only
            // open, close and low are read separately below.
            pointResampler.execute(new Point2DSeries(ohlcRenderPassData.xValues, ohlcRenderPassData.highValues, ohlcRenderPassData.indices), ohlcDataSeries.getXValues(), ohlcDataSeries.getHighValues(), ResamplingMode.None, xPointRange, isCategoryAxis, isSorted, isEvenlySpaced, width, axisMin, axisMax);
            final IntegerValues indices = ohlcRenderPassData.indices;
            ohlcDataSeries.getOpenValues().getDoubleValues(ohlcRenderPassData.openValues, indices);
            ohlcDataSeries.getCloseValues().getDoubleValues(ohlcRenderPassData.closeValues, indices);
            ohlcDataSeries.getLowValues().getDoubleValues(ohlcRenderPassData.lowValues, indices);
        }
    }

    @Override
    public final void updatePaletteProvider(IAssetManager2D assetManager, RenderPassState renderPassState)
    {
        super.updatePaletteProvider(assetManager, renderPassState);

        final OhlcRenderPassData candlestickRenderPassData = (OhlcRenderPassData) getCurrentRenderPassData();
        ICoordinateCalculator xCoordinateCalculator = candlestickRenderPassData.getXCoordinateCalculator();
        int viewportDimension = xCoordinateCalculator.getViewportDimension();
        // Candle width in pixels is the data point width times the scale derived from the x
        // coordinates and the viewport size, e.g. 0.8 times a scale of 20 gives 16 px. It is
        // computed after the base palette update.
        double minDistance = DrawingHelper.computeDataPointScale(candlestickRenderPassData.xCoords, viewportDimension);
        candlestickRenderPassData.dataPointWidthPx = (float) (getDataPointWidth() * minDistance);
    }

    @Override
    public final boolean isValidDataSeriesType(IDataSeries dataSeries)
    {
        return dataSeries instanceof IOhlcDataSeriesValues<?,?>;
    }

    @Override
    public final void setIndexRange(IRange range, IDataSeries dataSeries)
    {
        super.setIndexRange(range, dataSeries);
        // The index range set by the base class is widened by half a point on each side, e.g. [10,
        // 20] becomes [9.5, 20.5].
        range.setMinMaxDouble(range.getMinAsDouble() - 0.5, range.getMaxAsDouble() + 0.5);
    }

    public final void drawCandlesticks(IAssetManager2D assetManager, ISeriesDrawingManager drawingManager, OhlcRenderPassData currentRenderPassData)
    {
        final float opacity = getOpacity();

        // A fully transparent series draws nothing.
        if (opacity == 0.0)
        {
            // No drawing this frame
            return;
        }

        final PenStyle upStyle = getStrokeUpStyle();
        final PenStyle downStyle = getStrokeDownStyle();

        // Nothing is drawn if either style is missing or both are invisible. If only one is
        // visible, both pens are still created and drawing goes ahead.
        if (upStyle == null || downStyle == null || (!upStyle.isVisible() && !downStyle.isVisible()))
        {
            // Invisible
            return;
        }

        // Both pens carry the series opacity.
        final IPen2D upPen = assetManager.createPen(upStyle, opacity);
        final IPen2D downPen = assetManager.createPen(downStyle, opacity);

        final IDrawingContext linesDc = DrawingContextFactory.getLinesContext();
        IPaletteProvider paletteProvider = getPaletteProvider();

        // With a stroke palette provider, colours come through a
        // DefaultCandlestickPenColorProvider built from the up and down pens, with the down pen
        // passed twice; otherwise the fixed up and down pens are used.
        if (paletteProvider instanceof IStrokePaletteProvider)
        {
            IDynamicPathColorProvider penColorProvider = new DefaultCandlestickPenColorProvider(assetManager, upPen, downPen, downPen);
            IStrokePaletteProvider strokePaletteProvider = Guard.as(paletteProvider, IStrokePaletteProvider.class);
            drawingManager.iterateCandlesticksAsLines(linesDc, penColorProvider, currentRenderPassData.xCoords, currentRenderPassData.highCoords, currentRenderPassData.lowCoords, currentRenderPassData.openValues, currentRenderPassData.closeValues, strokePaletteProvider);
        }
        else
        {
            drawingManager.iterateCandlesticksAsLines(linesDc, upPen, downPen, currentRenderPassData.xCoords, currentRenderPassData.highCoords, currentRenderPassData.lowCoords, currentRenderPassData.openValues, currentRenderPassData.closeValues);
        }
    }

    public final void setDataPointWidth(double dataPointWidth)
    {
        this.dataPointWidthProperty.setStrongValue(dataPointWidth);
    }

    public final void setStrokeDownStyle(PenStyle penStyle)
    {
        strokeDownProperty.setStrongValue(penStyle);
    }

    public final void setStrokeUpStyle(PenStyle penStyle)
    {
        strokeUpProperty.setStrongValue(penStyle);
    }
}
