/*
 * Pans a chart by finger drag and by inertial fling. onDown records whether the gesture began
 * inside the modifier surface, and onScroll and onFling act only when it did. Drags call panBy
 * directly. Flings start an Android Scroller, and each later render advances it and pans by the
 * distance moved since the last frame, so a fling progresses only while the surface keeps
 * rendering. The Scroller exists only between attachTo and detach.
 */
package com.ixvevio.charting.modifiers;

import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.ixvevio.charting.ClipMode;
import com.ixvevio.charting.ClipModeTarget;
import com.ixvevio.charting.Direction2D;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.IIxveVioSurfaceBase;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.rendering.RenderedMessage;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IDisposable;

public class ZoomPanModifier extends GestureModifierBase {
    private Direction2D direction = Direction2D.XyDirection;

    /**
     * Both clip modes default to None and are passed, with their targets, to every axis.scroll
     * call.
     */
    private ClipMode clipModeX = ClipMode.None;
    private ClipMode clipModeY = ClipMode.None;
    private ClipModeTarget clipModeTargetX = ClipModeTarget.MaximumRange;
    private ClipModeTarget clipModeTargetY = ClipModeTarget.MaximumRange;

    private Scroller scroller;
    private boolean gestureAllowed;
    /**
     * Scroller position already applied by the previous pan. The next frame pans by the difference
     * from this point.
     */
    private int flingStartX;
    private int flingStartY;
    /**
     * Consulted only in XDirection: after the X pan, the surface's zoomExtentsY is called instead
     * of scrolling Y axes.
     */
    private boolean zoomExtentsY = true;

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);
        // Needs an attached parent surface for its Context. onDown uses the scroller unchecked, so
        // touches must arrive only while attached.
        scroller = new Scroller(getParentSurface().getContext(), new DecelerateInterpolator());
    }

    @Override
    public void detach() {
        super.detach();
        scroller = null;
    }

    public final ClipModeTarget getClipModeTargetX() {
        return clipModeTargetX;
    }

    public final ClipModeTarget getClipModeTargetY() {
        return clipModeTargetY;
    }

    public final ClipMode getClipModeX() {
        return clipModeX;
    }

    public final ClipMode getClipModeY() {
        return clipModeY;
    }

    public final Direction2D getDirection() {
        return direction;
    }

    public final boolean getZoomExtentsY() {
        return zoomExtentsY;
    }

    public final void panBy(final float dx, final float dy) {
        final IIxveVioSurface surface = getParentSurface();
        // Updates stay suspended while every axis scrolls. The finally block disposes the token so
        // they resume even if a scroll throws.
        IDisposable disposable = surface.suspendUpdates();
        try {
            final Direction2D direction = this.direction;
            // XDirection and XyDirection scroll X axes, each by the negated offset along its own
            // orientation.
            if (direction != Direction2D.YDirection) {
                final boolean isHorizontal = getXAxis().isHorizontalAxis();
                for (final IAxis axis : getXAxes()) {
                    // only X axes with the same orientation as the primary X axis are scrolled
                    final boolean axisEqualsModifier = (axis.isHorizontalAxis() == isHorizontal);
                    if (axisEqualsModifier) {
                        axis.scroll(axis.isHorizontalAxis() ? -dx : -dy, clipModeX, clipModeTargetX);
                    }
                }
            }

            // XDirection never scrolls Y axes. YDirection and XyDirection scroll them by the
            // unnegated offset: dx on horizontal axes, dy on vertical ones.
            if (direction == Direction2D.XDirection) {
                if (zoomExtentsY) {
                    surface.zoomExtentsY();
                }
            } else {
                for (final IAxis axis : getYAxes()) {
                    if (axis.isHorizontalAxis()) {
                        axis.scroll(dx, clipModeY, clipModeTargetY);
                    } else {
                        axis.scroll(dy, clipModeY, clipModeTargetY);
                    }
                }
            }
        } finally {
            disposable.dispose();
        }
    }

    public final void setClipModeTargetX(ClipModeTarget clipModeTargetX) {
        this.clipModeTargetX = clipModeTargetX;
    }

    public final void setClipModeTargetY(ClipModeTarget clipModeTargetY) {
        this.clipModeTargetY = clipModeTargetY;
    }

    public final void setClipModeX(ClipMode clipModeX) {
        this.clipModeX = clipModeX;
    }

    public final void setClipModeY(ClipMode clipModeY) {
        this.clipModeY = clipModeY;
    }

    public final void setDirection(Direction2D direction) {
        this.direction = direction;
    }

    public final void setZoomExtentsY(final boolean zoomExtentsY) {
        this.zoomExtentsY = zoomExtentsY;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A new touch stops any running fling, so the chart halts under the finger.
        scroller.forceFinished(true);

        final IIxveVioSurfaceBase surface = getParentSurface();
        // Kept for the whole gesture. Later scroll and fling callbacks are ignored if no surface
        // was attached or the down event fell outside the modifier surface.
        this.gestureAllowed = surface != null && getTouchEventArgs().isEventWithinBounds(surface.getModifierSurface());

        return this.gestureAllowed;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!this.gestureAllowed) {
            return false;
        }

        // Starts at the first event's position with unbounded limits, so the fling ends only by
        // deceleration.
        scroller.fling(
            Math.round(e1.getX()),
            Math.round(e1.getY()),
            Math.round(velocityX),
            Math.round(velocityY),
            Integer.MIN_VALUE,
            Integer.MAX_VALUE,
            Integer.MIN_VALUE,
            Integer.MAX_VALUE
        );

        // The start coordinates become the baseline that the first render-driven pan measures
        // from.
        if (scroller.computeScrollOffset()) {
            flingStartX = scroller.getStartX();
            flingStartY = scroller.getStartY();
            return true;
        }

        return false;
    }

    @Override
    public void onRenderSurfaceRendered(RenderedMessage message) {
        super.onRenderSurfaceRendered(message);

        if (scroller == null) {
            return;
        }

        // Each render advances the fling. For example, with flingStartX at 100 and the scroller
        // now at 80, panBy gets 20, the same sign onScroll gives for a finger moving left. The
        // baseline then becomes 80.
        if (scroller.computeScrollOffset()) {
            final int currentX = scroller.getCurrX();
            final int currentY = scroller.getCurrY();
            panBy(flingStartX - currentX, flingStartY - currentY);
            flingStartX = currentX;
            flingStartY = currentY;
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean isHandled = false;
        if (gestureAllowed) {
            // The distances are previous minus current touch positions. panBy negates them for X
            // axes only.
            panBy(distanceX, distanceY);
            isHandled = true;
        }

        return isHandled;
    }
}
