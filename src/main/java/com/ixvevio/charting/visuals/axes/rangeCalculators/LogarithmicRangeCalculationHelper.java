/*
 * Range helper for a logarithmic numeric axis that grows ranges in log space, so the padding is a
 * fraction of the decades the range spans. attachTo runs the parent attach first and then checks
 * the resolved axis, keeping a typed reference to read the logarithmic base. growRangeBy takes the
 * logs of both bounds, widens them by growBy times the log span, and raises the base to the
 * results.
 */
package com.ixvevio.charting.visuals.axes.rangeCalculators;

import com.ixvevio.charting.visuals.axes.ILogarithmicNumericAxis;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.utility.DoubleUtil;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.RangeBase;

/**
 * Defines a {@link IRangeCalculationHelper <Double>} for a logarithmic axis
 */
public class LogarithmicRangeCalculationHelper extends NumericRangeCalculationHelper {
    private ILogarithmicNumericAxis logAxis;

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);
        // This has to follow super.attachTo, because that call is what sets axis.
        this.logAxis = Guard.instanceOfAndNotNull(axis, ILogarithmicNumericAxis.class);
    }

    @Override
    public final void growRangeBy(final RangeBase rangeToGrow, final IRange<Double> growBy) {
        double logBase = logAxis.getLogarithmicBase();

        double logMin = DoubleUtil.log((Double) rangeToGrow.getMin(), logBase);
        double logMax = DoubleUtil.log((Double) rangeToGrow.getMax(), logBase);

        double logDifference = logMax - logMin;

        // Example with base 10: range 10..1000 gives logs 1..3 and a span of 2. A growBy of 0.1
        // and 0.2 then gives logs 0.8 and 3.4, which is about 6.31..2512.
        double newMin = Math.pow(logBase, logMin - growBy.getMin() * logDifference);
        double newMax = Math.pow(logBase, logMax + growBy.getMax() * logDifference);

        rangeToGrow.setMinMaxDouble(newMin, newMax);
    }

    @Override
    public void detach() {
        super.detach();
        this.logAxis = null;
    }
}
