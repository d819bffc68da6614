/*
 * Groups stacked column series into one vertical stack and passes each column-layout call on to
 * every member series in list order. updateColumnWidth reads the x coordinates from the first
 * member's render pass data and turns them into a pixel step. It scales that step by the data
 * point width fraction and hands the result to every member through updateColumnPixelWidth.
 * updateXPositions and shiftColumnCenters pass the same arrays unchanged to each member.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.renderableSeries.data.StackedColumnRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XSeriesRenderPassData;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.framework.NotifiableSmartPropertyDouble;
import com.ixvevio.drawing.common.IAssetManager2D;

import java.util.List;

public class VerticallyStackedColumnsCollection extends VerticallyStackedSeriesCollection<StackedColumnRenderableSeries> implements IStackedColumnRenderableSeries {

    /**
     * Fraction of one x step that a column fills, 0.8 by default; changes are reported through the
     * shared property change listener.
     */
    public final NotifiableSmartPropertyDouble dataPointWidth = new NotifiableSmartPropertyDouble(propertyChangeListener, 0.8d);

    public final double getDataPointWidth() {
        return dataPointWidth.getValue();
    }

    @Override
    public final void updateColumnWidth(IAssetManager2D assetManager, RenderPassState renderPassState) {
        // Only the first member's x coordinates set the width for the whole stack; with no members
        // this is null and nothing is updated.
        final XSeriesRenderPassData currentRenderPassData = (StackedColumnRenderPassData) getFirstRenderPassData();

        if (currentRenderPassData != null) {
            final double xStep = DrawingHelper.calculateXStep(currentRenderPassData.xCoords, getXAxis().getAxisViewportDimension());

            // For example, a step of 50 pixels with the default width of 0.8 gives every member
            // 40-pixel columns.
            updateColumnPixelWidth((float) (getDataPointWidth() * xStep));
        }
    }

    @Override
    public final void updateXPositions(int[] currentSeriesXValues) {
        final List<StackedColumnRenderableSeries> series = getSeriesList();
        final int n = series.size();

        for (int i = 0; i < n; i++) {
            final IStackedColumnRenderableSeries currentSeries = series.get(i);

            // The base class calls this with its NaN index array after stacking, and every member
            // receives that same array.
            final StackedColumnRenderPassData currentRenderPassData
                    = (StackedColumnRenderPassData) currentSeries.getCurrentRenderPassData();

            currentRenderPassData.updateXValuesPositions(currentSeriesXValues);
        }
    }

    public final void setDataPointWidth(double dataPointWidth) {
        this.dataPointWidth.setStrongValue(dataPointWidth);
    }

    @Override
    public void shiftColumnCenters(int[] seriesCurrentXValues, int[] seriesStackedXValues, float basePixelWidth, float spacingInCategoryCoordinates) {
        final List<StackedColumnRenderableSeries> series = getSeriesList();

        for (int i = 0; i < series.size(); i++) {
            final IStackedColumnRenderableSeries currentSeries = series.get(i);
            currentSeries.shiftColumnCenters(seriesCurrentXValues, seriesStackedXValues, basePixelWidth, spacingInCategoryCoordinates);
        }
    }

    @Override
    public void updateColumnPixelWidth(float pixelWidth) {
        final List<StackedColumnRenderableSeries> series = getSeriesList();
        for (int i = 0; i < series.size(); i++) {
            final IStackedColumnRenderableSeries currentSeries = series.get(i);
            currentSeries.updateColumnPixelWidth(pixelWidth);
        }
    }
}
