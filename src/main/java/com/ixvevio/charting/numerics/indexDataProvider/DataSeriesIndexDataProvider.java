/*
 * Builds index calculators from the X values of one data series and rebuilds them whenever that
 * series reports a change. attachTo registers this object as an observer and marks the cached
 * calculator stale, and every change notification marks it stale again. The next
 * getCurrentIndexCalculator call in the base class then runs createIndexCalculator, which copies
 * the X values into the inherited indexValues before the parent picks a calculator type. detach
 * unregisters the observer before releasing the service container.
 */
package com.ixvevio.charting.numerics.indexDataProvider;

import com.ixvevio.charting.model.dataSeries.IDataSeriesCore;
import com.ixvevio.charting.model.dataSeries.IDataSeriesObserver;
import com.ixvevio.charting.model.dataSeries.IXDataSeriesValues;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.utility.Guard;

public class DataSeriesIndexDataProvider extends DoubleValueIndexProvider implements IDataSeriesObserver {

    private final IXDataSeriesValues dataSeriesValues;

    public DataSeriesIndexDataProvider(IXDataSeriesValues<?, ?> dataSeriesValues) {
        this.dataSeriesValues = dataSeriesValues;
    }

    @Override
    public final IIndexCalculator createIndexCalculator() {
        IXDataSeriesValues seriesValues = dataSeriesValues;
        DoubleValues values = indexValues;

        IReadWriteLock locker = seriesValues.getLock();

        try{
            // The read lock keeps the sort check and the copy of getCount() values consistent with
            // each other, and the finally block releases it even if the guard or the copy throws.
            locker.readLock();

            Guard.isTrue(seriesValues.isDataSortedAscending(), "IndexData should be sorted in ascending order");
            // Fills indexValues with the X values from position 0 up to the series count, so the
            // calculator built next interpolates over exactly these points.
            seriesValues.getXValues().getDoubleValues(values, 0, seriesValues.getCount());

        }finally {
            locker.readUnlock();
        }

        // Runs after the lock is released: the parent builds an interpolating calculator for two
        // or more values and falls back to the identity calculator otherwise.
        return super.createIndexCalculator();
    }

    @Override
    public void attachTo(IServiceContainer services) {
        super.attachTo(services);
        dataSeriesValues.addObserver(this);
        // Marks the calculator stale because the series data may have changed while this provider
        // was not observing it.
        invalidateIndexCalculator();
    }

    @Override
    public void detach() {
        dataSeriesValues.removeObserver(this);
        super.detach();
    }

    @Override
    public void onDataSeriesChanged(IDataSeriesCore dataSeries, int updateMode) {
        invalidateIndexCalculator();
    }
}
