package com.ixvevio.charting.modifiers;

import android.view.MotionEvent;

import com.ixvevio.charting.Direction2D;
import com.ixvevio.charting.modifiers.behaviors.GestureState;
import com.ixvevio.charting.visuals.IIxveVioController;

/**
 * An implementation of {@link IChartModifier} that allows zooming to extents.
 * Attach to a chart and bind to gestures to zoom to extents (the default is a Double Tap). The direction supports
 * XDirection, YDirection or both.
 */ 
public class ZoomExtentsModifier extends GestureModifierBase {
    /**
     * Passed as the duration when animation is on. Zero is passed when it is off.
     */
    public static final long DEFAULT_ANIMATION_DURATION = 500;
    /**
     * The constructor overrides this with DoubleTap, so DoubleTap is the effective default.
     */
    private ExecuteOn executeOn = ExecuteOn.SingleTap;
    private Direction2D direction = Direction2D.XyDirection;
    private boolean isAnimated = true;

    public ZoomExtentsModifier() {
        // Lets the gesture trigger even when an earlier modifier has already marked the event
        // handled.
        setReceiveHandledEvents(true);
        setExecuteOn(ExecuteOn.DoubleTap);
    }

    /**
     * Gets the direction to which ZoomExtents is applied e.g. XDirection or YDirection or both
     * 
     * @return the direction
     */
    public final Direction2D getDirection() {
        return direction;
    }
    
    /**
     * Gets the {@link ExecuteOn} for the ZoomExtentsModifier. ExecuteOn enum specifies which event will be used by the ZoomExtentsModifier to zoom to extents.
     * 
     * @return the ExecuteOn mode
     */
    public final ExecuteOn getExecuteOn() {
        return executeOn;
    }
    
    /**
     * Gets a value indicating whether the ZoomExtentsModifier is animated when zooming to extents
     * 
     * @return whether the animation is enabled
     */
    public final boolean getIsAnimated() {
        return isAnimated;
    }

    /**
     * Sets the direction to which ZoomExtents is applied e.g. XDirection, YDirection or both. 
     * Default value is Direction2D.XyDirection.
     * 
     * @param direction the direction
     */
    public final void setDirection(Direction2D direction) {
        this.direction = direction;
    }

    /**
     * Sets the ExecuteOn mode. ExecuteOn enum specifies which event will be used by the ZoomExtentsModifier to zoom to extents
     * 
     * @param executeOn the ExecuteOn mode
     */
    public final void setExecuteOn(ExecuteOn executeOn) {
        this.executeOn = executeOn;
    }

    /**
     * Sets a value indicating whether the ZoomExtentsModifier is animated when zooming to extents. The default value is true.
     * 
     * @param isAnimated True to animate the ZoomExtents, False to change immediately otherwise.
     */
    public final void setIsAnimated(boolean isAnimated) {
        this.isAnimated = isAnimated;
    }

    /**
     * Does nothing when no parent surface is attached. Any direction other than XyDirection or
     * YDirection, XDirection included, zooms only X.
     */
    public final void zoomToExtents() {
        final IIxveVioController controller = this.getParentSurface();
        if (controller == null) {
            return;
        }

        final long duration = this.isAnimated ? DEFAULT_ANIMATION_DURATION : 0;
        final Direction2D currentDirection = this.direction;
        if (currentDirection == Direction2D.XyDirection) {
            controller.animateZoomExtents(duration);
        } else if (currentDirection == Direction2D.YDirection) {
            controller.animateZoomExtentsY(duration);
        } else {
            controller.animateZoomExtentsX(duration);
        }
    }
    
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean isHandled = super.onDoubleTap(e);
        if (executeOn == ExecuteOn.DoubleTap) {
            zoomToExtents();
            // Only the double-tap path resets the gesture state after zooming.
            getParentSurface().setGestureState(GestureState.NOT_INTERACTED);
            isHandled = true;
        }
        return isHandled;
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean isHandled = super.onFling(e1, e2, velocityX, velocityY);
        if (executeOn == ExecuteOn.Fling) {
            zoomToExtents();
            isHandled = true;
        }
        return isHandled;
    }
    
    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        // Long press returns void, so it cannot report the event as handled.
        if (executeOn == ExecuteOn.LongPress) {
            zoomToExtents();
        }
    }
    
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        boolean isHandled = super.onSingleTapConfirmed(e);
        // Each handler claims the event only when its gesture is the configured trigger. Otherwise
        // it returns the base result unchanged.
        if (executeOn == ExecuteOn.SingleTap) {
            zoomToExtents();
            isHandled = true;
        }
        return isHandled;
    }
}
