/*
 * Base for series with one x and one y value per point; it accepts only IXyDataSeriesValues and
 * installs the default XY series info provider. Resampling picks a resampler by the data series' x
 * and y types. It passes the source x and y values to that resampler together with the visible
 * index range, axis kind, sort and spacing flags, and the viewport extent taken from the render
 * pass data's x calculator. The render pass data's xValues, yValues and indices are used as the
 * destination.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.IXyDataSeriesValues;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.DefaultXySeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXPointProviderBase;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.Point2DSeries;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResampler;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;

public abstract class XyRenderableSeriesBase extends BaseRenderableSeries {
    {
        setSeriesInfoProvider(new DefaultXySeriesInfoProvider());
    }

    public XyRenderableSeriesBase(XyRenderPassData renderPassData, IHitProvider hitProvider, NearestXPointProviderBase nearestPointProvider) {
        super(renderPassData, hitProvider, nearestPointProvider);
    }

    /**
     * Gathers everything the resampler needs from the source series and the x calculator, then
     * runs it once for the single y channel.
     */
    private void resampleXyPoints(XyRenderPassData renderPassData, IXyDataSeriesValues ixveVioDataSeries, ResamplingMode resamplingMode,
                                  IPointResamplerFactory pointResamplerFactory) {
        final IPointResampler pointResampler = pointResamplerFactory.get(ixveVioDataSeries.getXType(), ixveVioDataSeries.getYType());

        final IXyDataSeriesValues xySourceDataValues = ixveVioDataSeries;

        // Built over the render pass data's own x, y and index lists, which serve as the
        // resampler's destination.
        final Point2DSeries destinationPointSeries = new Point2DSeries(renderPassData.xValues, renderPassData.yValues, renderPassData.indices);

        final IndexRange xPointRange = renderPassData.xPointRange;

        final ICoordinateCalculator xCoordCalc = renderPassData.getXCoordinateCalculator();

        final boolean isDataEvenlySpaced = xySourceDataValues.isDataEvenlySpaced();
        final boolean isDataSortedAscending = xySourceDataValues.isDataSortedAscending();

        final boolean isCategoryAxisCalculator = xCoordCalc.isCategoryAxisCalculator();

        // The viewport's pixel size and visible data bounds tell the resampler how far points may
        // be reduced.
        final int xCanvasSize = xCoordCalc.getViewportDimension();

        final double viewportMin = xCoordCalc.getMinAsDouble();
        final double viewportMax = xCoordCalc.getMaxAsDouble();

        pointResampler.execute(destinationPointSeries,
                xySourceDataValues.getXValues(), xySourceDataValues.getYValues(),
                resamplingMode, xPointRange, isCategoryAxisCalculator, isDataSortedAscending,
                isDataEvenlySpaced, xCanvasSize, viewportMin, viewportMax);
    }

    @Override
    public final boolean isValidDataSeriesType(IDataSeries dataSeries) {
        return dataSeries instanceof IXyDataSeriesValues;
    }

    @Override
    public void resamplePoints(ISeriesRenderPassData renderPassData, IDataSeries ixveVioDataSeries, ResamplingMode resamplingMode,
                               IPointResamplerFactory pointResamplerFactory) {
        // The casts require render pass data of type XyRenderPassData and a data series that
        // passed isValidDataSeriesType; other types throw ClassCastException.
        final XyRenderPassData xyRenderPassData = (XyRenderPassData) renderPassData;
        final IXyDataSeriesValues xySourceDataValues = (IXyDataSeriesValues) ixveVioDataSeries;

        resampleXyPoints(xyRenderPassData, xySourceDataValues, resamplingMode, pointResamplerFactory);
    }
}
