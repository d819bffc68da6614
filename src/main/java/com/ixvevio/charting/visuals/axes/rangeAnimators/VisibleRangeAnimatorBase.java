/*
 * Drives an axis's visible range toward a target range with one ValueAnimator that runs from 0 to
 * 1 and uses this object as both its update listener and its lifecycle listener. attachTo must run
 * first: it resolves the axis from the service container, and animate returns without doing
 * anything until it has. animate records the start and target bounds, each update writes a
 * linearly interpolated range to the axis, and the end callback writes the exact target bounds.
 * The animating flag follows the start, cancel and end callbacks. detach cancels before it clears
 * the axis.
 */
package com.ixvevio.charting.visuals.axes.rangeAnimators;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.model.IRange;

public abstract class VisibleRangeAnimatorBase<TAxis extends IAxisCore> implements IVisibleRangeAnimator, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    /**
     * The class passed by the subclass constructor, which attachTo uses to check the type of the
     * resolved axis.
     */
    private final Class axisType;
    public final ValueAnimator animator;

    public TAxis axis;

    private double startMin;
    private double startMax;
    // Subclasses that override animate set these too, as onAnimationEnd forces them.
    protected double targetMin;
    protected double targetMax;

    private boolean attached;
    private boolean animating;

    public VisibleRangeAnimatorBase(final Class axisType) {
        this.axisType = axisType;
        // The animator only produces the fraction 0..1; the actual bounds are computed in
        // onAnimationUpdate from the stored start and target values.
        this.animator = ValueAnimator.ofFloat(0, 1);
        this.animator.addUpdateListener(this);
        this.animator.addListener(this);
    }

    @Override
    public void animate(final IRange targetRange, final long durationMs) {
        if (!isAttached()) {
            return;
        }
        IRange currentVisibleRange = axis.getVisibleRange();
        startMin = currentVisibleRange.getMinAsDouble();
        startMax = currentVisibleRange.getMaxAsDouble();

        targetMin = targetRange.getMinAsDouble();
        targetMax = targetRange.getMaxAsDouble();

        animator.setDuration(durationMs);
        animator.start();
    }

    @Override
    public void attachTo(final IServiceContainer services) {
        // The axis is looked up as IAxisCore and then passed through Guard.instanceOf with
        // axisType before it is cast to TAxis.
        this.axis = (TAxis) Guard.instanceOf(services.<IAxisCore>getService(IAxisCore.class), axisType);
        this.attached = true;
    }

    @Override
    public void cancelAnimation() {
        animator.cancel();
    }

    @Override
    public void detach() {
        // The cancel has to come before the axis is set to null: a running Android ValueAnimator
        // calls onAnimationCancel and then onAnimationEnd on cancel, and onAnimationEnd writes to
        // the axis.
        cancelAnimation();
        this.axis = null;
        this.attached = false;
    }

    @Override
    public final boolean isAnimating() {
        return animating;
    }


    @Override
    public final boolean isAttached() {
        return attached;
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        animating = false;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        animating = false;
        // The stored targets are written directly with the forced setter instead of an
        // interpolated value, so the range ends exactly on the target. Because cancel also
        // triggers this callback, a cancelled animation jumps to its target as well.
        axis.getVisibleRange().setMinMaxDoubleForced(targetMin, targetMax);
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        animating = true;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        // Example: start 0..100, target 50..150 and fraction 0.25 give 12.5..112.5.
        double min = startMin + (targetMin - startMin) * fraction;
        double max = startMax + (targetMax - startMax) * fraction;

        axis.getVisibleRange().setMinMaxDouble(min, max);
    }
}
