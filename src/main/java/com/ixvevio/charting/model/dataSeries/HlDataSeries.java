/*
 * Keeps, for each X point, a Y value plus a high and a low value, in four parallel lists that must
 * stay the same length and aligned by index. Every mutator takes the write lock, changes the
 * inherited X and Y lists and then the high and low lists, and notifies observers with code 1.
 * After appends and inserts it tells the distribution calculator about the new X values; after
 * removals it only asks the calculator to update its flags. The reported Y range runs from the
 * lowest low to the highest high, not over the Y values.
 */
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.charting.model.datadistributioncalculator.DefaultDataDistributionCalculator;
import com.ixvevio.charting.model.datadistributioncalculator.IDataDistributionCalculator;
import com.ixvevio.core.model.IValues;
import com.ixvevio.data.model.FifoBufferFactory;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.SciListFactory;

public class HlDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends XyDataSeries<TX, TY> implements IHlDataSeries<TX, TY> {

    /**
     * Not final because createList and createFifoList swap in new list implementations.
     */
    private ISciList highValues;
    private ISciList lowValues;

    /**
     * High and low begin as factory lists of initial size DEFAULT_SIZE; they become fifo buffers
     * only through createFifoList.
     */
    public HlDataSeries(Class<TX> xType, Class<TY> yType, IDataDistributionCalculator<TX> distributionCalculator) {
        super(xType, yType, distributionCalculator);
        highValues = SciListFactory.create(yType, DEFAULT_SIZE);
        lowValues = SciListFactory.create(yType, DEFAULT_SIZE);
    }

    public HlDataSeries(Class<TX> xType, Class<TY> yType) {
        // Uses a DefaultDataDistributionCalculator when none is supplied.
        this(xType, yType, new DefaultDataDistributionCalculator());
    }

