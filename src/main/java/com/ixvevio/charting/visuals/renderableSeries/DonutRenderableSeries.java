/*
 * Renders a donut series. drawSeries runs the donut drawing manager through begin, segment
 * drawing, optional labels and end, and the layout and fill steps carry outerRadius2 into the
 * render pass data as the inner radius.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Canvas;

import com.ixvevio.charting.visuals.PieChartLayoutState;
import com.ixvevio.charting.visuals.renderableSeries.data.DonutRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.IPieDonutRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.PieSegmentRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.DonutHitProvider;

import java.util.ArrayList;

public class DonutRenderableSeries
    extends PieDonutRenderableSeriesBase
{
    /**
     * Set from the layout state's outerRadius on each layout pass, then copied into the render
     * pass data as innerRadius.
     */
    public float outerRadius2;

    public DonutRenderableSeries()
    {
        super( new DonutRenderPassData(), new DonutHitProvider() );
    }

    @Override
    public final void drawSeries( Canvas canvas, IPieDonutRenderPassData renderPassData )
    {
        // The constructor hands a DonutRenderPassData to the base class, and this cast relies on
        // that.
        final DonutRenderPassData donutRenderPassData = (DonutRenderPassData)getCurrentRenderPassData();
        final IDonutDrawingManager drawingManager = getServices().getService( IDonutDrawingManager.class );

        drawingManager.onBeginDrawing( canvas, donutRenderPassData );

        final ArrayList<PieSegmentRenderPassData> segments = donutRenderPassData.segments;
        float selectedSegmentOffset = getSelectedSegmentOffset();

        drawingManager.drawDonutSegments( segments, selectedSegmentOffset );

        if( getDrawLabels() )
        {
            // Labels sit midway between the two radii; for example, radii of 100 and 60 give a
            // label radius of 80.
            float radius = ( outerRadius + outerRadius2 ) * .5f;
            drawingManager.drawLabels( segments, center, radius, selectedSegmentOffset );
        }

        drawingManager.onEndDrawing();
    }

    @Override
    public final void fillRenderPassData( IPieDonutRenderPassData renderPassData )
    {
        super.fillRenderPassData( renderPassData );
        final DonutRenderPassData donutRenderPassData = (DonutRenderPassData)renderPassData;
        // Set after the base class has filled its part of the render pass data.
        donutRenderPassData.innerRadius = outerRadius2;
    }

    @Override
    public void updateLayoutPassData( PieChartLayoutState layoutState )
    {
        this.outerRadius2 = layoutState.outerRadius;
        super.updateLayoutPassData( layoutState );
    }
}
