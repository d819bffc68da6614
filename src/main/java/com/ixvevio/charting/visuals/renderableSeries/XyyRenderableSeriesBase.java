/*
 * Base for series with two y values per x, Y and Y1, whose resampled points must stay aligned on
 * the same x indices. When reduction is needed, each y channel is reduced separately into a
 * scratch series. Their index lists are merged into the render pass data's indices, and x, y and
 * y1 are re-read from the source at those indices. Otherwise, y is resampled with mode None
 * straight into the render pass data, and y1 is fetched at the resulting indices. The scratch
 * series are cleared after each merge and disposed together with the render pass data.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.IXyyDataSeriesValues;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XyyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.CompositeHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyyPointProvider;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.Point2DSeries;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResampler;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;
import com.ixvevio.data.numerics.pointresamplers.PointResamplerUtil;

public abstract class XyyRenderableSeriesBase extends BaseRenderableSeries {

    /**
     * Scratch destinations for the separate Y and Y1 reductions, reused on every resample.
     */
    private final Point2DSeries resampledYPoints = new Point2DSeries();
    private final Point2DSeries resampledY1Points = new Point2DSeries();

    public XyyRenderableSeriesBase(XyyRenderPassData renderPassData, CompositeHitProvider hitProvider, NearestXyyPointProvider nearestPointProvider) {
        super(renderPassData, hitProvider, nearestPointProvider);
    }

    @Override
    public final void disposeRenderPassData() {
        // The scratch series are disposed along with the base render pass data.
        super.disposeRenderPassData();

        resampledYPoints.disposeItems();
        resampledY1Points.disposeItems();
    }

    @Override
    public final boolean isValidDataSeriesType(IDataSeries dataSeries) {
        return dataSeries instanceof IXyyDataSeriesValues;
    }

    @Override
    public final void resamplePoints(ISeriesRenderPassData renderPassData, IDataSeries ixveVioDataSeries, ResamplingMode resamplingMode,
                                     IPointResamplerFactory pointResamplerFactory) {
        final XyyRenderPassData xyyRenderPassData = (XyyRenderPassData) renderPassData;
        final IXyyDataSeriesValues xyySourceDataValues = (IXyyDataSeriesValues) ixveVioDataSeries;

        resampleXyyPoints(xyyRenderPassData, xyySourceDataValues, resamplingMode, pointResamplerFactory);
    }

    private void resampleXyyPoints(XyyRenderPassData renderPassData, IXyyDataSeriesValues dataSeries,
                                   ResamplingMode resamplingMode,
                                   IPointResamplerFactory pointResamplerFactory) {
        final IPointResampler pointResampler
                = pointResamplerFactory.get(dataSeries.getXType(), dataSeries.getYType());

        //Set desired indices range for PointResampler
        final IndexRange indicesRange = renderPassData.xPointRange;

        final ICoordinateCalculator xCoordCalc = renderPassData.getXCoordinateCalculator();

        final int xCanvasSize = xCoordCalc.getViewportDimension();
        final boolean isCategoryAxisCalculator = xCoordCalc.isCategoryAxisCalculator();

        final double viewportMin = xCoordCalc.getMinAsDouble();
        final double viewportMax = xCoordCalc.getMaxAsDouble();

        final boolean isDataSeriesEvenlySpaced = dataSeries.isDataEvenlySpaced();
        final boolean isDataSortedAscending = dataSeries.isDataSortedAscending();

        // The utility decides from the mode, the visible index range and the canvas width whether
        // points must be reduced.
        if (PointResamplerUtil.requiresReduction(resamplingMode, indicesRange, xCanvasSize)) {
            //first, reduce yValues
            pointResampler.execute(resampledYPoints,
                    dataSeries.getXValues(), dataSeries.getYValues(),
                    resamplingMode, indicesRange, isCategoryAxisCalculator,
                    isDataSortedAscending, isDataSeriesEvenlySpaced,
                    xCanvasSize, viewportMin, viewportMax);

            //then, reduce yValues1
            pointResampler.execute(resampledY1Points,
                    dataSeries.getXValues(), dataSeries.getY1Values(),
                    resamplingMode, indicesRange, isCategoryAxisCalculator,
                    isDataSortedAscending, isDataSeriesEvenlySpaced,
                    xCanvasSize, viewportMin, viewportMax);

            // Merging keeps an index when either channel kept it, so both lines end up with the
            // same set of x positions.
            final IntegerValues finalIndices = renderPassData.indices;
            // The finally block empties the scratch series even if merging throws, so the next
            // pass starts from empty scratch series.
            try {
                DrawingHelper.mergeIndices(resampledYPoints.indices, resampledY1Points.indices, finalIndices);
            } finally {
                resampledYPoints.clear();
                resampledY1Points.clear();
            }

            //we have indices in yPoints and y1Points - now grab xPoints and recreate the arrays
            if (isCategoryAxisCalculator) {
                // On a category axis, x values are taken from the indices themselves rather than
                // from the source x values.
                DrawingHelper.setXValuesFromIndices(renderPassData.xValues, finalIndices);
            } else {
                dataSeries.getXValues().getDoubleValues(renderPassData.xValues, finalIndices);
            }

            // Re-reading y and y1 at the merged indices gives both arrays the same length and
            // order as xValues.
            dataSeries.getYValues().getDoubleValues(renderPassData.yValues, finalIndices);
            dataSeries.getY1Values().getDoubleValues(renderPassData.y1Values, finalIndices);
        } else {
            // Without reduction, resampling with mode None writes x, y and indices directly into
            // the render pass data's lists.
            pointResampler.execute(new Point2DSeries(renderPassData.xValues, renderPassData.yValues, renderPassData.indices),
                    dataSeries.getXValues(), dataSeries.getYValues(),
                    ResamplingMode.None, indicesRange,
                    isCategoryAxisCalculator, isDataSortedAscending,
                    isDataSeriesEvenlySpaced, xCanvasSize,
                    viewportMin, viewportMax);

            final IntegerValues finalIndices = renderPassData.indices;
            // Y1 is read at exactly the indices chosen for y, so the two channels line up point by
            // point.
            dataSeries.getY1Values().getDoubleValues(renderPassData.y1Values, finalIndices);
        }
    }
}
