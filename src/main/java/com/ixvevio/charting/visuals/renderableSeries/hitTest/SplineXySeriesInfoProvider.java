/*
 * Makes the default XY info provider produce spline XY series info from both factory methods,
 * casting the attached series to XyRenderableSeriesBase and returning a new object on each call.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.XyRenderableSeriesBase;

public class SplineXySeriesInfoProvider extends DefaultXySeriesInfoProvider {
    @Override
    public final SeriesInfo createSeriesInfo() {
        return new SplineXySeriesInfo((XyRenderableSeriesBase) renderableSeries);
    }

    @Override
    public final XySeriesInfo createXySeriesInfo() {
        return new SplineXySeriesInfo((XyRenderableSeriesBase) renderableSeries);
    }
}
