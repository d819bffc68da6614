/*
 * Aligns and zooms ranges in the exponent space of a logarithmic calculator, so that equal shifts
 * there mean equal ratios between values.
 */
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.coordinateCalculators.ILogarithmicCoordinateCalculator;
import com.ixvevio.data.model.IRange;

class LogarithmicAxisInteractivityHelper extends AxisInteractivityHelper<ILogarithmicCoordinateCalculator>
{
    public LogarithmicAxisInteractivityHelper(ILogarithmicCoordinateCalculator coordinateCalculator)
    {
        super(coordinateCalculator);
    }

    @Override
    public final void alignRangeToExtent(IRange range, IRange extent, boolean alignByMax)
    {
        final ILogarithmicCoordinateCalculator coordinateCalculator = this.coordinateCalculator;

        double minValue = coordinateCalculator.toExponent(range.getMinAsDouble());
        double maxValue = coordinateCalculator.toExponent(range.getMaxAsDouble());

        // For example, with base 10, range 1..100 has exponents 0..2. Aligning by max to an extent
        // max of 1000 (exponent 3) gives a delta of -1, and the range becomes 10..1000.
        double delta = alignByMax ? maxValue - coordinateCalculator.toExponent(extent.getMaxAsDouble()) :
                                        minValue - coordinateCalculator.toExponent(extent.getMinAsDouble());

        range.setMinMaxDouble(coordinateCalculator.fromExponent(minValue - delta), coordinateCalculator.fromExponent(maxValue - delta));
    }

    @Override
    public void zoomBy(IRange range, double startDelta, double endDelta)
    {
        final ILogarithmicCoordinateCalculator coordinateCalculator = this.coordinateCalculator;

        // The range briefly holds exponents so that the base class's linear zoom works on them.
        // The second setMinMaxDouble then turns the zoomed exponents back into values.
        range.setMinMaxDouble(coordinateCalculator.toExponent(range.getMinAsDouble()), coordinateCalculator.toExponent(range.getMaxAsDouble()));

        super.zoomBy(range, startDelta, endDelta);

        range.setMinMaxDouble(coordinateCalculator.fromExponent(range.getMinAsDouble()), coordinateCalculator.fromExponent(range.getMaxAsDouble()));
    }
}
