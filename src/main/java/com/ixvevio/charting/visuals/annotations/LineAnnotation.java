/*
 * Draws a straight line between two points with a Paint set up from a PenStyle. The segment is
 * first clipped with Cohen–Sutherland to the view's current bounds. The Paint, the clipper and the
 * Path are fields reused on every draw.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.utility.CohenSutherlandLineClipper;

public class LineAnnotation extends LineAnnotationBase {
    private final Paint linePaint = new Paint();
    private final CohenSutherlandLineClipper clipper = new CohenSutherlandLineClipper(new RectF());
    private final Path linePath = new Path();

    public LineAnnotation(Context context) {
        super(context);
    }

    public LineAnnotation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineAnnotation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineAnnotation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void applyStrokeStyle(PenStyle style) {
        if (style != null) {
            style.initPaint(linePaint);

        } else {
            // Colour 0 is fully transparent ARGB, so with no style the line draws invisibly and
            // the other paint settings are left as they were.
            linePaint.setColor(0);
        }
    }

    @Override
    public void drawAnnotation(Canvas canvas, PointF pt1, PointF pt2) {
        // The clip rectangle is reset to the current view size before each clip, so a resized view
        // clips against its new bounds.
        clipper.clipBounds.set(0, 0, getWidth(), getHeight());
        clipper.clip(pt1, pt2);
        linePath.moveTo(pt1.x, pt1.y);
        linePath.lineTo(pt2.x, pt2.y);
        canvas.drawPath(linePath, linePaint);
        // rewind empties the path but keeps its storage; without it, each draw would add one more
        // segment to the previous ones.
        linePath.rewind();
    }
}
