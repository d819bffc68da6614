/*
 * Shared base for Canvas pens. It sets up the paint from the pen style once, in the constructor,
 * and selects a drawer strategy that holds the same Paint object. Every public draw call first
 * runs the subclass's preparePaint and then forwards the geometry to that drawer. Dashed pens
 * build Path objects, while pens without dashes call Canvas line, oval and rect primitives
 * directly.
 */
package com.ixvevio.drawing.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.PenStyle;

abstract class CanvasPenBase<T extends PenStyle> extends CanvasPathColorBase implements IPen2D
{
    public final PenStyle style;
    public final float opacity;

    private final boolean dashed;
    private final boolean transparent;
    private final PenDrawer drawer;

    public CanvasPenBase(final PenStyle style, float opacity)
    {
        this.style = style;
        this.opacity = opacity;
        // A dash array needs at least two entries to count as dashed; a null array or one with a
        // single entry selects the simple drawer.
        this.dashed = style.strokeDashArray != null && style.strokeDashArray.length >= 2;
        // Unlike the brushes, this transparency check depends only on the style and ignores
        // opacity.
        this.transparent = !style.isVisible();

        style.initPaint(paint, opacity);

        // The drawer and the pen share a single Paint instance, so changes that preparePaint makes
        // are visible to the drawer without any copying.
        drawer = dashed ? new PathPenDrawer(paint) : new SimplePenDrawer(paint);
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CanvasPenBase that = (CanvasPenBase) o;

        // Both dashed and transparent are derived from the style, so comparing the style already
        // covers them.
        return Float.compare(that.opacity, opacity) == 0 && style.equals(that.style);

    }

    @Override
    public final boolean getAntialised() { return style.antiAliasing; }

    @Override
    public final int getColorCode() { return style.getColor(); }

    @Override
    public final float getThickness() { return style.thickness; }

    @Override
    public final boolean hasDashes() { return dashed; }

    @Override
    public int hashCode()
    {
        int result = style.hashCode();
        result = 31 * result + (opacity != +0.0f ? Float.floatToIntBits(opacity) : 0);
        return result;
    }

    @Override
    public final boolean isTransparent() { return transparent; }

    /**
     * Each draw method calls preparePaint first, giving subclasses the chance to reconfigure the
     * shared paint for this canvas.
     */
    public final void drawEllipse(Canvas canvas, RectF rect)
    {
        preparePaint(canvas);
        drawer.drawEllipse(canvas, rect);
    }

    public final void drawLine(Canvas canvas, float x1, float y1, float x2, float y2)
    {
        preparePaint(canvas);
        drawer.drawLine(canvas, x1, y1, x2, y2);
    }

    public final void drawLines(Canvas canvas, float[] pts, int offset, int count)
    {
        preparePaint(canvas);
        drawer.drawLines(canvas, pts, offset, count);
    }

    public final void drawPolyline(Canvas canvas, float[] pts, int offset, int count)
    {
        preparePaint(canvas);
        drawer.drawPolyline(canvas, pts, offset, count);
    }

    public final void drawRectangle(Canvas canvas, float left, float top, float right, float bottom)
    {
        preparePaint(canvas);
        drawer.drawRectangle(canvas, left, top, right, bottom);
    }

    @Override
    public void dispose()
    {
            
    }

    public abstract void preparePaint(Canvas canvas);

    /**
     * A strategy for turning geometry into Canvas calls, using the Paint it shares with the pen
     * that owns it.
     */
    public static abstract class PenDrawer
    {
        public final Paint paint;

        public PenDrawer(final Paint paint)
        {
            this.paint = paint;
        }
        public abstract void drawLine(Canvas canvas, float x1, float y1, float x2, float y2);

        public abstract void drawEllipse(Canvas canvas, RectF rect);

        public abstract void drawLines(Canvas canvas, float[] pts, int offset, int count);

        public abstract void drawRectangle(Canvas canvas, float left, float top, float right, float bottom);

