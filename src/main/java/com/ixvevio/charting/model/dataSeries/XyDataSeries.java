/*
 * Stores a chart series of X values paired with one column of Y values, adding a Y list next to
 * the X list, lock and distribution calculator inherited from XDataSeries. Each mutator takes the
 * shared write lock and changes X and then Y at the same positions. It then notifies observers
 * and, when X changed, reports the change to the distribution calculator before releasing the lock
 * in a finally block. getWindowedYRange takes the read lock and scans a clamped index window of
 * the Y list.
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

public class XyDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends XDataSeries<TX, TY> implements
		IXyDataSeries<TX, TY>
{
	/**
	 * Y column, kept parallel to the inherited xValues so that index i in both lists forms one
	 * point; createList and createFifoList replace it wholesale.
	 */
	public ISciList					yValues;

	public XyDataSeries(final Class<TX> xClass, final Class<TY> yType)
	{
		this(xClass, yType, new DefaultDataDistributionCalculator());
	}
	
	
	/**
	 * Hands the calculator to the superclass, where later calls reach it as
	 * distributionCalculator; the Y list is created with 128 as its size argument, the same as
	 * createList uses.
	 */
	public XyDataSeries(final Class<TX> xClass, final Class<TY> yType, final IDataDistributionCalculator<TX> dataDistributionCalculator)
	{
		super(xClass, yType, dataDistributionCalculator);
		yValues = SciListFactory.create(yType, 128);
	}

	@Override
	public void append(final Iterable<TX> sourceX, final Iterable<TY> sourceY)
	{
		// Reads the lock field once into a local so the object unlocked in finally is the same one
		// locked here.
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			// Captured before adding so the calculator learns where the new X values start: with
			// 10 existing points and 3 appended, oldCount is 10 and the new values sit at 10 to
			// 12.
			final int oldCount = xValues.size();
			
			xValues.addRange(sourceX);
			yValues.addRange(sourceY);

			notifyObservers(1);
			
			// Runs after the X list already holds the new values, so the calculator gets the full
			// list plus the start offset.
			distributionCalculator.onAppendValues(xValues, oldCount, sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			// Placed in finally so an exception from a list or from the calculator still releases
			// the write lock.
			lock.writeUnlock();
		}
	}

	@Override
	public void append(final IValues<TX> sourceX, final IValues<TY> sourceY)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			final int oldCount = xValues.size();
			
			xValues.addRange(sourceX);
			yValues.addRange(sourceY);

			notifyObservers(1);
			
			distributionCalculator.onAppendValues(xValues, oldCount, sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void append(final TX x, final TY y)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			xValues.add(x);
			yValues.add(y);

			notifyObservers(1);

			// A single append needs no start offset; the calculator receives the appended value
			// itself.
			distributionCalculator.onAppendValue(xValues, x, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void append(final TX[] sourceX, final TY[] sourceY)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			final int oldCount = xValues.size();
			
			xValues.addRange(sourceX);
			yValues.addRange(sourceY);

			notifyObservers(1);
			
			distributionCalculator.onAppendValues(xValues, oldCount, sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateYRange(final IRange yRange)
	{
		// Fills the caller's range object in place with the min and max over the whole Y list
		// rather than returning a new range.
		yValues.getMinMax(yRange);
	}

	@Override
	public void clearValues()
	{
		// Clears X through the superclass, then Y, so both columns end empty.
		super.clearValues();
		yValues.clear();
	}

	@Override
	public void createList()
	{
		super.createList();
		yValues = SciListFactory.create(yType, 128);
	}

	@Override
	public void createFifoList(final int capacity)
	{
		super.createFifoList(capacity);
		// Replaces Y storage with a FIFO buffer of the same capacity the superclass receives for
		// X, so both columns share the same kind of storage and size.
		yValues = FifoBufferFactory.create(yType, capacity);
	}

	@Override
	public DataSeriesType getDataSeriesType()
	{
		return DataSeriesType.Xy;
	}

	@Override
	public boolean getHasValues()
	{
		// True only when both the superclass check and the Y list report values.
		return super.getHasValues() && yValues.size() > 0;
	}

	@Override
	public IRange<TY> getWindowedYRange(final IndexRange indexRange, final boolean getPositiveRangeOnly)
	{
		// Clamps the window to valid indices and turns the inclusive max into an exclusive end:
		// indexRange 5..20 on a 10-point series gives start 5 and end 10.
		final int start = Math.max(indexRange.getMin(), 0);
		final int end = Math.min(indexRange.getMax() + 1, getCount());
		
		// A new range is built on each call, so the caller owns the returned object.
		final IRange<TY> yRange = RangeFactory.newRange(yType);

		final IReadWriteLock lock = this.lock;
		lock.readLock();
		try
		{
			if(getPositiveRangeOnly)
				yValues.getMinMaxPositive(start, end, yRange);
			else
				yValues.getMinMax(start, end, yRange);
		}
		finally
		{
			lock.readUnlock();
		}		
		
		return yRange;
	}

	@Override
	public ISciList<TY> getYValues()
	{
		return yValues;
	}

	@Override
	public void insert(final int index, final TX x, final TY y)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		try
		{
			// Insertion shifts later points; X and Y go in at the same index so existing pairs
			// stay aligned.
			xValues.add(index, x);
			yValues.add(index, y);
			notifyObservers(1);
			
			distributionCalculator.onInsertValue(xValues, index, x, getAcceptsUnsortedData());
		}

		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void insertRange(final int index, final Iterable<TX> sourceX, final Iterable<TY> sourceY)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			// An Iterable has no known length, so the inserted count is measured from the X list
			// size before and after: 10 points plus 4 inserted gives newCount - oldCount = 4.
			final int oldCount = xValues.size();
			
			xValues.addRange(index, sourceX);
			final int newCount = xValues.size();

			yValues.addRange(index, sourceY);

			notifyObservers(1);
			
			distributionCalculator.onInsertValues(xValues, index, newCount - oldCount, sourceX, getAcceptsUnsortedData());
		}

		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void removeAt(final int index)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		try
		{
			xValues.remove(index);
			yValues.remove(index);
			notifyObservers(1);
			
			// Removal passes no values; the calculator only updates its flags.
			distributionCalculator.updateDataDistributionFlagsWhenRemovedValues();
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void removeRange(final int startIndex, final int endIndex)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			// X and Y are cut with the same bounds so the remaining pairs stay aligned.
			xValues.removeRange(startIndex, endIndex);
			yValues.removeRange(startIndex, endIndex);

			notifyObservers(1);
			
			distributionCalculator.updateDataDistributionFlagsWhenRemovedValues();
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateRangeXAt(final int index, final Iterable<TX> sourceX)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			final int oldCount = xValues.size();
			
			xValues.setRange(index, sourceX);
			final int newCount = xValues.size();

			notifyObservers(1);
			
			distributionCalculator.onUpdateValues(xValues, index, newCount - oldCount, sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateRangeXyAt(final int index, final Iterable<TX> sourceX, final Iterable<TY> sourceY)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			final int oldCount = xValues.size();
			
			xValues.setRange(index, sourceX);
			
			final int newCount = xValues.size();
			
			yValues.setRange(index, sourceY);

			notifyObservers(1);
			
			distributionCalculator.onUpdateValues(xValues, index, newCount - oldCount, sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateRangeYAt(final int index, final Iterable<TY> sourceY)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			// Y-only updates skip the distribution calculator because the X list is unchanged.
			yValues.setRange(index, sourceY);
			notifyObservers(1);
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateXAt(final int index, TX x)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			xValues.set(index, x);
			notifyObservers(1);
			
			distributionCalculator.onUpdateValue(xValues, index, x, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateXyAt(final int index, final TX x, final TY y)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			xValues.set(index, x);
			yValues.set(index, y);

			notifyObservers(1);
			
			distributionCalculator.onUpdateValue(xValues, index, x, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateYAt(final int index, TY y)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			yValues.set(index, y);
			notifyObservers(1);
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateRangeYAt(int index, TY[] sourceY)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			yValues.setRange(index, sourceY);
			notifyObservers(1);
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateRangeXAt(int index, TX[] sourceX)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			xValues.setRange(index, sourceX);

			notifyObservers(1);
			
			// Arrays carry their length, so the count comes from sourceX.length instead of a size
			// difference.
			distributionCalculator.onUpdateValues(xValues, index, sourceX.length, sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateRangeXyAt(int index, TX[] sourceX, TY[] sourceY)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			xValues.setRange(index, sourceX);
			yValues.setRange(index, sourceY);

			notifyObservers(1);
			distributionCalculator.onUpdateValues(xValues, index, sourceX.length, sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void insertRange(int index, TX[] sourceX, TY[] sourceY)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			xValues.addRange(index, sourceX);
			yValues.addRange(index, sourceY);

			notifyObservers(1);
			
			distributionCalculator.onInsertValues(xValues, index, sourceX.length, sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateRangeYAt(int index, IValues<TY> sourceY)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			yValues.setRange(index, sourceY);
			notifyObservers(1);
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateRangeXAt(int index, IValues<TX> sourceX)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			xValues.setRange(index, sourceX);
			notifyObservers(1);
			// IValues reports its own size, which is passed as the update count.
			distributionCalculator.onUpdateValues(xValues, index, sourceX.size(), sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void insertRange(int index, IValues<TX> sourceX, IValues<TY> sourceY)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			xValues.addRange(index, sourceX);
			yValues.addRange(index, sourceY);

			notifyObservers(1);
			
			distributionCalculator.onInsertValues(xValues, index, sourceX.size(), sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateRangeXyAt(int index, IValues<TX> sourceX, IValues<TY> sourceY)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			xValues.setRange(index, sourceX);
			yValues.setRange(index, sourceY);

			notifyObservers(1);
			distributionCalculator.onUpdateValues(xValues, index, sourceX.size(), sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

}
