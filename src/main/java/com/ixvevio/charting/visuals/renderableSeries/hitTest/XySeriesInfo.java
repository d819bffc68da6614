/*
 * Holds hit-test details for a series with one X and one Y value per point. update first lets the
 * base class refresh shared state. It then reads the X and Y values at dataSeriesIndex from the
 * data series, and takes the pixel position at hitTestInfo.pointSeriesIndex from the current
 * render pass. When there is no data series, or the index is past its end, clear resets everything
 * instead. The formatted getters pass the stored values through the base class formatters.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.model.dataSeries.IXyDataSeriesValues;
import com.ixvevio.charting.visuals.renderableSeries.XyRenderableSeriesBase;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;

public class XySeriesInfo<TRenderableSeries extends XyRenderableSeriesBase> extends SeriesInfo<TRenderableSeries> {

    /**
     * Raw values of the hit point; null after clear or when update finds no matching data point.
     */
    public Comparable<?> xValue, yValue;

    public XySeriesInfo(TRenderableSeries renderableSeries) {
        super(renderableSeries);
    }

    @Override
    public void clear() {
        super.clear();
        this.xValue = null;
        this.yValue = null;
    }

    public final CharSequence getFormattedXValue() {
        return formatXValue(xValue);
    }

    public final CharSequence getFormattedYValue() {
        return formatYValue(yValue);
    }

    @Override
    public void update(HitTestInfo hitTestInfo, boolean isHit) {

        super.update(hitTestInfo, isHit);

        final IXyDataSeriesValues dataSeries = (IXyDataSeriesValues) renderableSeries.getDataSeries();
        if (dataSeries != null && dataSeries.getCount() > this.dataSeriesIndex) {
            this.xValue = (Comparable<?>) dataSeries.getXValues().get(this.dataSeriesIndex);
            this.yValue = (Comparable<?>) dataSeries.getYValues().get(this.dataSeriesIndex);

            final XyRenderPassData xyRenderPassData = (XyRenderPassData) renderableSeries.getCurrentRenderPassData();
            // Vertical charts swap the axes: xCoords 40 and yCoords 120 at the hit index give
            // xyCoordinate (120, 40).
            if (xyRenderPassData.isVerticalChart()) {
                this.xyCoordinate.set(xyRenderPassData.yCoords.get(hitTestInfo.pointSeriesIndex),
                                      xyRenderPassData.xCoords.get(hitTestInfo.pointSeriesIndex));
            } else {
                this.xyCoordinate.set(xyRenderPassData.xCoords.get(hitTestInfo.pointSeriesIndex),
                                      xyRenderPassData.yCoords.get(hitTestInfo.pointSeriesIndex));
            }
        } else {
            clear();
        }
    }
}
