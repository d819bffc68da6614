/*
 * Grows a range by passing the min and max fractions to the axis's interactivity helper zoomBy,
 * instead of widening the range numerically as the default growRangeBy does.
 */
package com.ixvevio.charting.visuals.axes.rangeCalculators;

import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.RangeBase;

/**
 * Defines a {@link IRangeCalculationHelper<Double>} for a IndexDateAxis
 */
public class IndexDateRangeCalculationHelper extends DateRangeCalculationHelper {

    @Override
    public final void growRangeBy(RangeBase rangeToGrow, IRange percents) {
    	((IAxis)axis).getCurrentInteractivityHelper().zoomBy(rangeToGrow, (Double)percents.getMin(), (Double)percents.getMax());
    }
}
