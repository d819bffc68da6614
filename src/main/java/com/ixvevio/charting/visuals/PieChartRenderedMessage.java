package com.ixvevio.charting.visuals;

import android.graphics.Canvas;

import com.ixvevio.core.utility.messaging.LoggedMessageBase;

public class PieChartRenderedMessage extends LoggedMessageBase {

    /**
     * PieChartRenderSurface sets this just for its onIxveVioRendered call and clears it after.
     */
    public Canvas canvas;

    public PieChartRenderedMessage(Object sender) {
        super(sender);
    }

    public final Canvas getCanvas() {
        return canvas;
    }
}