    @Override
    public void append(TX xValue, TY yValue, TY highValue, TY lowValue) {
        lock.writeLock();
        try {
            xValues.add(xValue);
            yValues.add(yValue);
            highValues.add(highValue);
            lowValues.add(lowValue);
            // Observers are called while the write lock is still held, and before the calculator
            // hears of the new X value.
            notifyObservers(1);
            // The calculator gets the whole X list, the appended value and the unsorted-data flag.
            distributionCalculator.onAppendValue(xValues, xValue, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void append(Iterable<TX> xValues, Iterable<TY> yValues, Iterable<TY> highValues, Iterable<TY> lowValues) {
        lock.writeLock();
        try {
            // Taking the count first tells the calculator where the new block starts; e.g. 10
            // existing points and 3 appended give countBefore 10, with the new values at indices
            // 10 to 12.
            int countBefore = this.xValues.size();
            // Callers must pass the same number of values in all four inputs; nothing here
            // compares the counts.
            this.xValues.addRange(xValues);
            this.yValues.addRange(yValues);
            this.highValues.addRange(highValues);
            this.lowValues.addRange(lowValues);
            notifyObservers(1);
            // The calculator also receives the source values, not just the updated list.
            distributionCalculator.onAppendValues(this.xValues, countBefore, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void append(IValues<TX> xValues, IValues<TY> yValues, IValues<TY> highValues, IValues<TY> lowValues) {
        lock.writeLock();
        try {
            int countBefore = this.xValues.size();
            this.xValues.addRange(xValues);
            this.yValues.addRange(yValues);
            this.highValues.addRange(highValues);
            this.lowValues.addRange(lowValues);
            notifyObservers(1);
            distributionCalculator.onAppendValues(this.xValues, countBefore, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void append(TX[] xValues, TY[] yValues, TY[] highValues, TY[] lowValues) {
        lock.writeLock();
        try {
            int countBefore = this.xValues.size();
            this.xValues.addRange(xValues);
            this.yValues.addRange(yValues);
            this.highValues.addRange(highValues);
            this.lowValues.addRange(lowValues);
            notifyObservers(1);
            distributionCalculator.onAppendValues(this.xValues, countBefore, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public final void clearValues() {
        // The high and low lists are emptied after the inherited clear, so all lists are left
        // empty together.
        super.clearValues();
        highValues.clear();
        lowValues.clear();
    }

    @Override
    public final void createList() {
        super.createList();
        // The old high and low lists are replaced, not copied, so their values are not carried
        // into the new lists.
        Class yType = this.yType;
        highValues = SciListFactory.create(yType, DEFAULT_SIZE);
        lowValues = SciListFactory.create(yType, DEFAULT_SIZE);
    }

    @Override
    public final void createFifoList(int size) {
        // The same size goes to every buffer so all lists have one capacity.
        super.createFifoList(size);
        Class yType = this.yType;
        highValues = FifoBufferFactory.create(yType, size);
        lowValues = FifoBufferFactory.create(yType, size);
    }

    @Override
    public DataSeriesType getDataSeriesType() {
        return DataSeriesType.Hl;
    }

    @Override
    public boolean getHasValues() {
        // All lists must be non-empty, not just the count that the inherited check uses.
        return super.getHasValues() && (highValues.size() > 0) && (lowValues.size() > 0);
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
    public void insert(int index, TX xValue, TY yValue, TY highValue, TY lowValue) {
        lock.writeLock();
        try {
            // The index must be valid for all four lists, and each list shifts its later entries
            // up by one.
            xValues.add(index, xValue);
            yValues.add(index, yValue);
            highValues.add(index, highValue);
            lowValues.add(index, lowValue);
            notifyObservers(1);
            distributionCalculator.onInsertValue(xValues, index, xValue, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void insertRange(int index, Iterable<TX> xValues, Iterable<TY> yValues, Iterable<TY> highValues, Iterable<TY> lowValues) {
        lock.writeLock();
        try {
            int countBefore = this.xValues.size();
            this.xValues.addRange(index, xValues);
            // countAfter - countBefore is the number actually inserted; e.g. 5 points before and 7
            // after gives 2, which goes to the calculator with the start index.
            int countAfter = this.xValues.size();
            this.yValues.addRange(index, yValues);
            this.highValues.addRange(index, highValues);
            this.lowValues.addRange(index, lowValues);
            notifyObservers(1);
            distributionCalculator.onInsertValues(this.xValues, index, countAfter - countBefore, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void insertRange(int index, IValues<TX> xValues, IValues<TY> yValues, IValues<TY> highValues, IValues<TY> lowValues) {
        lock.writeLock();
        try {
            int countBefore = this.xValues.size();
            this.xValues.addRange(index, xValues);
            int countAfter = this.xValues.size();
            this.yValues.addRange(index, yValues);
            this.highValues.addRange(index, highValues);
            this.lowValues.addRange(index, lowValues);
            notifyObservers(1);
            distributionCalculator.onInsertValues(this.xValues, index, countAfter - countBefore, xValues, getAcceptsUnsortedData());
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void insertRange(int index, TX[] xValues, TY[] yValues, TY[] highValues, TY[] lowValues) {
        lock.writeLock();
        try {
            int countBefore = this.xValues.size();
            this.xValues.addRange(index, xValues);
            int countAfter = this.xValues.size();
            this.yValues.addRange(index, yValues);
            this.highValues.addRange(index, highValues);
            this.lowValues.addRange(index, lowValues);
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
            xValues.remove(index);
            yValues.remove(index);
            highValues.remove(index);
            lowValues.remove(index);
            notifyObservers(1);
            // The calculator is told only that values were removed, with no index or count.
            distributionCalculator.updateDataDistributionFlagsWhenRemovedValues();
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void removeRange(int index, int count) {
        lock.writeLock();
        try {
            xValues.removeRange(index, count);
            yValues.removeRange(index, count);
            highValues.removeRange(index, count);
            lowValues.removeRange(index, count);
            notifyObservers(1);
            distributionCalculator.updateDataDistributionFlagsWhenRemovedValues();
        } finally {
            lock.writeUnlock();
        }
    }

    /**
     * X values stay the same, so the distribution calculator is not consulted for updates.
     */
    @Override
    public void update(int index, TY yValue, TY highValue, TY lowValue) {
        lock.writeLock();
        try {
            yValues.set(index, yValue);
            highValues.set(index, highValue);
            lowValues.set(index, lowValue);
            notifyObservers(1);
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void update(int startIndex, Iterable<TY> yValuesRange, Iterable<TY> highValuesRange, Iterable<TY> lowValuesRange) {
        lock.writeLock();
        try {
            // Overwrites entries from startIndex onward in each list; the X list is left as it is.
            yValues.setRange(startIndex, yValuesRange);
            highValues.setRange(startIndex, highValuesRange);
            lowValues.setRange(startIndex, lowValuesRange);
            notifyObservers(1);
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void update(int startIndex, IValues<TY> yValuesRange, IValues<TY> highValuesRange, IValues<TY> lowValuesRange) {
        lock.writeLock();
        try {
            yValues.setRange(startIndex, yValuesRange);
            highValues.setRange(startIndex, highValuesRange);
            lowValues.setRange(startIndex, lowValuesRange);
            notifyObservers(1);
        } finally {
            lock.writeUnlock();
        }
    }

    @Override
    public void update(int startIndex, TY[] yValuesRange, TY[] highValuesRange, TY[] lowValuesRange) {
        lock.writeLock();
        try {
            yValues.setRange(startIndex, yValuesRange);
            highValues.setRange(startIndex, highValuesRange);
            lowValues.setRange(startIndex, lowValuesRange);
            notifyObservers(1);
        } finally {
            lock.writeUnlock();
        }
    }

    /**
     * Runs under the read lock from getYRange. It spans the minimum of the lows to the maximum of
     * the highs; e.g. highs 5, 9, 7 and lows 1, 3, 2 give 1 to 9, and the Y values play no part.
     */
    @Override
    public final void updateYRange(IRange range) {
        TY max = (TY) highValues.getMaximum();
        TY min = (TY) lowValues.getMinimum();
        range.setMinMax(min, max);
    }
}
