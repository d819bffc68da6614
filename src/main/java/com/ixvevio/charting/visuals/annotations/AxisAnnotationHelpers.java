/*
 * Shared logic for annotations pinned to an axis. The grip takes its along-axis coordinate from
 * pt1. Its cross-axis coordinate is fixed to the surface edge given by the axis alignment: bottom
 * for Top, top for Bottom, left for Right, right for Left. This edge is used both for hit testing,
 * in surface coordinates, and for drawing, in canvas coordinates. resetAxisLayout zeroes the
 * layout edge that matches the alignment. Dragging changes only the pixel along the axis, clamps
 * it and writes it back as X1 or Y1. Any alignment outside the five handled cases throws
 * IllegalArgumentException.
 */
package com.ixvevio.charting.visuals.annotations;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;

import com.ixvevio.charting.visuals.axes.AxisAlignment;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.layout.CanvasLayout;
import com.ixvevio.core.utility.NumberUtil;

final class AxisAnnotationHelpers
{
    /**
     * Adds the offset and clamps the result into [0, size - 1] only when the annotation rejects
     * it: if 230 is rejected for size 200, it becomes 199.
     */
    private static float constrainCoordinate(final AnnotationBase annotation, final float coordinate, final float offset, final int size)
    {
        float newValue = coordinate + offset;
        if(!annotation.isCoordinateValid(newValue, size))
        {
            newValue = NumberUtil.constrain(newValue, 0f, size - 1);
        }

        return newValue;
    }

    public static int hitTestAxisGrip(final IAxis axis,
                                      final IResizingGrip grip,
                                      final float x,
                                      final float y,
                                      final AnnotationCoordinates coordinates)
    {
        final Rect annotationsSurfaceBounds = coordinates.annotationsSurfaceBounds;
        final PointF pt1 = coordinates.pt1;
        float pointX = pt1.x;
        float pointY = pt1.y;

        // Auto acts like Bottom for an X axis and like Right for a Y axis.
        switch (axis.getAxisAlignment())
        {
            case Top:
                // In surface coordinates the bottom edge is the surface height, since the bounds'
                // left and top are not added here.
                pointY = annotationsSurfaceBounds.height();
                break;
            case Bottom:
                pointY = 0;
                break;
            case Right:
                pointX = 0;
                break;
            case Left:
                pointX = annotationsSurfaceBounds.width();
                break;
            case Auto:
                if (axis.isXAxis())
                {
                    pointY = 0;
                }
                else
                {
                    pointX = 0;
                }
                break;
            default:
                throw new IllegalArgumentException();
        }

        // Returns 0 for the one grip and -1 for a miss, the same convention as the anchor-point
        // strategy.
        if (grip.isHit(x, y, pointX, pointY))
        {
            return 0;
        }

        return -1;
    }

    public static void updateAxisCoordinate(final AnnotationBase annotation,
                                            final IAxis axis,
                                            final float dx,
                                            final float dy,
                                            final IAnnotationSurface subject,
                                            final AnnotationCoordinates coordinates)
    {
        Comparable coordinate;

        // Which pixel moves depends on the axis orientation (x for horizontal), while which
        // property is written depends on isXAxis; so a vertical X axis updates X1 from a y pixel.
        if (axis.isHorizontalAxis())
        {
            // toCoordinate turns the clamped pixel into a data value on this axis.
            coordinate = annotation.toCoordinate(axis, constrainCoordinate(annotation, coordinates.pt1.x, dx, subject.getLayoutWidth()));
        }
        else
        {
            coordinate = annotation.toCoordinate(axis, constrainCoordinate(annotation, coordinates.pt1.y, dy, subject.getLayoutHeight()));
        }

        if (axis.isXAxis())
        {
            annotation.setX1(coordinate);
        }
        else
        {
            annotation.setY1(coordinate);
        }
    }

    public static void drawAxisGrip(final IAxis axis, final IResizingGrip grip, final Canvas canvas, final AnnotationCoordinates coordinates)
    {
        final Rect annotationsSurfaceBounds = coordinates.annotationsSurfaceBounds;
        final PointF pt1 = coordinates.pt1;
        // Starts from pt1 in canvas space; the switch then replaces the cross-axis component with
        // an absolute edge of the surface bounds.
        float pointX = pt1.x + annotationsSurfaceBounds.left;
        float pointY = pt1.y + annotationsSurfaceBounds.top;

        switch (axis.getAxisAlignment())
        {
            case Top:
                pointY = annotationsSurfaceBounds.bottom;
                break;
            case Bottom:
                pointY = annotationsSurfaceBounds.top;
                break;
            case Right:
                pointX = annotationsSurfaceBounds.left;
                break;
            case Left:
                pointX = annotationsSurfaceBounds.right;
                break;
            case Auto:
                if (axis.isXAxis())
                {
                    pointY = annotationsSurfaceBounds.top;
                }
                else
                {
                    pointX = annotationsSurfaceBounds.left;
                }
                break;
            default:
                throw new IllegalArgumentException();
        }

        grip.onDraw(canvas, pointX, pointY);
    }

    public static void resetAxisLayout(final IAxis axis, final CanvasLayout.LayoutParams layoutParams)
    {
        // Sets the layout edge that matches the alignment to 0; AxisLabelAnnotation calls this
        // after the base placement, so this setting is made last.
        switch (axis.getAxisAlignment())
        {
            case Top:
                layoutParams.setBottom(0);
                break;
            case Bottom:
                layoutParams.setTop(0);
                break;
            case Right:
                layoutParams.setLeft(0);
                break;
            case Left:
                layoutParams.setRight(0);
                break;
            case Auto:
                if (axis.isXAxis())
                {
                    layoutParams.setTop(0);
                }
                else
                {
                    layoutParams.setLeft(0);
                }
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    public static boolean isAxisCoordinateInBounds(final IAxis axis, final AnnotationCoordinates coordinates, final IAnnotationSurface subject)
    {
        // Checks only the along-axis component, inclusive at both ends, so x equal to the layout
        // width still counts as in bounds.
        if (axis.isHorizontalAxis())
        {
            final float x = coordinates.pt1.x;
            return x >= 0 && x <= subject.getLayoutWidth();
        }
        else
        {
            final float y = coordinates.pt1.y;
            return y >= 0 && y <= subject.getLayoutHeight();
        }
    }
}
