/*
 * Draws a column series for the edit-mode surface without resampling. j copies every raw point in
 * the render pass's x point range, the nested render-pass data turns those values into pixel
 * coordinates, and i derives one shared column width from the tightest pixel gap between
 * neighbouring x coordinates, along with the pixel row of the zero line. h then paints each point
 * as a filled, outlined rectangle reaching from its y to that zero line. The steps feed each
 * other: i reads xCoords, and h reads the width and zero line that i stores.
 */
package com.ixvevio.charting.visuals;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.model.dataSeries.IXyDataSeriesValues;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.FastColumnRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.data.ColumnRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitProviderBase;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXPointProviderBase;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.model.FloatValues;
import com.ixvevio.data.model.ISciListDouble;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.data.numerics.pointresamplers.IPointResamplerFactory;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

class ColumnRenderableSeriesForSurfaceInEditMode extends FastColumnRenderableSeries {

    /**
     * The width is getDataPointWidth() times the smallest gap between column centres, with the
     * viewport dimension as fallback and cap. For example, centres at 100, 130 and 170 px in a 400
     * px viewport give a gap of 30, so a data point width of 0.5 yields 15 px columns.
     */
    private float computeColumnPixelWidth(ColumnRenderPassData renderPassData) {
        ICoordinateCalculator coordinateCalculator = renderPassData.getXCoordinateCalculator();

        double xSpacing = calculateMinSpacing(renderPassData.xCoords, coordinateCalculator.getViewportDimension());
        return (float) (getDataPointWidth() * xSpacing);
    }

    /**
     * Each column is centred on its x coordinate, spans columnPixelWidth, and runs vertically from
     * its y coordinate to zeroLineCoord, so both fields must already be set for this pass. The pen
     * and brush are created once per call and shared by all columns.
     */
    @Override
    public final void h(IRenderContext2D renderContext, IAssetManager2D assetManager, ISeriesRenderPassData renderPassData) {
        PenStyle strokeStyle = getStrokeStyle();
        BrushStyle fillStyle = getFillBrushStyle();

        ColumnRenderPassData renderPass = (ColumnRenderPassData) renderPassData;

        IPen2D strokePen = assetManager.createPen(strokeStyle);
        IBrush2D fillBrush = assetManager.createBrush(fillStyle, getFillBrushMappingMode());

        int count = renderPass.xCoords.size();

        for (int i = 0; i < count; i++) {
            float yTop = renderPass.yCoords.get(i);

            float columnHalfWidth = renderPass.columnPixelWidth / 2f;
            float xLeft = renderPass.xCoords.get(i) - columnHalfWidth;
            float xRight = renderPass.xCoords.get(i) + columnHalfWidth;
            float yBottom = renderPass.zeroLineCoord;

            // Fill goes first so that the outline drawn next stays visible on top of it.
            renderContext.fillRect(xLeft, yTop, xRight, yBottom, fillBrush);
            renderContext.drawRect(xLeft, yTop, xRight, yBottom, strokePen);
        }
    }

    /**
     * Works on getCurrentRenderPassData() and stores its results there for h to read.
     */
    @Override
    public final void i(IAssetManager2D assetManager, RenderPassState renderPassState) {

        ColumnRenderPassData renderPassData = (ColumnRenderPassData) this.getCurrentRenderPassData();
        renderPassData.columnPixelWidth = computeColumnPixelWidth(renderPassData);

        // Maps getZeroLineY() through the y coordinate calculator, giving the pixel row where
        // every column ends.
        renderPassData.zeroLineCoord = renderPassData.getYCoordinateCalculator().getCoordinate(getZeroLineY());
    }

