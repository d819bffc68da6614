/*
 * View that paints a pie chart's renderable series straight onto its canvas and then reports the
 * finished frame through onIxveVioRendered.
 */
package com.ixvevio.charting.visuals;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixvevio.charting.model.PieRenderableSeriesCollection;

class PieChartRenderSurface extends View {

    private final ISciPieChartSurface surface;
    private final PieChartRenderedMessage renderedMessage;

    public PieChartRenderSurface(final Context context, final ISciPieChartSurface surface) {
        super(context);
        this.surface = surface;
        this.renderedMessage = new PieChartRenderedMessage(this);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Returns before any series is touched when there is no canvas.
        if (canvas == null) {
            return;
        }

        final PieRenderableSeriesCollection items = surface.getRenderableSeries();
        // Walks the collection from last to first, so the first series is painted last and ends up
        // on top.
        for (int index = items.size() - 1; index >= 0; index--) {
            items.get(index).onDraw(canvas);
        }

        // One message object is reused. Its canvas is set only for the onIxveVioRendered call and
        // cleared afterwards.
        renderedMessage.canvas = canvas;
        surface.onIxveVioRendered(renderedMessage);
        renderedMessage.canvas = null;
    }

    /**
     * The background setters do nothing, so no background is ever drawn behind the series.
     */
    @Override
    public void setBackgroundColor(final int color) {
    }

    @Override
    public void setBackgroundResource(final int resid) {
    }

    @Override
    public void setBackground(final Drawable background) {
    }
}
