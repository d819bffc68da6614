/*
 * Plain pie series. It supplies a PieRenderPassData and a PieHitProvider to the shared base and
 * draws through the IPieDrawingManager found in its services, segments first, then optional
 * labels, all between onBeginDrawing and onEndDrawing.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Canvas;

import com.ixvevio.charting.visuals.renderableSeries.data.IPieDonutRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.PieRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.PieSegmentRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.PieHitProvider;
import com.ixvevio.core.IServiceContainer;

import java.util.ArrayList;

public class PieRenderableSeries extends PieDonutRenderableSeriesBase
{
    public PieRenderableSeries()
    {
        super(new PieRenderPassData(), new PieHitProvider());
    }

    @Override
    public final void drawSeries(Canvas canvas, IPieDonutRenderPassData currentRenderPassData)
    {
        // The cast holds because the constructor supplies a PieRenderPassData, and the base always
        // passes that object back.
        PieRenderPassData renderPassData = (PieRenderPassData) currentRenderPassData;

        final IServiceContainer services = getServices();
        final IPieDrawingManager drawingManager = services.getService(IPieDrawingManager.class);

        drawingManager.onBeginDrawing(canvas, renderPassData);

        final ArrayList<PieSegmentRenderPassData> segments = renderPassData.segments;
        final float selectedSegmentOffset = getSelectedSegmentOffset();
        drawingManager.drawPieSegments(segments, selectedSegmentOffset);

        if (getDrawLabels())
        {
            // Labels sit at 70% of the outer radius, so a radius of 200 pixels places them 140
            // pixels from the center.
            final float labelRadius = 0.7f * outerRadius;
            drawingManager.drawLabels(segments, center, labelRadius, selectedSegmentOffset);
        }

        drawingManager.onEndDrawing();
    }
}
