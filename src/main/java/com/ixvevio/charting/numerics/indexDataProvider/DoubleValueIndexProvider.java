/*
 * Holds a list of index values that subclasses fill in, and turns that list into an interpolating
 * calculator.
 */
package com.ixvevio.charting.numerics.indexDataProvider;

import com.ixvevio.core.model.DoubleValues;

public abstract class DoubleValueIndexProvider extends IndexProviderBase {

    public final DoubleValues indexValues = new DoubleValues();

    public IIndexCalculator createIndexCalculator() {
        // Interpolation needs two points to form a slope, so fewer values fall back to the
        // identity mapping.
        return indexValues.size() >= 2
            ? new DefaultIndexCalculator(indexValues)
            : EmptyIndexCalculator.instance;
    }
}
