/*
 * Supplies the shared identity calculator, so every index equals its data value.
 */
package com.ixvevio.charting.numerics.indexDataProvider;

public final class DefaultIndexDataProvider extends IndexProviderBase {
    @Override
    public final IIndexCalculator createIndexCalculator() {
        return EmptyIndexCalculator.instance;
    }
}
