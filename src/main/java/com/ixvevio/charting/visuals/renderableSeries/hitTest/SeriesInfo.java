/*
 * Holds per-series hit-test results. Color, name and data series type are copied from the
 * renderable series; data index, hit flag and within-bounds flag are copied from a HitTestInfo.
 * clear resets every field so the object can be reused. The formatters turn raw values into cursor
 * text using the series' own X and Y axes.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import android.graphics.PointF;

import com.ixvevio.charting.model.dataSeries.DataSeriesType;
import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;

public class SeriesInfo<T extends IRenderableSeries> extends SeriesInfoCore<T> implements IHitTestInfoUpdatable {
    /**
     * This field is final, so clear resets it in place to NaN instead of replacing it.
     */
    public final PointF xyCoordinate = new PointF();

    public DataSeriesType dataSeriesType;
    /**
     * -1 means no data point; clear restores it.
     */
    public int dataSeriesIndex = -1;
    public boolean isWithinDataBounds;

    public SeriesInfo(T renderableSeries) {
        super(renderableSeries);
    }

    public final CharSequence formatXValue(Comparable xValue) {
        return renderableSeries.getXAxis().formatCursorText(xValue);
    }

    public final CharSequence formatYValue(Comparable seriesYValue) {
        return renderableSeries.getYAxis().formatCursorText(seriesYValue);
    }

    @Override
    public void clear() {
        super.clear();
        xyCoordinate.set(Float.NaN, Float.NaN);
        dataSeriesType = null;
        dataSeriesIndex = -1;
        isWithinDataBounds = false;
    }

    @Override
    public final IRenderableSeries getRenderableSeries() {
        return renderableSeries;
    }

    /**
     * Refreshes the series-level fields. When no data series is attached, name and type become
     * null while the color is still copied.
     */
    public void update() {
        this.seriesColor = renderableSeries.getSeriesColor();

        final IDataSeries dataSeries = renderableSeries.getDataSeries();
        if (dataSeries != null) {
            this.seriesName = dataSeries.getSeriesName();
            dataSeriesType = dataSeries.getDataSeriesType();
        } else {
            this.seriesName = null;
            dataSeriesType = null;
        }
    }

    @Override
    public void update(HitTestInfo hitTestInfo, boolean doesShareXWithPrevious) {
        update();

        this.dataSeriesIndex = hitTestInfo.dataSeriesIndex;
        this.isHit = hitTestInfo.isHit;
        this.isWithinDataBounds = hitTestInfo.isWithinDataBounds;
    }
}
