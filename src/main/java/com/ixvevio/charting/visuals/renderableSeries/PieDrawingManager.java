/*
 * Turns each segment's start angle and span into one closed path on the shared path field, filling
 * and then stroking it. The span is shortened by spacingAngle at both ends, and the point near the
 * center is pulled back so that neighbouring segments stay apart. Selected segments are drawn
 * shifted outward along their bisector.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.ixvevio.charting.visuals.renderableSeries.data.PieRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.PieSegmentRenderPassData;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.PenStyle;

import java.util.List;

public class PieDrawingManager extends PieDonutDrawingManagerBase<PieRenderPassData> implements IPieDrawingManager
{
    private final RectF circleBounds = new RectF();

    @Override
    public void drawPieSegments(List<PieSegmentRenderPassData> segments, float selectedSegmentOffset)
    {
        for (int i = 0, size = segments.size(); i < size; i++)
        {
            PieSegmentRenderPassData segment = segments.get(i);

            float startAngle = segment.startAngle;
            float segmentAngle = segment.segmentAngle;

            // The span loses spacingAngle at each end, which opens a gap between neighbouring
            // segments.
            startAngle += spacingAngle;
            segmentAngle -= 2 * spacingAngle;

            final float centerSegmentAngle = segmentAngle / 2;

            float endAngle = startAngle + segmentAngle;

            final float centerAngle = startAngle + centerSegmentAngle;
            final double centerAngleRadians = Math.toRadians(centerAngle);

            final RectF outerBounds = bounds;

            final Path path = this.path;

            // The apex lies on the bisector at segmentSpacing / sin(half span), which is
            // segmentSpacing away from both edge lines. A 60 degree span with spacing 5 puts the
            // apex 5 / 0.5 = 10 pixels from the center. The path starts at the apex, arcTo draws a
            // line to the arc's start, and lineTo closes the segment back at the apex.
            if (segmentAngle < 180)
            {
                final double length = segmentSpacing / Math.sin(Math.toRadians(centerSegmentAngle));

                final float x1 = (float) (centerX + length * Math.cos(centerAngleRadians));
                final float y1 = (float) (centerY + length * Math.sin(centerAngleRadians));
                path.moveTo(x1, y1);

                path.arcTo(outerBounds, startAngle, segmentAngle % 360f, false);

                path.lineTo(x1, y1);
            }
            else
            {
                // Create inner region
                circleBounds.set(centerX - segmentSpacing, centerY - segmentSpacing, centerX + segmentSpacing, centerY + segmentSpacing);

                // Create arcs
                path.arcTo(outerBounds, startAngle, centerSegmentAngle, false);
                path.arcTo(outerBounds, centerAngle, centerSegmentAngle, false);
                path.arcTo(circleBounds, endAngle - 90, 180 - segmentAngle, false);
                path.close();
            }

            final PenStyle strokeStyle = segment.strokeStyle;
            final BrushStyle fillStyle = segment.fillStyle;

            // save and restore keep the outward shift from carrying over to the segments that
            // follow. The shift runs along the bisector by selectedSegmentOffset pixels.
            if (segment.isSelected)
            {
                canvas.save();

                float xOffset = (float) (selectedSegmentOffset * Math.cos(centerAngleRadians));
                float yOffset = (float) (selectedSegmentOffset * Math.sin(centerAngleRadians));
                canvas.translate(xOffset, yOffset);

                fillAndStroke(strokeStyle, fillStyle);

                canvas.restore();
            }
            else
            {
                fillAndStroke(strokeStyle, fillStyle);
            }
        }
    }

    /**
     * Path and paint are shared fields, so the finally block resets them for the next segment even
     * if drawing throws. The paint is reset between fill and stroke so that no fill settings leak
     * into the stroke.
     */
    private void fillAndStroke(PenStyle penStyle, BrushStyle fillStyle)
    {
        final Path path = this.path;
        final Paint paint = this.paint;

        try
        {
            if (fillStyle != null)
            {
                fillStyle.initPaint(paint, clipRect.left, clipRect.top, clipRect.right, clipRect.bottom);
                canvas.drawPath(path, paint);
            }

            if (penStyle != null)
            {
                paint.reset();
                penStyle.initPaint(paint);
                canvas.drawPath(path, paint);
            }
        }
        finally
        {
            path.reset();
            paint.reset();
        }
    }
}
