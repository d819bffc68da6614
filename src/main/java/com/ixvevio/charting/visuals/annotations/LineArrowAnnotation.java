/*
 * Draws a line from pt1 to pt2 that ends in a filled triangular head whose tip is at pt2. The head
 * size comes from two float properties (length 8, width 16 by default) that report changes through
 * the inherited propertyChangeListener. On each draw, the code works out the head's two base
 * corners and keeps them in fields, stops the shaft where it meets the head's base, and clips the
 * shaft to the view bounds. It then strokes the shaft and fills the triangle with paints built in
 * applyStrokeStyle. The hit test accepts a point near the segment or a point inside the triangle
 * from the last draw.
 */
package com.ixvevio.charting.visuals.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.ixvevio.core.framework.NotifiableSmartPropertyFloat;
import com.ixvevio.drawing.common.PenStyle;
import com.ixvevio.drawing.utility.CohenSutherlandLineClipper;
import com.ixvevio.drawing.utility.PointUtil;

public class LineArrowAnnotation extends LineAnnotationBase {

    public final NotifiableSmartPropertyFloat headLengthProperty = new NotifiableSmartPropertyFloat(propertyChangeListener, 8f);

    public final NotifiableSmartPropertyFloat headWidthProperty = new NotifiableSmartPropertyFloat(propertyChangeListener, 16f);

    private final Path path = new Path();

    private final Paint fillPaint = new Paint();

    private final Paint strokePaint = new Paint();

    /**
     * Holds the head's base corners from the most recent drawAnnotation call. isPointWithinBounds
     * reads them, so the triangle test reflects the last drawn frame.
     */
    private final PointF arrowPointA = new PointF();

    private final PointF arrowPointB = new PointF();

    private final PointF clippedEndPoint = new PointF();

    private final CohenSutherlandLineClipper lineClipper = new CohenSutherlandLineClipper(new RectF());

    public final float getHeadLength() {
        return (float) headLengthProperty.getValue();
    }

    public final void setHeadLength(float headLength) {
        headLengthProperty.setStrongValue(headLength);
    }

    public final float getHeadWidth() {
        return (float) headWidthProperty.getValue();
    }

    public final void setHeadWidth(float headWidth) {
        headWidthProperty.setStrongValue(headWidth);
    }

    @Override
    public final void applyStrokeStyle(PenStyle stroke) {
        if (stroke != null) {
            // Both paints copy the stroke settings, and only the fill paint is switched to FILL,
            // so the shaft is stroked and the head is solid. A null stroke sets both colours to 0,
            // which is fully transparent.
            stroke.initPaint(fillPaint);
            stroke.initPaint(strokePaint);

            fillPaint.setStyle(Paint.Style.FILL);
        } else {
            strokePaint.setColor(0);
            fillPaint.setColor(0);
        }
    }

    @Override
    public boolean isPointWithinBounds(float x, float y) {
        // The triangle test uses the stored pt2 as the tip and the corners saved by the last draw.
        // Before the first draw, those corners are still (0,0).
        return super.isPointWithinBounds(x, y) || PointUtil.isPointInTriangle(new PointF(x, y), annotationCoordinates.pt2, arrowPointA, arrowPointB);
    }

    @Override
    public final void drawAnnotation(Canvas canvas, PointF pt1, PointF pt2) {
        // The angle points from the tip pt2 back toward pt1. Its sine and cosine give the backward
        // direction (cos, sin) and the sideways direction (-sin, cos).
        final double headAngle = Math.atan2(pt1.y - pt2.y, pt1.x - pt2.x);
        final float sinHeadAngle = (float) Math.sin(headAngle);
        final float cosHeadAngle = (float) Math.cos(headAngle);

        final float headLength = getHeadLength();
        final float headWidth = getHeadWidth();

        final float offsetHypotenuseX = pt2.x;
        final float offsetHypotenuseY = pt2.y;
        final float oppositeX = sinHeadAngle * headLength;
        final float oppositeY = cosHeadAngle * headLength;
        final float adjacentX = cosHeadAngle * headWidth;
        final float adjacentY = sinHeadAngle * headWidth;

        // Each corner lies headWidth back along the line from the tip, offset sideways by
        // ±headLength. For example, pt1 (0,0), pt2 (100,0) and the defaults give an angle of π, so
        // A = (84,-8) and B = (84,8).
        final float aX = offsetHypotenuseX + adjacentX - oppositeX;
        final float aY = offsetHypotenuseY + adjacentY + oppositeY;
        final float bX = offsetHypotenuseX + adjacentX + oppositeX;
        final float bY = offsetHypotenuseY + adjacentY - oppositeY;

        arrowPointA.set(aX, aY);
        arrowPointB.set(bX, bY);

        // The corner fields are set before this check, so hit testing still sees them when no
        // intersection is reported and nothing is drawn. In the example above, the shaft ends at
        // (84,0).
        if (!PointUtil.lineIntersection2D(clippedEndPoint, pt1, pt2, arrowPointA, arrowPointB)) {
            return;
        }

        // The clip rectangle is reset to the current view size on every draw. pt1 is the onDraw
        // copy, so whatever the clipper does to it leaves annotationCoordinates unchanged.
        lineClipper.clipBounds.set(0, 0, getWidth(), getHeight());
        lineClipper.clip(pt1, clippedEndPoint);

        path.moveTo(pt1.x, pt1.y);
        path.lineTo(clippedEndPoint.x, clippedEndPoint.y);

        canvas.drawPath(path, strokePaint);

        // rewind empties the path but keeps its internal storage, so the same Path can be reused
        // for the head and the next frame.
        path.rewind();

        path.moveTo(pt2.x, pt2.y);
        path.lineTo(aX, aY);
        path.lineTo(bX, bY);
        path.close();

        canvas.drawPath(path, fillPaint);

        path.rewind();
    }

    public LineArrowAnnotation(Context context) {
        super(context);
    }

    public LineArrowAnnotation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineArrowAnnotation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LineArrowAnnotation(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
