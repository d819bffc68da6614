/*
 * Keeps typed X and Y values for a chart series and reports each axis's extent. The constructor
 * builds a math helper and a range object per axis from the given classes. The range getters
 * refresh those cached ranges under the read lock by calling the abstract updateXRange and
 * updateYRange hooks that subclasses implement. The min and max getters go through the range
 * getters, so every call recomputes the extent and returns values from the same shared range
 * instance.
 */
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.utility.ReadWriteLock;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.data.numerics.math.GenericMathFactory;
import com.ixvevio.data.numerics.math.IMath;

public abstract class DataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends DataSeriesCore implements IDataSeries<TX, TY> {

    /**
     * Cached range objects, created once per axis in the constructor and overwritten in place on
     * each getXRange/getYRange call; callers all receive these same instances.
     */
    private final IRange xRange;
    private final IRange yRange;
    /**
     * Off by default; subclasses pass it to the distribution calculator on every append and
     * insert.
     */
    private boolean acceptsUnsortedData = false;

    public final Class xType;
    public final Class yType;
    public final IMath xMath;
    public final IMath yMath;

    /**
     * One lock for the series: subclasses take the write lock around every mutation, and the range
     * getters take the read lock.
     */
    public final ReadWriteLock lock = new ReadWriteLock();

    public DataSeries(Class xType, Class yType) {
        this.xType = xType;
        this.yType = yType;

        xMath = GenericMathFactory.create(this.xType);
        yMath = GenericMathFactory.create(this.yType);

        xRange = RangeFactory.newRange(this.xType);
        yRange = RangeFactory.newRange(this.yType);
    }

    @Override
    public final boolean getAcceptsUnsortedData() {
        return acceptsUnsortedData;
    }

    @Override
    public final IReadWriteLock getLock() {
        return lock;
    }

    @Override
    public final IMath<TX> getXMath() {
        return xMath;
    }

    @Override
    public TX getXMax() {
        return getXRange().getMax();
    }

    @Override
    public TX getXMin() {
        return getXRange().getMin();
    }

    @Override
    public final IRange<TX> getXRange() {
        // The read lock keeps writers out while the subclass hook scans its lists; the range is
        // returned after the unlock.
        lock.readLock();
        try {
            updateXRange(xRange);
        } finally {
            lock.readUnlock();
        }

        return xRange;
    }

    @Override
    public final Class<TX> getXType() {
        return xType;
    }

    @Override
    public final IMath<TY> getYMath() {
        return yMath;
    }

    @Override
    public TY getYMax() {
        return getYRange().getMax();
    }

    @Override
    public TY getYMin() {
        return getYRange().getMin();
    }

    @Override
    public final IRange<TY> getYRange() {
        lock.readLock();
        try {
            updateYRange(yRange);
        } finally {
            lock.readUnlock();
        }

        return yRange;
    }

    @Override
    public final Class<TY> getYType() {
        return yType;
    }

    @Override
    public final void setAcceptsUnsortedData(boolean acceptsUnsortedData) {
        this.acceptsUnsortedData = acceptsUnsortedData;
    }

    /**
     * Called with the read lock held; an implementation must write the extent into the passed
     * range rather than build a new one, because getXRange returns the passed object.
     */
    public abstract void updateXRange(IRange xRange);

    public abstract void updateYRange(IRange yRange);
}