        public abstract void drawPolyline(Canvas canvas, float[] pts, int offset, int count);
    }

    public static final class SimplePenDrawer extends PenDrawer
    {
        public SimplePenDrawer(final Paint paint)
        {
            super(paint);
        }

        @Override
        public final void drawLine(Canvas canvas, float x1, float y1, float x2, float y2)
        {
            canvas.drawLine(x1, y1, x2, y2, paint);
        }

        @Override
        public final void drawEllipse(Canvas canvas, RectF rect)
        {
            canvas.drawOval(rect, paint);
        }

        @Override
        public final void drawLines(Canvas canvas, float[] pts, int offset, int count)
        {
            canvas.drawLines(pts, offset, count, paint);
        }

        @Override
        public final void drawRectangle(Canvas canvas, float left, float top, float right, float bottom)
        {
            canvas.drawRect(left, top, right, bottom, paint);
        }

        @Override
        public final void drawPolyline(Canvas canvas, float[] pts, int offset, int count)
        {
            // draws the segments starting at even points, then the ones starting at odd points
            if (count % 4 == 0)
            {
                // For 4 points (count 8) the first call draws P0-P1 and P2-P3, and the second,
                // starting at P1 with 4 floats, draws P1-P2.
                canvas.drawLines(pts, offset, count, paint);
                canvas.drawLines(pts, offset + 2, count - 4, paint);
            }
            else
            {
                // For 3 points (count 6) the two calls draw P0-P1 and then P1-P2; for 5 points
                // (count 10) they draw P0-P1, P2-P3 and then P1-P2, P3-P4.
                canvas.drawLines(pts, offset, count - 2, paint);
                canvas.drawLines(pts, offset + 2, count - 2, paint);
            }
        }
    }

    public static final class PathPenDrawer extends PenDrawer
    {
        /**
         * A single Path is reused across calls and rewound after every draw, so each call begins
         * with an empty path.
         */
        private final Path path = new Path();

        public PathPenDrawer(final Paint paint)
        {
            super(paint);
        }

        @Override
        public final void drawLine(Canvas canvas, float x1, float y1, float x2, float y2)
        {
            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            canvas.drawPath(path, paint);
            path.rewind();
        }

        @Override
        public final void drawEllipse(Canvas canvas, RectF rect)
        {
            path.addOval(rect, Path.Direction.CW);
            canvas.drawPath(path, paint);
            path.rewind();
        }

        @Override
        public final void drawLines(Canvas canvas, float[] pts, int offset, int count)
        {
            // Each segment takes 4 floats, and any leftover floats are ignored: a count of 10
            // produces 2 segments. All segments end up in one path and are drawn with a single
            // drawPath call.
            final int length = count / 4;
            for (int i = 0; i < length; i++)
            {
                path.moveTo(pts[offset], pts[offset + 1]);
                path.lineTo(pts[offset + 2], pts[offset + 3]);
                offset += 4;
            }
            canvas.drawPath(path, paint);
            path.rewind();
        }

        @Override
        public final void drawRectangle(Canvas canvas, float left, float top, float right, float bottom)
        {
            path.addRect(left, top, right, bottom, Path.Direction.CW);
            canvas.drawPath(path, paint);
            path.rewind();
        }

        @Override
        public final void drawPolyline(Canvas canvas, float[] pts, int offset, int count)
        {
            // Java evaluates arguments from left to right, so this call reads pts[offset] as x and
            // pts[offset + 1] as y before advancing offset by 2.
            path.moveTo(pts[offset++], pts[offset++]);
            final int length = count / 2;
            // The loop starts at 1 because the first point was already consumed by moveTo: 3
            // points (count 6) yield 2 lineTo calls.
            for (int i = 1; i < length; i++)
            {
                path.lineTo(pts[offset++], pts[offset++]);
            }
            canvas.drawPath(path, paint);
            path.rewind();
        }
    }
}
