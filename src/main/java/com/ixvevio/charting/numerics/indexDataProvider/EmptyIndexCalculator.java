/*
 * Maps data values and indices to each other unchanged, and is used as one shared instance
 * whenever there is no data to interpolate.
 */
package com.ixvevio.charting.numerics.indexDataProvider;

final class EmptyIndexCalculator implements IIndexCalculator {
    private EmptyIndexCalculator() {}

    public static final IIndexCalculator instance = new EmptyIndexCalculator();

    @Override
    public double getIndex(double x) {
        return x;
    }

    @Override
    public double getValue(double xIndex) {
        return xIndex;
    }

    @Override
    public void getValues(double[] indices, double[] values, int size) {
        // A negative size copies nothing here, rather than being passed to arraycopy.
        if (size >= 0){
            System.arraycopy(indices, 0, values, 0, size);
        }
    }

    @Override
    public void getIndices(double[] values, float[] indices, int size) {
        for (int i = 0; i < size; i++) {
            // The narrowing to float can drop precision from large or finely spaced values.
            indices[i] = (float) values[i];
        }
    }
}
