/*
 * Animates an index axis's visible range by interpolating bar indices rather than raw values.
 * animate reads the axis's current index calculator, stores the start indices and the index
 * distance to each target bound, then starts the shared 0..1 animator from the base class. Each
 * frame, onAnimationUpdate moves the indices by the animated fraction and maps them back to
 * values. The base class's end handler then writes targetMin and targetMax directly, so these
 * fields must be set here.
 */
package com.ixvevio.charting.visuals.axes.rangeAnimators;

import android.animation.ValueAnimator;

import com.ixvevio.charting.numerics.indexDataProvider.IIndexCalculator;
import com.ixvevio.charting.visuals.axes.IIndexAxis;
import com.ixvevio.data.model.IRange;

public class IndexVisibleRangeAnimator extends VisibleRangeAnimatorBase<IIndexAxis> {
    private double visibleMinIndex;
    private double visibleMaxIndex;

    private double minIndexDelta;
    private double maxIndexDelta;

    public IndexVisibleRangeAnimator() {
        super(IIndexAxis.class);
    }

    @Override
    public void animate(final IRange targetRange, final long durationMs) {
        if (!isAttached()) {
            return;
        }

        IRange currentVisibleRange = axis.getVisibleRange();
        IIndexCalculator calculator = axis.getCurrentIndexCalculator();

        double visibleMin = currentVisibleRange.getMinAsDouble();
        double visibleMax = currentVisibleRange.getMaxAsDouble();

        visibleMinIndex = calculator.getIndex(visibleMin);
        visibleMaxIndex = calculator.getIndex(visibleMax);

        targetMin = targetRange.getMinAsDouble();
        targetMax = targetRange.getMaxAsDouble();

        // The deltas are in index units, for example visible indices 10..50 and target indices
        // 20..40 give deltas +10 and -10, so at fraction 0.5 the frame shows indices 15..45.
        minIndexDelta = calculator.getIndex(targetMin) - visibleMinIndex;
        maxIndexDelta = calculator.getIndex(targetMax) - visibleMaxIndex;

        animator.setDuration(durationMs);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();

        double minIndex = visibleMinIndex + minIndexDelta * fraction;
        double maxIndex = visibleMaxIndex + maxIndexDelta * fraction;

        // The calculator is read again on every frame instead of being kept from animate, so
        // whichever calculator the axis holds at that moment does the conversion back to values.
        IIndexCalculator calculator = axis.getCurrentIndexCalculator();
        double min = calculator.getValue(minIndex);
        double max = calculator.getValue(maxIndex);

        axis.getVisibleRange().setMinMaxDouble(min, max);
    }
}
