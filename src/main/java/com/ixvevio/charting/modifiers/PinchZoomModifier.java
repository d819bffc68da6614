/*
 * Zooms chart axes with a pinch gesture around the gesture's focus point. On each scale step, a
 * ScaleFactorProvider turns the detector's scale factor into x and y deltas. The uniform provider
 * uses one value for both, and the non-uniform provider splits it by how the finger span changed
 * in each direction. The deltas, multiplied by scaleFactor, go to the x axes, the y axes or both
 * according to direction. zoomAxis then divides each axis's delta on either side of the focus
 * point before calling zoomBy.
 */
package com.ixvevio.charting.modifiers;

import android.graphics.PointF;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.ixvevio.charting.Direction2D;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.framework.IView;

public class PinchZoomModifier extends ScaleModifierBase {
    /**
     * Multiplier applied to each provider delta; the default is 2.
     */
    private float scaleFactor = 2f;
    private Direction2D direction = Direction2D.XyDirection;
    private boolean isUniformZoom = false;

    /**
     * Holds the last computed deltas, which persist between calls when a provider returns without
     * updating them.
     */
    public static abstract class ScaleFactorProvider {
        public double deltaX;
        public double deltaY;

        public abstract void updateScaleFactor(ScaleGestureDetector detector);
    }

    public static final class UniformScaleFactorProvider extends ScaleFactorProvider {
        @Override
        public final void updateScaleFactor(ScaleGestureDetector detector) {

            // Example: a scale factor of 1.25 gives -0.25 on both axes, and 0.8 gives 0.2.
            final double factor = 1 - detector.getScaleFactor();
            deltaX = factor;
            deltaY = factor;
        }
    }

    public static final class NonUniformScaleFactorProvider extends ScaleFactorProvider {
        @Override
        public final void updateScaleFactor(final ScaleGestureDetector detector) {
            final long deltaTime = detector.getTimeDelta();

            // No elapsed time means no velocity, so the previous deltas are kept.
            if (deltaTime == 0) {
                return;
            }

            final double factor = 1 - detector.getScaleFactor();
            final float dx = Math.abs(detector.getCurrentSpanX() - detector.getPreviousSpanX());
            final float dy = Math.abs(detector.getCurrentSpanY() - detector.getPreviousSpanY());
            final double vx = dx / (float) deltaTime;
            final double vy = dy / (float) deltaTime;
            // vx and vy are the span change speeds in each direction, and v is their magnitude.
            final double v = Math.hypot(vx, vy);
            if (v != 0) {
                final double w = factor / v;

                // deltaX = factor*vx/v and deltaY = factor*vy/v, so the pair has the length of
                // factor, split by direction. Example: when spans change only horizontally, dx 30
                // over 10 ms gives vx 3 and vy 0, so deltaX = factor and deltaY = 0.
                deltaX = w * vx;
                deltaY = w * vy;
            } else {
                // No span change gives no zoom.
                deltaX = deltaY = 0;
            }
        }
    }

    /**
     * Matches the false default of isUniformZoom.
     */
    private ScaleFactorProvider scaleFactorProvider = createScaleFactorProvider(false);

    private ScaleFactorProvider createScaleFactorProvider(final boolean isUniformZoom) {
        return isUniformZoom ? new UniformScaleFactorProvider() : new NonUniformScaleFactorProvider();
    }

    private final PointF focusPoint = new PointF();

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true accepts the gesture, so onScale calls follow.
        focusPoint.set(detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The focus is refreshed on every step, so zooming follows the fingers as they move.
        focusPoint.set(detector.getFocusX(), detector.getFocusY());
        final ScaleFactorProvider factorProvider = scaleFactorProvider;
        factorProvider.updateScaleFactor(detector);

        final PointF focusPoint = this.focusPoint;

        final double deltaX = factorProvider.deltaX;
        final double deltaY = factorProvider.deltaY;

        // XyDirection zooms both collections with the same deltas.
        if(direction == Direction2D.XDirection || direction == Direction2D.XyDirection) {
            zoomAxes(deltaX, deltaY, focusPoint,
                    getXAxes());
        }
        if(direction == Direction2D.YDirection || direction == Direction2D.XyDirection) {
            zoomAxes(deltaX, deltaY, focusPoint,
                    getYAxes());
        }

        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    public final float getScaleFactor() {
        return scaleFactor;
    }

    public final void setScaleFactor(final float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public final Direction2D getDirection() {
        return direction;
    }

    public final void setDirection(Direction2D direction) {
        this.direction = direction;
    }

    /*
    Uniform zoom: both the x and y scale factors are identical.
     */
    public final boolean getIsUniformZoom() {
        return isUniformZoom;
    }

    public final void setIsUniformZoom(boolean uniformZoom) {
        if (isUniformZoom == uniformZoom) {
            return;
        }

        isUniformZoom = uniformZoom;
        // The new provider starts with zero deltas.
        scaleFactorProvider = createScaleFactorProvider(uniformZoom);
    }

    private void zoomAxes(final double deltaX, final double deltaY,
                          final PointF point, final Iterable<IAxis> axes) {
        for (final IAxis axis : axes) {
            // The delta is chosen by the axis's orientation, not by whether it is an x or y axis,
            // so a rotated axis takes the matching finger direction.
            zoomAxis(point, axis, (axis.isHorizontalAxis() ? deltaX : deltaY) * scaleFactor);
        }
    }

    private void zoomAxis(final PointF point, final IAxis axis, final double delta) {
        final int length = getAxisLength(axis);

        // The focus position along the axis, measured from the left for horizontal axes and from
        // the bottom for vertical ones.
        final float value = axis.isHorizontalAxis() ? point.x : (length - point.y);

        // flipAxis is true for an x axis laid out vertically or a y axis laid out horizontally;
        // reverse is flipAxis XOR getFlipCoordinates.
        final boolean flipAxis = axis.isXAxis() && !axis.isHorizontalAxis()
                || !axis.isXAxis() && axis.isHorizontalAxis();

        final boolean reverse = flipAxis && !axis.getFlipCoordinates() ||
                !flipAxis && axis.getFlipCoordinates();

        // Splits delta by the focus fraction, and the two parts sum to delta. Example: length 400,
        // value 100 and delta -0.5 give -0.125 before and -0.375 after, and the two are swapped
        // when reverse is true.
        final double deltaBefore = value / length * delta;
        final double deltaAfter = (1 - value / length) * delta;

        axis.zoomBy(reverse ? deltaAfter : deltaBefore, reverse ? deltaBefore : deltaAfter);
    }

    private int getAxisLength(final IAxis axis) {
        int length = axis.isHorizontalAxis() ? axis.getLayoutWidth() : axis.getLayoutHeight();
        // For a GONE axis the surface's width or height is used instead of the axis layout size;
        // without a surface the layout size stays.
        if (axis.getVisibility() == View.GONE) {
            final IView surface = getParentSurface();
            if (surface != null) {
                length = axis.isHorizontalAxis() ? surface.getWidth() : surface.getHeight();
            }
        }

        return length;
    }
}
