/*
 * Holds hit-test details for a series whose points carry X, Y and Z values. update lets the base
 * class refresh shared state first. It then copies the three values at dataSeriesIndex and the
 * render-pass pixel position at hitTestInfo.pointSeriesIndex. If the data series is absent or too
 * short, it falls back to clear. zValue has no formatting getter here and is exposed only raw.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.model.dataSeries.IXyzDataSeriesValues;
import com.ixvevio.charting.visuals.renderableSeries.XyzRenderableSeriesBase;
import com.ixvevio.charting.visuals.renderableSeries.data.XyzRenderPassData;

public class XyzSeriesInfo<TRenderableSeries extends XyzRenderableSeriesBase> extends SeriesInfo<TRenderableSeries> {

    public Comparable<?> xValue, yValue, zValue;

    public XyzSeriesInfo(TRenderableSeries renderableSeries) {
        super(renderableSeries);
    }

    @Override
    public void clear() {
        super.clear();
        this.xValue = null;
        this.yValue = null;
        this.zValue = null;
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

        final IXyzDataSeriesValues dataSeries = (IXyzDataSeriesValues) renderableSeries.getDataSeries();
        // The count check uses dataSeriesIndex as left by super.update; with 10 points an index of
        // 9 passes, while 10 fails and clears all values.
        if (dataSeries != null && dataSeries.getCount() > this.dataSeriesIndex) {
            this.xValue = (Comparable<?>) dataSeries.getXValues().get(this.dataSeriesIndex);
            this.yValue = (Comparable<?>) dataSeries.getYValues().get(this.dataSeriesIndex);
            this.zValue = (Comparable<?>) dataSeries.getZValues().get(this.dataSeriesIndex);

            final XyzRenderPassData xyzRenderPassData = (XyzRenderPassData) renderableSeries.getCurrentRenderPassData();
            // In a vertical chart the Y pixel becomes the horizontal coordinate and the X pixel
            // the vertical one.
            if (xyzRenderPassData.isVerticalChart()) {
                this.xyCoordinate.set(xyzRenderPassData.yCoords.get(hitTestInfo.pointSeriesIndex),
                        xyzRenderPassData.xCoords.get(hitTestInfo.pointSeriesIndex));
            } else {
                this.xyCoordinate.set(xyzRenderPassData.xCoords.get(hitTestInfo.pointSeriesIndex),
                        xyzRenderPassData.yCoords.get(hitTestInfo.pointSeriesIndex));
            }

        } else {
            clear();
        }
    }
}
