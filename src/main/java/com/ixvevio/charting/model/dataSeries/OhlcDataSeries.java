/*
 * Keeps open, high, low and close values for each X point as four Y-typed lists kept aligned by
 * index with the inherited X list. It extends XDataSeries instead of an X/Y series and hands out
 * the close list as its Y values. Each mutator takes the write lock, changes every list at the
 * same positions and notifies observers with code 1. After appends and inserts it also passes the
 * X changes to the distribution calculator. Both the full and the windowed Y range come from the
 * high and low lists only, so open and close values never widen them.
 */
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.charting.model.datadistributioncalculator.DefaultDataDistributionCalculator;
import com.ixvevio.charting.model.datadistributioncalculator.IDataDistributionCalculator;
import com.ixvevio.core.model.IValues;
import com.ixvevio.data.model.FifoBufferFactory;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.data.model.SciListFactory;

public class OhlcDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends XDataSeries<TX, TY> implements IOhlcDataSeries<TX, TY>, IXyDataSeriesValues<TX, TY> {

    /**
     * Not final because createList and createFifoList replace them with new list implementations.
     */
    private ISciList openValues;
    private ISciList highValues;
    private ISciList lowValues;
    private ISciList closeValues;

    public OhlcDataSeries(Class<TX> xType, Class<TY> yType, IDataDistributionCalculator<TX> distributionCalculator) {
        super(xType, yType, distributionCalculator);
        // All four lists use the Y type and start as factory lists of initial size DEFAULT_SIZE.
        openValues = SciListFactory.create(yType, DEFAULT_SIZE);
        highValues = SciListFactory.create(yType, DEFAULT_SIZE);
        lowValues = SciListFactory.create(yType, DEFAULT_SIZE);
        closeValues = SciListFactory.create(yType, DEFAULT_SIZE);
    }

    public OhlcDataSeries(Class<TX> xType, Class<TY> yType) {
        // Uses a DefaultDataDistributionCalculator when none is supplied.
        this(xType, yType, new DefaultDataDistributionCalculator());
    }

