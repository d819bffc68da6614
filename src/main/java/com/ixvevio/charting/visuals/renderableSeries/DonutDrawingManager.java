/*
 * Draws donut segments as closed ring slices. onBeginDrawing fixes the inner circle and its
 * angular gap for the pass, drawDonutSegments traces each slice forward along the outer arc and
 * backward along the inner arc, and onEndDrawing clears that state. The path and paint from the
 * base class are shared by all slices.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.ixvevio.charting.visuals.renderableSeries.data.DonutRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.PieSegmentRenderPassData;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.PenStyle;

import java.util.List;

public class DonutDrawingManager
    extends PieDonutDrawingManagerBase<DonutRenderPassData>
    implements IDonutDrawingManager
{
    private final RectF innerBounds = new RectF();
    /**
     * Angle in degrees trimmed from each side of a slice at the inner circle; it is NaN outside a
     * begin and end drawing pair.
     */
    private float       innerArcAngle;

    private void drawDonutSegment( float startAngle, float segmentAngle, PenStyle strokeStyle, BrushStyle fillStyle )
    {
        // With startAngle 0, segmentAngle 90 and spacingAngle 2, the outer arc starts at 2 and
        // sweeps 86, ending at 88.
        final float startAngleWithSpacing = startAngle + spacingAngle;
        final float sweepAngleWithSpacing = segmentAngle - 2f * spacingAngle;

        // The inner arc runs backward from the slice's end: with innerArcAngle 5 and the numbers
        // above, it starts at 85 and sweeps -80, ending at 5.
        final float innerStartAngle = startAngle + segmentAngle - innerArcAngle;
        final float innerSweepAngle = 2f * innerArcAngle - segmentAngle;

        final RectF outerBounds = this.bounds;
        final RectF innerBounds = this.innerBounds;
        final Path path = this.path;
        final Paint paint = this.paint;

        try
        {
            if( segmentAngle < 180f )
            {
                // Because forceMoveTo is false, arcTo joins the outer arc's end to the inner arc's
                // start with a straight line, and close then draws the other radial edge.
                path.arcTo( outerBounds, startAngleWithSpacing, sweepAngleWithSpacing, false );
                path.arcTo( innerBounds, innerStartAngle, innerSweepAngle, false );
            }
            else
            {
                // large arcs are split in two halves
                final float halfSweepAngle = 0.5f * sweepAngleWithSpacing;

                path.arcTo( outerBounds, startAngleWithSpacing, halfSweepAngle, false );
                path.arcTo( outerBounds, startAngleWithSpacing + halfSweepAngle, halfSweepAngle, false );

                final float innerSweepAngle0 = 0.5f * innerSweepAngle;

                path.arcTo( innerBounds, innerStartAngle, innerSweepAngle0, false );
                path.arcTo( innerBounds, innerStartAngle + innerSweepAngle0, innerSweepAngle0, false );
            }

            path.close();

            if( fillStyle != null )
            {
                fillStyle.initPaint( paint, clipRect.left, clipRect.top, clipRect.right, clipRect.bottom );
                canvas.drawPath( path, paint );
            }

            if( strokeStyle != null )
            {
                // The reset drops the fill settings, so the stroke pass starts from a blank paint.
                paint.reset();
                strokeStyle.initPaint( paint );
                canvas.drawPath( path, paint );
            }
        }
        finally
        {
            // Resetting in finally leaves the shared path and paint empty for the next slice, even
            // if drawing throws.
            path.reset();
            paint.reset();
        }
    }

    @Override
    public void drawDonutSegments( List<PieSegmentRenderPassData> segments, float labelPlacementOffsetInUnits )
    {
        for( int i = 0, size = segments.size(); i < size; i++ )
        {
            final PieSegmentRenderPassData segment = segments.get( i );

            final float startAngle = segment.startAngle;
            final float segmentAngle = segment.segmentAngle;

            final PenStyle strokeStyle = segment.strokeStyle;
            final BrushStyle fillStyle = segment.fillStyle;

            if( segment.isSelected )
            {
                canvas.save();

                // A selected slice moves outward along its middle angle: startAngle 0 and
                // segmentAngle 90 give 45 degrees, so an offset of 10 shifts it by about 7.07 in
                // both x and y. save and restore confine the shift to this slice.
                double angleInRadians = Math.toRadians( startAngle + segmentAngle / 2f );
                float titlePlacementOffsetX = (float)( Math.cos( angleInRadians ) * labelPlacementOffsetInUnits );
                float titlePlacementOffsetY = (float)( Math.sin( angleInRadians ) * labelPlacementOffsetInUnits );

                canvas.translate( titlePlacementOffsetX, titlePlacementOffsetY );
                drawDonutSegment( startAngle, segmentAngle, strokeStyle, fillStyle );
                canvas.restore();
            }
            else
            {
                drawDonutSegment( startAngle, segmentAngle, strokeStyle, fillStyle );
            }
        }
    }

    @Override
    public void onEndDrawing()
    {
        super.onEndDrawing();
        innerBounds.setEmpty();
        innerArcAngle = Float.NaN;
    }

    @Override
    public void onBeginDrawing( Canvas canvas, DonutRenderPassData renderPassData )
    {
        super.onBeginDrawing( canvas, renderPassData );

        float innerRadius = renderPassData.innerRadius;

        innerBounds.set( centerX - innerRadius, centerY - innerRadius, centerX + innerRadius, centerY + innerRadius );

        float segmentSpacing = this.segmentSpacing;

        if( innerRadius > 0 )
        {
            // This is the angle at which a point on the inner circle lies segmentSpacing units
            // from the slice's radial edge; for example, spacing 2 and radius 50 give asin(0.04),
            // about 2.29 degrees.
            final double halfInnerArcAngle = Math.asin( segmentSpacing / innerRadius );
            innerArcAngle = (float)Math.toDegrees( halfInnerArcAngle );
        }
        else
        {
            // This branch avoids dividing by a zero inner radius, and the degenerate inner bounds
            // shrink the inner arc to the center point.
            innerArcAngle = 0;
        }
    }
}
