/*
 * Animates a logarithmic axis's visible range by interpolating the exponents of its bounds, so the
 * motion looks even on a log scale. animate converts the current and target bounds to logarithms
 * in the axis's base and stores the start logs and their deltas. Each frame, onAnimationUpdate
 * moves the logs by the animated fraction and raises the base to them again. The base class's end
 * handler writes targetMin and targetMax exactly, so animate must set them as well.
 */
package com.ixvevio.charting.visuals.axes.rangeAnimators;

import android.animation.ValueAnimator;

import com.ixvevio.charting.visuals.axes.ILogarithmicNumericAxis;
import com.ixvevio.core.utility.DoubleUtil;
import com.ixvevio.data.model.IRange;

public class LogarithmicVisibleRangeAnimator extends VisibleRangeAnimatorBase<ILogarithmicNumericAxis> {
    private double visibleMinLog;
    private double visibleMaxLog;

    private double minLogDelta;
    private double maxLogDelta;

    public LogarithmicVisibleRangeAnimator() {
        super(ILogarithmicNumericAxis.class);
    }

    /**
     * Inverse of toLogValue, with the base read from the axis on each call.
     */
    private double toLinearValue(final double logValue) {
        return Math.pow(axis.getLogarithmicBase(), logValue);
    }

    private double toLogValue(final double value) {
        return DoubleUtil.log(value, axis.getLogarithmicBase());
    }

    @Override
    public void animate(final IRange targetRange, final long durationMs) {
        if (!isAttached()) {
            return;
        }

        IRange visibleRange = axis.getVisibleRange();

        double minValue = visibleRange.getMinAsDouble();
        double maxValue = visibleRange.getMaxAsDouble();

        visibleMinLog = toLogValue(minValue);
        visibleMaxLog = toLogValue(maxValue);

        targetMin = targetRange.getMinAsDouble();
        targetMax = targetRange.getMaxAsDouble();

        // Example with base 10: visible 1..1000 gives logs 0..3, and target 10..100 gives logs
        // 1..2, so the deltas are +1 and -1.
        minLogDelta = toLogValue(targetMin) - visibleMinLog;
        maxLogDelta = toLogValue(targetMax) - visibleMaxLog;

        animator.setDuration(durationMs);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();

        // Continuing the example, fraction 0.5 gives logs 0.5 and 2.5, which become about 3.16 and
        // 316 after toLinearValue.
        double minLog = visibleMinLog + minLogDelta * fraction;
        double maxLog = visibleMaxLog + maxLogDelta * fraction;

        double min = toLinearValue(minLog);
        double max = toLinearValue(maxLog);

        axis.getVisibleRange().setMinMaxDouble(min, max);
    }
}
