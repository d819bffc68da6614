/*
 * Keeps the band series info provider's behavior but creates spline band series info, casting the
 * attached series to BaseBandRenderableSeries; any other series type causes a ClassCastException.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.BaseBandRenderableSeries;

public class SplineBandSeriesInfoProvider extends DefaultBandSeriesInfoProvider {
    @Override
    public final BandSeriesInfo createSeriesInfo() {
        return new SplineBandSeriesInfo((BaseBandRenderableSeries) renderableSeries);
    }
}
