/*
 * Holds a chart data series whose points are (x, y, z) triples, stored as the inherited x list
 * plus its own y and z lists, with point i held at index i in each. Each writing method, apart
 * from clearValues, createList and createFifoList, takes the inherited write lock, changes the
 * lists and calls notifyObservers(1) before it unlocks. Methods that change x then pass the x list
 * and the changed values to the distribution calculator. Methods that change only y or z skip that
 * call. getWindowedYRange reads y under the read lock, and createList or createFifoList swap in
 * new storage for all three lists.
 */
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.charting.model.datadistributioncalculator.DefaultDataDistributionCalculator;
import com.ixvevio.charting.model.datadistributioncalculator.IDataDistributionCalculator;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.core.model.IValues;
import com.ixvevio.data.model.FifoBufferFactory;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.data.model.SciListFactory;

/**
 * Each of X, Y and Z must be Comparable, and the runtime Class for each is kept so storage and
 * ranges can be built for that element type.
 */
public class XyzDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>, TZ extends Comparable<TZ>> extends XDataSeries<TX, TY> implements IXyzDataSeries<TX, TY, TZ> {
    /**
     * Used by the constructor, createList and createFifoList to build z storage of the right
     * element type, and returned by getZType.
     */
    public final Class zType;
    /**
     * yValues and zValues are index-aligned with the inherited xValues. Every add and remove in
     * this class applies the same index or range to all three lists.
     */
    private ISciList yValues;
    private ISciList zValues;


    public XyzDataSeries(Class<TX> xType, Class<TY> yType, Class<TZ> zType) {
        // Without a calculator argument, a DefaultDataDistributionCalculator tracks the x data.
        this(xType, yType, zType, new DefaultDataDistributionCalculator<>());
    }

    public XyzDataSeries(Class<TX> xType, Class<TY> yType, Class<TZ> zType, IDataDistributionCalculator<TX> dataDistributionCalculator) {
        super(xType, yType, dataDistributionCalculator);
        this.zType = zType;

        // Uses the same factory and size argument as createList, so a new series and one rebuilt
        // by createList start with the same kind of y and z lists.
        this.yValues = SciListFactory.create(yType, 128);
        this.zValues = SciListFactory.create(zType, 128);
    }

