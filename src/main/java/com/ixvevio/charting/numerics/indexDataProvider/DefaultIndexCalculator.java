/*
 * Maps a data value to a fractional position within a sorted list of values, and maps positions
 * back to values. Between two neighbours it interpolates linearly, and beyond either end it
 * extrapolates using the slope of the first or last segment. The scalar methods run in Java, while
 * the bulk array methods pass the same precomputed end values and slopes to native code loaded in
 * the static block.
 */
package com.ixvevio.charting.numerics.indexDataProvider;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.utility.NativeLibraryHelper;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.data.model.SciListUtil;
import com.ixvevio.data.numerics.SearchMode;

public final class DefaultIndexCalculator implements IIndexCalculator {

    private final DoubleValues values;

    /**
     * The position of the last value, held as a double so it can be compared directly with
     * fractional indices.
     */
    private final double lastIndex;

    private final double firstValue;
    private final double lastValue;
    private final double lastSlope;
    private final double firstSlope;

    static {
        try {
            // A load failure is only logged, so the class still initialises and the scalar methods
            // still work; only the bulk methods call native code.
            NativeLibraryHelper.tryLoadChartingLibrary();
        }
        catch(UnsatisfiedLinkError error) {
            IxveVioDebugLogger.instance().writeLine("DefaultIndexCalculator", "Native library failed to load");
        }
    }

    /**
     * Needs at least two values, because both get(1) and get(size - 2) are read;
     * DoubleValueIndexProvider only constructs this class when that holds. Example: for values
     * {10, 20, 40}, lastIndex is 2, firstSlope is 10 and lastSlope is 20.
     */
    public DefaultIndexCalculator(final DoubleValues values) {
        this.values = values;

        final int valuesCount = values.size();
        final int lastValueIndex = valuesCount - 1;

        this.lastIndex = lastValueIndex;

        this.firstValue = values.get(0);
        this.lastValue = values.get(Math.max(lastValueIndex, 0));
        // The slopes are absolute differences of the two end pairs. Duplicate end values give a
        // slope of 0, so extrapolating past that end divides by zero and yields an infinite index.
        this.lastSlope = Math.abs(this.lastValue - values.get(valuesCount - 2));
        this.firstSlope = Math.abs(values.get(1) - this.firstValue);
    }

    @Override
    public double getIndex(final double value) {
        // Below the first value the index is negative and proportional to the distance. With {10,
        // 20, 40}, a value of 5 gives (5 - 10) / 10 = -0.5.
        if (this.firstValue > value) {
            return ratio(value, this.firstValue, this.firstSlope);
        }

        // Past the last value the extrapolated distance is added to lastIndex. With {10, 20, 40},
        // a value of 60 gives 2 + (60 - 40) / 20 = 3.
        if (this.lastValue < value) {
            return this.lastIndex + ratio(value, this.lastValue, this.lastSlope);
        }

        // The round-down search supplies the left neighbour of the value inside the sorted range.
        // For a value of 30 in {10, 20, 40} this is index 1.
        final int leftIndex = SciListUtil.instance().findIndex(this.values.getItemsArray(), 0, this.values.size(), true, value, SearchMode.RoundDown);
        final double leftIndexAsDouble = leftIndex;

        // A value equal to the last value has no right neighbour, so the method returns lastIndex
        // instead of reading past the end.
        if (leftIndexAsDouble == this.lastIndex) {
            return this.lastIndex;
        }

        final double leftValue = this.values.get(leftIndex);
        final double rightValue = this.values.get(leftIndex + 1);

        // Continuing the example of 30, this gives 1 + (30 - 20) / (40 - 20) = 1.5.
        return leftIndexAsDouble + (value - leftValue) / (rightValue - leftValue);
    }

    @Override
    public final double getValue(final double indexValue) {
        // Inverse of the lower extrapolation in getIndex: an index of -0.5 gives 10 + (-0.5 × 10)
        // = 5.
        if (indexValue <= 0)
            return this.firstValue + indexValue * this.firstSlope;

        // An index of 3 gives 40 + (3 - 2) × 20 = 60.
        if (indexValue >= this.lastIndex)
            return this.lastValue + (indexValue - this.lastIndex) * this.lastSlope;

        // The index lies strictly between 0 and lastIndex here, so truncation gives the left
        // neighbour. For 1.5 this is 1, and the result is 20 + 0.5 × 20 = 30.
        final int leftIndex = (int)indexValue;

        final double leftValue = this.values.get(leftIndex);
        final double rightValue = this.values.get(leftIndex + 1);

        return leftValue + (indexValue - leftIndex) * (rightValue - leftValue);
    }

    @Override
    public void getValues(final double[] indexValues, final double[] values, final int size) {
        // Performs the getValue mapping for the first size entries of indexValues and writes the
        // results into values.
        nativeGetValues(indexValues, values, size, this.values.getItemsArray(),
                this.lastIndex,
                this.firstValue, this.lastValue, this.firstSlope, this.lastSlope);
    }

    @Override
    public void getIndices(final double[] values, final float[] indexValues, final int size) {
        // Performs the getIndex mapping for size entries and writes the indices as floats.
        nativeGetIndices(values, indexValues, size, this.values.getItemsArray(),
                this.lastIndex,
                this.firstValue, this.lastValue, this.firstSlope, this.lastSlope);
    }

    /**
     * Converts a distance from zeroValue into index units by dividing by the segment slope.
     */
    private static double ratio(double value, double zeroValue, double multiplicand) {
        return (value - zeroValue) / multiplicand;
    }

    private static native void nativeGetValues(final double[] indexValues,
                                               final double[] values,
                                               final int size,
                                               final double[] yvalsNative,
                                               final double lastYIndex,
                                               final double firstXValue,
                                               final double lastXValue,
                                               final double firstSlope,
                                               final double lastSlope);

    private static native void nativeGetIndices(final double[] values,
                                                final float[] indexValues,
                                                final int size,
                                                final double[] yvalsNative,
                                                final double lastYIndex,
                                                final double firstXValue,
                                                final double lastXValue,
                                                final double firstSlope,
                                                final double lastSlope);
}
