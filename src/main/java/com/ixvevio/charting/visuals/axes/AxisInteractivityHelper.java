/*
 * Turns gestures on an axis into changes to a visible range, mutating the range passed in rather
 * than returning a new one. Scrolling and pixel zooming go through the coordinate calculator given
 * at construction, while zoomBy and clipping work on data values directly. One-edge scrolls
 * translate a clone and copy back a single bound. clipRange first shifts an overshooting range
 * back against dataRange and then applies the rule of the chosen clip mode.
 */
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.ClipMode;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.RangeFactory;

class AxisInteractivityHelper<TCoordinateCalculator extends ICoordinateCalculator> implements IAxisInteractivityHelper {

    public final ICoordinateCalculator coordinateCalculator;

    public AxisInteractivityHelper(TCoordinateCalculator coordinateCalculator) {
        this.coordinateCalculator = coordinateCalculator;
    }

    /**
     * Writes the pair only when min is strictly below max, so an inverted or zero-width result (or
     * NaN) leaves the range as it was.
     */
    private void setOrderedMinMax(IRange currentRange, double min, double max) {
        if (Double.compare(min, max) < 0) {
            currentRange.setMinMaxDouble(min, max);
        }
    }

    /**
     * Shifts the range without changing its width so its chosen edge lands on the same edge of
     * dataRange. Example: range 5..15, dataRange 0..10, alignToMax: delta = 15 - 10 = 5, giving
     * 0..10.
     */
    public void alignRangeToExtent(final IRange range, final IRange dataRange, final boolean alignToMax) {
        final double alignTo = alignToMax ? range.getMaxAsDouble() : range.getMinAsDouble();
        final double alignWith = alignToMax ? dataRange.getMaxAsDouble() : dataRange.getMinAsDouble();
        final double delta = alignTo - alignWith;
        range.setMinMaxDouble(range.getMinAsDouble() - delta, range.getMaxAsDouble() - delta);
    }

    @Override
    public void clipRange(final IRange range, final IRange dataRange, final ClipMode clipMode) {
        if (clipMode == ClipMode.None) {
            return;
        }

        // The snapshot is taken before alignment so that modes which must not move a bound can
        // restore the original.
        final IRange clonedRange = RangeFactory.clone(range);

        final boolean minExceeded = range.getMin().compareTo(dataRange.getMin()) < 0;
        final boolean maxExceeded = range.getMax().compareTo(dataRange.getMax()) > 0;

        if (!minExceeded && !maxExceeded) {
            return;
        }

        // if range is out of range:
        alignRangeToExtent(range, dataRange, maxExceeded);

        // After alignment the range has moved toward the max edge if the max overshot, otherwise
        // toward the min edge. ClipAtMax keeps that shift only when the max overshot and ClipAtMin
        // only when the min overshot. ClipAtExtents keeps it, except that when both ends overshoot
        // it replaces the range with dataRange: for range -5..15 over 0..10, the shift gives
        // -10..10, which is then set to 0..10.
        switch (clipMode) {
            case ClipAtMax:
                if (!maxExceeded) {
                    range.set(clonedRange);
                }
                break;
            case ClipAtMin:
                if (!minExceeded) {
                    range.set(clonedRange);
                }
                break;
            case ClipAtExtents:
                if (minExceeded && maxExceeded) {
                    range.set(dataRange);
                }
                break;
            // Discards the shift and hands the original bounds to setMinMaxWithLimit, with
            // dataRange as the limit.
            case StretchAtExtents: {
                range.setMinMaxWithLimit(clonedRange.getMinAsDouble(), clonedRange.getMaxAsDouble(), dataRange);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void scroll(IRange currentRange, float delta) {
        // The delta is in pixels; the coordinate calculator turns it into a shift of the range.
        coordinateCalculator.translateBy(currentRange, delta);
    }

    @Override
    public void scrollInMaxDirection(IRange currentRange, float delta) {
        // Only the max edge moves: the current min is kept and paired with the translated max.
        final IRange translated = RangeFactory.clone(currentRange);
        scroll(translated, delta);
        setOrderedMinMax(currentRange, currentRange.getMinAsDouble(), translated.getMaxAsDouble());
    }

    @Override
    public void scrollInMinDirection(IRange currentRange, float delta) {
        // Only the min edge moves: the translated min is paired with the current max.
        final IRange translated = RangeFactory.clone(currentRange);
        scroll(translated, delta);
        setOrderedMinMax(currentRange, translated.getMinAsDouble(), currentRange.getMaxAsDouble());
    }

    @Override
    public void zoom(IRange currentRange, float startCoord, float endCoord) {
        final ICoordinateCalculator coordinateCalculator = this.coordinateCalculator;

        // Both pixel positions become data values; the swap makes a drag in either direction give
        // min <= max, so a drag from 300 px to 100 px gives the same range as one from 100 px to
        // 300 px.
        double startValue = coordinateCalculator.getDataValue(startCoord);
        double endValue = coordinateCalculator.getDataValue(endCoord);

        if (startValue >= endValue) {
            double tmp = startValue;
            startValue = endValue;
            endValue = tmp;
        }

        currentRange.setMinMaxDouble(startValue, endValue);
    }

    @Override
    public void zoomBy(IRange currentRange, double deltaMin, double deltaMax) {
        // The two deltas go straight to the range's growBy, with no pixel conversion.
        currentRange.growBy(deltaMin, deltaMax);
    }
}