    /**
     * Fills the render pass with the raw points whose indices lie in xPointRange, both ends
     * included: a range of 3 to 5 adds the points at 3, 4 and 5. The data series must be an
     * IXyDataSeriesValues whose x and y lists are ISciListDouble, or the casts throw.
     */
    @Override
    public final void j(ISeriesRenderPassData renderPassData, IDataSeries rawDataSeries,
                        ResamplingMode resamplingMode, IPointResamplerFactory resamplerFactory) {

        XyRenderPassData resampledPointsData = (XyRenderPassData) renderPassData;
        IXyDataSeriesValues dataSeries = (IXyDataSeriesValues) rawDataSeries;
        double[] xValues = ((ISciListDouble) dataSeries.getXValues()).getItemsArray();
        double[] yValues = ((ISciListDouble) dataSeries.getYValues()).getItemsArray();
        for (int i = resampledPointsData.xPointRange.getMin().intValue(), end = resampledPointsData.xPointRange.getMax().intValue(); i <= end; i++) {
            resampledPointsData.xValues.add(xValues[i]);
            resampledPointsData.yValues.add(yValues[i]);
            // Keeps each copied point's original index beside its values.
            resampledPointsData.indices.add(i);
        }
    }

    /**
     * Returns the smallest pixel gap between neighbouring x coordinates, which is never larger
     * than defaultSpacing except in the straddling case below. With zero or one coordinate it
     * returns defaultSpacing, so a lone column is sized from the whole viewport dimension.
     */
    private float calculateMinSpacing(final FloatValues xValues, final float defaultSpacing) {
        final int valuesCount = xValues.size();
        if (valuesCount > 1) {
            final float[] xValuesItemsArray = xValues.getItemsArray();
            if (valuesCount <= 3) {
                final float minXValue = xValuesItemsArray[0];
                final float maxXValue = xValuesItemsArray[valuesCount - 1];
                // few points spanning beyond the viewport on both sides
                if (minXValue < 0 && maxXValue > defaultSpacing) {
                    // This gap can exceed defaultSpacing, which findMinDelta would cap:
                    // coordinates -50 and 450 in a 400 px viewport give 500 here, not 400.
                    if (valuesCount == 2) {
                        return Math.abs(maxXValue - minXValue);
                    }

                    // With three points the smaller gap wins: -500, 200 and 1000 give min(700,
                    // 800) = 700, where findMinDelta would return 400.
                    final float x1 = xValuesItemsArray[1];
                    final float minDelta = Math.abs(x1 - minXValue);
                    final float maxDelta = Math.abs(maxXValue - x1);
                    return Math.min(minDelta, maxDelta);
                }
            }

            return findMinDelta(xValuesItemsArray, valuesCount, defaultSpacing);
        }

        return defaultSpacing;
    }

    /**
     * Scans consecutive pairs using absolute differences, so descending coordinates work too.
     * Because it starts from initialValue, the result can only shrink below that value. xValues
     * needs at least one element.
     */
    private float findMinDelta(float[] xValues, int count, float initialValue) {
        float minDelta = initialValue;
        float prev = xValues[0];

        for (int i = 1; i < count; i++) {
            float curr = xValues[i];
            float delta = curr - prev;
            float absDelta = Math.abs(delta);
            minDelta = absDelta < minDelta ? absDelta : minDelta;
            prev = curr;
        }

        return minDelta;
    }

    public static class ColumnRenderPassDataForSurfaceInEditMode extends ColumnRenderPassData {
        private ColumnRenderPassDataForSurfaceInEditMode() {
        }

        public ColumnRenderPassDataForSurfaceInEditMode(int size) {
            this();
        }

        /**
         * Both coordinate lists are resized to size first so that the indexed set calls stay in
         * range. Values are read at the same indices, so xValues and yValues need at least size
         * items.
         */
        @Override
        public final void c(int size) {
            xCoords.setSize(size);
            yCoords.setSize(size);

            for (int i = 0; i < size; i++) {
                this.xCoords.set(i, p.getCoordinate(xValues.get(i)));
                this.yCoords.set(i, q.getCoordinate(yValues.get(i)));
            }
        }
    }

    public ColumnRenderableSeriesForSurfaceInEditMode(XyRenderPassData renderPassData, HitProviderBase hitProvider, NearestXPointProviderBase nearestPointProvider) {
        super(renderPassData, hitProvider, nearestPointProvider);
    }
}