    @Override
    public void append(TX x, TY y, TZ z) {
        // The lock is copied to a local, so the finally block releases the same lock object that
        // was acquired. This same pattern appears in every locked method below.
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            xValues.add(x);
            yValues.add(y);
            zValues.add(z);

            // Observers are notified while the write lock is still held, after all three lists
            // hold the new point.
            notifyObservers(1);

            // The calculator sees the x list after the add, together with the new x value and
            // whether unsorted data is accepted.
            distributionCalculator.onAppendValue(xValues, x, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public final void updateYRange(IRange range) {
        // Fills the given range from every y value, with no index window; compare
        // getWindowedYRange, which limits the scan.
        yValues.getMinMax(range);
    }

    @Override
    public final void clearValues() {
        // The base class clears its own state first. The y and z lists are then emptied in place,
        // so the list objects stay the same, unlike in createList.
        super.clearValues();

        yValues.clear();
        zValues.clear();
    }

    @Override
    public final void createList() {
        super.createList();
        // New list objects replace the old ones, so a list obtained earlier from getYValues or
        // getZValues no longer reflects this series.
        yValues = SciListFactory.create(yType, 128);
        zValues = SciListFactory.create(zType, 128);
    }

    @Override
    public final void createFifoList(int fifoCapacity) {
        super.createFifoList(fifoCapacity);
        // The y and z buffers get the same fifoCapacity that super.createFifoList received for x,
        // so all three hold the same number of points.
        yValues = FifoBufferFactory.create(yType, fifoCapacity);
        zValues = FifoBufferFactory.create(zType, fifoCapacity);
    }

    @Override
    public DataSeriesType getDataSeriesType() {
        return DataSeriesType.Xyz;
    }

    @Override
    public boolean getHasValues() {
        // Reports values only when all three lists are non-empty; one empty list makes it false.
        return xValues.size() > 0 && yValues.size() > 0 && zValues.size() > 0;
    }

    @Override
    public IRange<TY> getWindowedYRange(IndexRange xIndexRange, boolean getPositiveRange) {
        // The inclusive index window is turned into a half-open [start, end) range clamped to the
        // data. For example, min -3, max 9 and a count of 5 give start 0 and end min(10, 5) = 5.
        final int startIndex = Math.max(xIndexRange.getMin(), 0);
        final int endIndex = Math.min(xIndexRange.getMax() + 1, getCount());

        // The range object is created outside the lock and filled in by the y list inside it. If
        // the window is empty, it is returned as the list leaves it.
        IRange<TY> yRange = RangeFactory.newRange(yType);

        IReadWriteLock lock = this.lock;
        lock.readLock();
        try {
            // The flag picks getMinMaxPositive over getMinMax for the same index window.
            if (getPositiveRange)
                yValues.getMinMaxPositive(startIndex, endIndex, yRange);
            else
                yValues.getMinMax(startIndex, endIndex, yRange);
        } finally {
            lock.readUnlock();
        }

        return yRange;
    }

    @Override
    public ISciList<TY> getYValues() {
        // Returns the field itself, so callers share the live list that the locked methods change.
        return yValues;
    }

    public final Class<TZ> getZType() {
        return zType;
    }

    @Override
    public ISciList<TZ> getZValues() {
        return zValues;
    }

    @Override
    public void insert(int index, TX x, TY y, TZ z) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            // The same index is used in all three lists, so the inserted triple stays aligned and
            // later points shift together.
            xValues.add(index, x);
            yValues.add(index, y);
            zValues.add(index, z);

            notifyObservers(1);

            distributionCalculator.onInsertValue(xValues, index, x, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void insertRange(int index, Iterable<TX> xValues, Iterable<TY> yValues, Iterable<TZ> zValues) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            // The x size before and after the insert gives the number of x values added. For
            // example, 10 before and 14 after gives 4. Only the x count is measured; y and z are
            // assumed to match.
            int startIndex = this.xValues.size();
            this.xValues.addRange(index, xValues);
            int endIndex = this.xValues.size();
            this.yValues.addRange(index, yValues);
            this.zValues.addRange(index, zValues);

            notifyObservers(1);

            // The calculator gets the insert position, the measured count and the caller's x
            // values, not the stored list slice.
            distributionCalculator.onInsertValues(this.xValues, index, endIndex - startIndex, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void insertRange(int index, TX[] xValues, TY[] yValues, TZ[] zValues) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            int startIndex = this.xValues.size();
            this.xValues.addRange(index, xValues);
            int endIndex = this.xValues.size();
            this.yValues.addRange(index, yValues);
            this.zValues.addRange(index, zValues);

            notifyObservers(1);

            distributionCalculator.onInsertValues(this.xValues, index, endIndex - startIndex, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void insertRange(int index, IValues<TX> xValues, IValues<TY> yValues, IValues<TZ> zValues) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            int startIndex = this.xValues.size();
            this.xValues.addRange(index, xValues);
            int endIndex = this.xValues.size();
            this.yValues.addRange(index, yValues);
            this.zValues.addRange(index, zValues);

            notifyObservers(1);

            distributionCalculator.onInsertValues(this.xValues, index, endIndex - startIndex, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void removeAt(int index) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            // Removing the same index from all three lists keeps the remaining points aligned.
            xValues.remove(index);
            yValues.remove(index);
            zValues.remove(index);

            notifyObservers(1);

            // No values are passed for a removal; the calculator only updates its distribution
            // flags.
            distributionCalculator.updateDataDistributionFlagsWhenRemovedValues();
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void removeRange(int startIndex, int endIndex) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            // The same start and end arguments go to all three lists unchanged, so each list
            // applies the same range.
            xValues.removeRange(startIndex, endIndex);
            yValues.removeRange(startIndex, endIndex);
            zValues.removeRange(startIndex, endIndex);

            notifyObservers(1);

            distributionCalculator.updateDataDistributionFlagsWhenRemovedValues();
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateRangeXAt(int index, Iterable<TX> xValues) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            int startIndex = this.xValues.size();
            // The x size is read before and after setRange, and the difference becomes the count
            // given to onUpdateValues. If setRange leaves the size unchanged, that count is 0.
            this.xValues.setRange(index, xValues);
            int endIndex = this.xValues.size();

            notifyObservers(1);

            distributionCalculator.onUpdateValues(this.xValues, index, endIndex - startIndex, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateRangeXAt(int index, TX[] xValues) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            int startIndex = this.xValues.size();
            this.xValues.setRange(index, xValues);
            int endIndex = this.xValues.size();

            notifyObservers(1);

            distributionCalculator.onUpdateValues(this.xValues, index, endIndex - startIndex, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateRangeXAt(int index, IValues<TX> xValues) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            int startIndex = this.xValues.size();
            this.xValues.setRange(index, xValues);
            int endIndex = this.xValues.size();

            notifyObservers(1);

            distributionCalculator.onUpdateValues(this.xValues, index, endIndex - startIndex, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateRangeXyzAt(int index, Iterable<TX> xValues, Iterable<TY> yValues, Iterable<TZ> zValues) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            int startIndex = this.xValues.size();
            this.xValues.setRange(index, xValues);
            // As in updateRangeXAt, the count comes from x alone. The y and z ranges are written
            // at the same index without being measured.
            int endIndex = this.xValues.size();
            this.yValues.setRange(index, yValues);
            this.zValues.setRange(index, zValues);

            notifyObservers(1);

            distributionCalculator.onUpdateValues(this.xValues, index, endIndex - startIndex, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateRangeXyzAt(int index, TX[] xValues, TY[] yValues, TZ[] zValues) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            int startIndex = this.xValues.size();
            this.xValues.setRange(index, xValues);
            int endIndex = this.xValues.size();
            this.yValues.setRange(index, yValues);
            this.zValues.setRange(index, zValues);

            notifyObservers(1);

            distributionCalculator.onUpdateValues(this.xValues, index, endIndex - startIndex, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateRangeXyzAt(int index, IValues<TX> xValues, IValues<TY> yValues, IValues<TZ> zValues) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            int startIndex = this.xValues.size();
            this.xValues.setRange(index, xValues);
            int endIndex = this.xValues.size();
            this.yValues.setRange(index, yValues);
            this.zValues.setRange(index, zValues);

            notifyObservers(1);

            distributionCalculator.onUpdateValues(this.xValues, index, endIndex - startIndex, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateRangeYAt(int index, Iterable<TY> yValues) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            // The distribution calculator is not called here; in this class it only ever receives
            // x data.
            this.yValues.setRange(index, yValues);

            notifyObservers(1);
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateRangeYAt(int index, TY[] yValues) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            this.yValues.setRange(index, yValues);

            notifyObservers(1);
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateRangeYAt(int index, IValues<TY> yValues) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            this.yValues.setRange(index, yValues);

            notifyObservers(1);
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateRangeZAt(int index, Iterable<TZ> zValues) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            // Like the y-only updates, a z-only update just rewrites storage and notifies
            // observers.
            this.zValues.setRange(index, zValues);

            notifyObservers(1);
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateRangeZAt(int index, TZ[] zValues) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            this.zValues.setRange(index, zValues);

            notifyObservers(1);
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateRangeZAt(int index, IValues<TZ> zValues) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            this.zValues.setRange(index, zValues);

            notifyObservers(1);
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateXAt(int index, TX value) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            // After the single x value is replaced, the calculator re-checks the data distribution
            // for that index.
            xValues.set(index, value);

            notifyObservers(1);

            distributionCalculator.onUpdateValue(xValues, index, value, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateXyzAt(int index, TX x, TY y, TZ z) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            xValues.set(index, x);
            // All three values at the index are overwritten, but only the new x goes to the
            // calculator.
            yValues.set(index, y);
            zValues.set(index, z);

            notifyObservers(1);

            distributionCalculator.onUpdateValue(xValues, index, x, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateYAt(int index, TY yValue) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            // Changes only y, so the x distribution state is left as it was.
            yValues.set(index, yValue);

            notifyObservers(1);
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void updateZAt(int index, TZ z) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            // Changes only z; x and the calculator are not touched.
            zValues.set(index, z);

            notifyObservers(1);
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void append(Iterable<TX> xValues, Iterable<TY> yValues, Iterable<TZ> zValues) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            // The old x size is the index of the first appended point. For example, with 7 points,
            // appending 3 gives startIndex 7 and new points at 7 to 9.
            int startIndex = this.xValues.size();
            this.xValues.addRange(xValues);
            this.yValues.addRange(yValues);
            this.zValues.addRange(zValues);

            notifyObservers(1);

            // onAppendValues receives the start index and the caller's x values rather than a
            // count.
            distributionCalculator.onAppendValues(this.xValues, startIndex, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void append(TX[] xValues, TY[] yValues, TZ[] zValues) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            // Same sequence as the Iterable overload: record the old size, append to x, then y,
            // then z, notify, then inform the calculator.
            int startIndex = this.xValues.size();
            this.xValues.addRange(xValues);
            this.yValues.addRange(yValues);
            this.zValues.addRange(zValues);

            notifyObservers(1);

            distributionCalculator.onAppendValues(this.xValues, startIndex, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void append(IValues<TX> xValues, IValues<TY> yValues, IValues<TZ> zValues) {
        IReadWriteLock lock = this.lock;
        lock.writeLock();
        try {
            // Same sequence again for IValues input. The calculator is told only after observers
            // have been notified, and both happen under the write lock.
            int startIndex = this.xValues.size();
            this.xValues.addRange(xValues);
            this.yValues.addRange(yValues);
            this.zValues.addRange(zValues);

            notifyObservers(1);

            distributionCalculator.onAppendValues(this.xValues, startIndex, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }
}
