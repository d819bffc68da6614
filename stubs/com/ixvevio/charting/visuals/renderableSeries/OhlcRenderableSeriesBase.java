// Stands in for the IxveVio charting library (com/ixvevio stays out of the build: its core, native renderer and licence code are not in the tree).
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.drawing.common.PenStyle;

/** Bars drawn from open/high/low/close, rising bars in the up styles and falling ones in the down styles. */
public abstract class OhlcRenderableSeriesBase extends BaseRenderableSeries {
    public PenStyle strokeUpStyle;
    public PenStyle strokeDownStyle;
    public int fillUpColor;
    public int fillDownColor;
}
