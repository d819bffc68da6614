/*
 * Base for series info objects. It keeps the renderable series it describes together with color,
 * name and hit flag, which clear resets to 0, null and false.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeriesCore;
import com.ixvevio.core.framework.ICleanable;

public abstract class SeriesInfoCore<T extends IRenderableSeriesCore> implements ICleanable {

    public final T renderableSeries;
    public int seriesColor;
    public String seriesName;
    public boolean isHit = false;

    public SeriesInfoCore(IRenderableSeries renderableSeries) {
        // The cast to T is unchecked at run time, so a series of the wrong subtype is not rejected
        // here.
        this.renderableSeries = (T) renderableSeries;
    }

    @Override
    public void clear() {
        seriesColor = 0;
        seriesName = null;
        isHit = false;
    }

    public final boolean isVisible() {
        return renderableSeries.getIsVisible();
    }
}
