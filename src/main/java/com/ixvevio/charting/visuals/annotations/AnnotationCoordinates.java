/*
 * Holds one annotation's pixel geometry: two points, an integer offset and the bounds of the
 * annotation surface. All four objects are created once and changed in place. clear resets the
 * points to NaN, the offset to zero and the bounds to empty, so a reused instance carries no stale
 * geometry. equals and hashCode compare all four fields by value.
 */
package com.ixvevio.charting.visuals.annotations;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import com.ixvevio.core.framework.ICleanable;

public final class AnnotationCoordinates implements ICleanable
{
    /**
     * Relative to the annotation surface: the strategies add annotationsSurfaceBounds.left and top
     * to it before drawing.
     */
    public final PointF pt1;
    public final PointF pt2;
    public final Point offset;
    public final Rect annotationsSurfaceBounds;

    public AnnotationCoordinates()
    {
        pt1 = new PointF();
        pt2 = new PointF();
        offset = new Point();
        annotationsSurfaceBounds = new Rect();
    }

    @Override
    public void clear()
    {
        // NaN marks an unset point; because NaN fails every comparison, readers such as the
        // anchor-point drag check for it explicitly.
        pt1.set(Float.NaN, Float.NaN);
        pt2.set(Float.NaN, Float.NaN);
        offset.set(0, 0);
        annotationsSurfaceBounds.setEmpty();
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        AnnotationCoordinates that = (AnnotationCoordinates) o;

        if (!pt1.equals(that.pt1))
        {
            return false;
        }
        if (!pt2.equals(that.pt2))
        {
            return false;
        }
        if (!offset.equals(that.offset))
        {
            return false;
        }
        return annotationsSurfaceBounds.equals(that.annotationsSurfaceBounds);

    }

    @Override
    public int hashCode()
    {
        // Combines the same four fields that equals compares, using the usual multiplier of 31, so
        // equal instances hash alike.
        int result = pt1.hashCode();
        result = 31 * result + pt2.hashCode();
        result = 31 * result + offset.hashCode();
        result = 31 * result + annotationsSurfaceBounds.hashCode();
        return result;
    }

    @Override
    public String toString()
    {
        return "AnnotationCoordinates{" +
                "pt1=" + pt1 +
                ", pt2=" + pt2 +
                ", offset=" + offset +
                ", annotationsSurfaceBounds=" + annotationsSurfaceBounds +
                '}';
    }
}
