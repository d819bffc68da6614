/*
 * Moves and zooms an axis range in index space instead of value space. Each method turns the
 * range's min and max into indices through the index calculator, does its arithmetic on those
 * indices, and maps the results back to values before writing them with setMinMaxDouble. The
 * coordinate calculator is only handed to the base class.
 */
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.numerics.indexDataProvider.IIndexCalculator;
import com.ixvevio.core.utility.DoubleUtil;
import com.ixvevio.data.model.IRange;

final class IndexAxisInteractivityHelper extends AxisInteractivityHelper<ICoordinateCalculator>
{
    private final IIndexCalculator indexCalculator;

    public IndexAxisInteractivityHelper(ICoordinateCalculator coordinateCalculator, IIndexCalculator indexCalculator)
    {
        super(coordinateCalculator);
        this.indexCalculator = indexCalculator;
    }

    @Override
    public final void alignRangeToExtent(IRange range, IRange extent, boolean alignByMax)
    {
        double minIndex = indexCalculator.getIndex(range.getMinAsDouble());
        double maxIndex = indexCalculator.getIndex(range.getMaxAsDouble());

        // alignByMax chooses which edge to match. For example, range indices 10..20 with an extent
        // max index of 15 give a delta of 5, so the range becomes 5..15: the max edges meet and
        // the span of 10 is kept.
        double indexDelta = alignByMax ? maxIndex - indexCalculator.getIndex(extent.getMaxAsDouble()) :
                                                minIndex - indexCalculator.getIndex(extent.getMinAsDouble());

        double newMinIndex = minIndex - indexDelta;
        double newMaxIndex = maxIndex - indexDelta;

        range.setMinMaxDouble(indexCalculator.getValue(newMinIndex), indexCalculator.getValue(newMaxIndex));
    }

    @Override
    public void zoomBy(IRange range, double startDelta, double endDelta)
    {
        double minIndex = indexCalculator.getIndex(range.getMinAsDouble());
        double maxIndex = indexCalculator.getIndex(range.getMaxAsDouble());

        final double rangeIndexSpan = maxIndex - minIndex;
        final boolean isZero = range.getIsZero();

        // Each delta scales the index span. For example, indices 10..30 with both deltas 0.1
        // become 8..32. When the range reports zero, each edge scales by its own index instead.
        double newMinIndex = minIndex - startDelta * (isZero ? minIndex : rangeIndexSpan);
        double newMaxIndex = maxIndex + endDelta * (isZero ? maxIndex : rangeIndexSpan);

        // Negative deltas can push the new min past the new max, so the two are swapped to keep
        // min below max.
        if (newMinIndex >= newMaxIndex)
        {
            final double tempMinIndex = newMinIndex;
            newMinIndex = newMaxIndex;
            newMaxIndex = tempMinIndex;
        }

        // a range collapsed at zero is expanded to (-1, 1)
        if (DoubleUtil.isZero(newMinIndex - newMaxIndex) && DoubleUtil.isZero(newMinIndex))
        {
            // This check runs after the swap, so it sees both edges already in order.
            newMinIndex = -1;
            newMaxIndex = 1;
        }

        range.setMinMaxDouble(indexCalculator.getValue(newMinIndex), indexCalculator.getValue(newMaxIndex));
    }
}
