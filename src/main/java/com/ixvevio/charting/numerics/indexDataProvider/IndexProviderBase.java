/*
 * Holds the attachment state and caches one index calculator, which is created lazily on the first
 * request after an invalidation. Subclasses call invalidateIndexCalculator when their source data
 * changes, and getCurrentIndexCalculator rebuilds the calculator on the next read.
 */
package com.ixvevio.charting.numerics.indexDataProvider;

import com.ixvevio.core.AttachableServiceContainer;
import com.ixvevio.core.IServiceContainer;

public abstract class IndexProviderBase implements IIndexDataProvider {
    public final AttachableServiceContainer serviceContainer = new AttachableServiceContainer();

    private IIndexCalculator calculator;
    /**
     * Volatile, so that an invalidation from another thread is visible to the next getter. It
     * starts as true so that the first request builds a calculator.
     */
    private volatile boolean calculatorInvalid = true;

    public abstract IIndexCalculator createIndexCalculator();

    @Override
    public void attachTo(final IServiceContainer services) {
        serviceContainer.attachTo(services);
    }

    @Override
    public void detach() {
        serviceContainer.detach();
    }

    @Override
    public final IIndexCalculator getCurrentIndexCalculator() {
        if (calculatorInvalid) {
            try {
                // The flag is cleared in the finally block. If creation throws, the previous
                // calculator stays cached and no rebuild happens until the next invalidation.
                calculator = createIndexCalculator();
            } finally {
                calculatorInvalid = false;
            }
        }

        return calculator;
    }

    public final void invalidateIndexCalculator() {
        calculatorInvalid = true;
    }

    @Override
    public final boolean isAttached() {
        return serviceContainer.isAttached();
    }
}