    @Override
    public void append(TX xValue, TY openValue, TY highValue, TY lowValue, TY closeValue) {
        lock.writeLock();
        try {
            // No separate Y list is written; the close list also serves as the Y values.
            xValues.add(xValue);
            openValues.add(openValue);
            highValues.add(highValue);
            lowValues.add(lowValue);
            closeValues.add(closeValue);
            // Observers run while the write lock is still held, and before the calculator sees the
            // new X value.
            notifyObservers(1);
            // The calculator receives the full X list, the new value and the unsorted-data flag.
            distributionCalculator.onAppendValue(xValues, xValue, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void append(Iterable<TX> xValues, Iterable<TY> openValues, Iterable<TY> highValues, Iterable<TY> lowValues,
                       Iterable<TY> closeValues) {
        lock.writeLock();
        try {
            // Taking the count before adding marks where the new block begins; e.g. 20 points plus
            // 4 appended give countBefore 20, with the new values at indices 20 to 23.
            int countBefore = this.xValues.size();
            // Callers must pass equally sized inputs for X and all four price lists; the counts
            // are never compared.
            this.xValues.addRange(xValues);
            this.openValues.addRange(openValues);
            this.highValues.addRange(highValues);
            this.lowValues.addRange(lowValues);
            this.closeValues.addRange(closeValues);
            notifyObservers(1);
            // The source values go to the calculator along with the updated list.
            distributionCalculator.onAppendValues(this.xValues, countBefore, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void append(IValues<TX> xValues, IValues<TY> openValues, IValues<TY> highValues, IValues<TY> lowValues,
                       IValues<TY> closeValues) {
        lock.writeLock();
        try {
            int countBefore = this.xValues.size();
            this.xValues.addRange(xValues);
            this.openValues.addRange(openValues);
            this.highValues.addRange(highValues);
            this.lowValues.addRange(lowValues);
            this.closeValues.addRange(closeValues);
            notifyObservers(1);
            distributionCalculator.onAppendValues(this.xValues, countBefore, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void append(TX[] xValues, TY[] openValues, TY[] highValues, TY[] lowValues,
                       TY[] closeValues) {
        lock.writeLock();
        try {
            int countBefore = this.xValues.size();
            this.xValues.addRange(xValues);
            this.openValues.addRange(openValues);
            this.highValues.addRange(highValues);
            this.lowValues.addRange(lowValues);
            this.closeValues.addRange(closeValues);
            notifyObservers(1);
            distributionCalculator.onAppendValues(this.xValues, countBefore, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public final void clearValues() {
        // The four value lists are emptied after the inherited clear, so every list is left empty.
        super.clearValues();
        openValues.clear();
        highValues.clear();
        lowValues.clear();
        closeValues.clear();
    }

    @Override
    public final void createList() {
        super.createList();
        Class yType = this.yType;
        // New lists replace the old ones outright, so existing values are not carried over.
        openValues = SciListFactory.create(yType, DEFAULT_SIZE);
        highValues = SciListFactory.create(yType, DEFAULT_SIZE);
        lowValues = SciListFactory.create(yType, DEFAULT_SIZE);
        closeValues = SciListFactory.create(yType, DEFAULT_SIZE);
    }

    @Override
    public final void createFifoList(int size) {
        super.createFifoList(size);
        Class yType = this.yType;
        // The same size goes to every buffer, matching the size passed to the inherited fifo
        // setup.
        openValues = FifoBufferFactory.create(yType, size);
        highValues = FifoBufferFactory.create(yType, size);
        lowValues = FifoBufferFactory.create(yType, size);
        closeValues = FifoBufferFactory.create(yType, size);
    }

    @Override
    public ISciList<TY> getCloseValues() {
        return closeValues;
    }

    @Override
    public DataSeriesType getDataSeriesType() {
        return DataSeriesType.Ohlc;
    }

    @Override
    public boolean getHasValues() {
        // Every one of the four value lists must be non-empty as well as the inherited check.
        return super.getHasValues() && (openValues.size() > 0) && (highValues.size() > 0) && (lowValues.size() > 0) &&
                (closeValues.size() > 0);
    }

    @Override
    public ISciList<TY> getHighValues() {
        return highValues;
    }

    @Override
    public ISciList<TY> getLowValues() {
        return lowValues;
    }

    @Override
    public ISciList<TY> getOpenValues() {
        return openValues;
    }

    @Override
    public IRange<TY> getWindowedYRange(IndexRange indexRange, boolean getPositiveRange) {

        // Clamps the requested window to the data and makes the upper end exclusive; e.g. a window
        // of -2 to 10 on 8 points becomes min 0 and max 8, covering indices 0 to 7.
        final int min = Math.max(indexRange.getMin().intValue(), 0);
        final int max = Math.min(indexRange.getMax().intValue() + 1, this.getCount());
        // A fresh range per call, unlike getYRange, which reuses one cached object.
        final IRange<TY> range = RangeFactory.newRange(yType);

        // One read lock covers both list scans, so no write can land between the high and low
        // passes.
        lock.readLock();
        try {
            TY dest1;
            TY dest2;

            if (getPositiveRange) {
                // The high list's extent is written into range and copied out at once, because the
                // low scan below overwrites the same object.
                highValues.getMinMaxPositive(min, max, range);
                dest1 = range.getMin();
                dest2 = range.getMax();

                lowValues.getMinMaxPositive(min, max, range);

            } else {
                // Same as the branch above but through getMinMax, used when getPositiveRange is
                // false.
                highValues.getMinMax(min, max, range);
                dest1 = range.getMin();
                dest2 = range.getMax();

                lowValues.getMinMax(min, max, range);
            }

            // Merging in the saved high extent gives one range covering both lists; e.g. highs 4
            // to 10 and lows 1 to 6 give 1 to 10.
            range.union(dest1, dest2);
        } finally {
            lock.readUnlock();
        }

        return range;
    }

    @Override
    public ISciList<TY> getYValues() {
        // Code that reads Y values through IXyDataSeriesValues gets the close list.
        return closeValues;
    }

    @Override
    public void insert(int index, TX xValue, TY openValue, TY highValue, TY lowValue, TY closeValue) {
        lock.writeLock();
        try {
            // The index must be valid for every list; each list shifts its later entries up by
            // one.
            xValues.add(index, xValue);
            openValues.add(index, openValue);
            highValues.add(index, highValue);
            lowValues.add(index, lowValue);
            closeValues.add(index, closeValue);
            // Notification happens inside the write lock, ahead of the calculator update.
            notifyObservers(1);
            distributionCalculator.onInsertValue(xValues, index, xValue, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void insertRange(int index, Iterable<TX> xValues, Iterable<TY> openValues,
                            Iterable<TY> highValues, Iterable<TY> lowValues, Iterable<TY> closeValues) {
        lock.writeLock();
        try {
            int countBefore = this.xValues.size();
            this.xValues.addRange(index, xValues);
            // countAfter - countBefore is the number of X values really inserted; e.g. 12 before
            // and 15 after gives 3.
            int countAfter = this.xValues.size();
            this.openValues.addRange(index, openValues);
            this.highValues.addRange(index, highValues);
            this.lowValues.addRange(index, lowValues);
            this.closeValues.addRange(index, closeValues);
            notifyObservers(1);
            // The calculator gets the start index, the inserted count and the source values.
            distributionCalculator.onInsertValues(this.xValues, index, countAfter - countBefore, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void insertRange(int index, IValues<TX> xValues, IValues<TY> openValues,
                            IValues<TY> highValues, IValues<TY> lowValues, IValues<TY> closeValues) {
        lock.writeLock();
        try {
            int countBefore = this.xValues.size();
            this.xValues.addRange(index, xValues);
            int countAfter = this.xValues.size();
            this.openValues.addRange(index, openValues);
            this.highValues.addRange(index, highValues);
            this.lowValues.addRange(index, lowValues);
            this.closeValues.addRange(index, closeValues);
            notifyObservers(1);
            distributionCalculator.onInsertValues(this.xValues, index, countAfter - countBefore, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void insertRange(int index, TX[] xValues, TY[] openValues,
                            TY[] highValues, TY[] lowValues, TY[] closeValues) {
        lock.writeLock();
        try {
            int countBefore = this.xValues.size();
            this.xValues.addRange(index, xValues);
            int countAfter = this.xValues.size();
            this.openValues.addRange(index, openValues);
            this.highValues.addRange(index, highValues);
            this.lowValues.addRange(index, lowValues);
            this.closeValues.addRange(index, closeValues);
            notifyObservers(1);
            distributionCalculator.onInsertValues(this.xValues, index, countAfter - countBefore, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void removeAt(int index) {
        lock.writeLock();
        try {
            // Every list drops the entry at the same index, keeping the rest aligned.
            xValues.remove(index);
            openValues.remove(index);
            highValues.remove(index);
            lowValues.remove(index);
            closeValues.remove(index);
            notifyObservers(1);
            // The calculator is told only that values left, with no index or count.
            distributionCalculator.updateDataDistributionFlagsWhenRemovedValues();
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void removeRange(int index, int count) {
        lock.writeLock();
        try {
            // The same index and count go to all five lists so they shrink together.
            xValues.removeRange(index, count);
            openValues.removeRange(index, count);
            highValues.removeRange(index, count);
            lowValues.removeRange(index, count);
            closeValues.removeRange(index, count);
            notifyObservers(1);
            distributionCalculator.updateDataDistributionFlagsWhenRemovedValues();
        } finally {
            lock.writeUnlock();
        }
    }

    /**
     * X values stay the same, so updates never call the distribution calculator.
     */
    @Override
    public void update(int index, TY openValue, TY highValue, TY lowValue, TY closeValue) {
        lock.writeLock();
        try {
            openValues.set(index, openValue);
            highValues.set(index, highValue);
            lowValues.set(index, lowValue);
            closeValues.set(index, closeValue);
            notifyObservers(1);
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void update(int startIndex, Iterable<TY> openValuesRange, Iterable<TY> highValuesRange,
                       Iterable<TY> lowValuesRange, Iterable<TY> closeValuesRange) {
        lock.writeLock();
        try {
            // Overwrites entries from startIndex onward in each value list; the X list stays as it
            // is.
            openValues.setRange(startIndex, openValuesRange);
            highValues.setRange(startIndex, highValuesRange);
            lowValues.setRange(startIndex, lowValuesRange);
            closeValues.setRange(startIndex, closeValuesRange);
            notifyObservers(1);
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void update(int startIndex, IValues<TY> openValuesRange, IValues<TY> highValuesRange,
                       IValues<TY> lowValuesRange, IValues<TY> closeValuesRange) {
        lock.writeLock();
        try {
            openValues.setRange(startIndex, openValuesRange);
            highValues.setRange(startIndex, highValuesRange);
            lowValues.setRange(startIndex, lowValuesRange);
            closeValues.setRange(startIndex, closeValuesRange);
            notifyObservers(1);
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void update(int startIndex, TY[] openValuesRange, TY[] highValuesRange,
                       TY[] lowValuesRange, TY[] closeValuesRange) {
        lock.writeLock();
        try {
            openValues.setRange(startIndex, openValuesRange);
            highValues.setRange(startIndex, highValuesRange);
            lowValues.setRange(startIndex, lowValuesRange);
            closeValues.setRange(startIndex, closeValuesRange);
            notifyObservers(1);
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public final void updateYRange(IRange range) {
        // Runs under the read lock from getYRange: minimum of the lows to maximum of the highs;
        // e.g. highs 12, 15 and lows 8, 11 give 8 to 15, whatever the open and close values are.
        TY max = (TY) highValues.getMaximum();
        TY min = (TY) lowValues.getMinimum();
        range.setMinMax(min, max);
    }
}
