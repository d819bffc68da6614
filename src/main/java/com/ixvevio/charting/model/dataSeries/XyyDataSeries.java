/*
 * Stores a chart series whose points each have one X value and two Y values, held in the inherited
 * X list plus two Y lists, yValues and y1Values. Each mutator takes the shared write lock and
 * changes X, Y and Y1 at matching positions as the call requires. It then notifies observers and
 * reports X changes to the distribution calculator, releasing the lock in finally. Y ranges span
 * both Y columns: a range is taken over one list, saved, taken over the other, and merged with
 * union.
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

public class XyyDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends XDataSeries<TX, TY> implements
		IXyyDataSeries<TX, TY>
{
	/**
	 * First Y column; index i pairs with index i of the inherited xValues and of y1Values.
	 */
	private ISciList	yValues;
	/**
	 * Second Y column; every append, insert and remove here changes it together with xValues and
	 * yValues.
	 */
	private ISciList	y1Values;
	/**
	 * Scratch range that updateYRange reuses to hold the Y1 min and max before merging; it is
	 * created once in the constructor rather than on each call.
	 */
	private final IRange y1Range;

	public XyyDataSeries(final Class<TX> xClass, final Class<TY> yType)
	{
		this(xClass, yType, new DefaultDataDistributionCalculator());
	}
	
	public XyyDataSeries(final Class<TX> xClass, final Class<TY> yType, final IDataDistributionCalculator<TX> dataDistributionCalculator)
	{
		super(xClass, yType, dataDistributionCalculator);
		yValues = SciListFactory.create(yType, 128);
		y1Values = SciListFactory.create(yType, 128);
		
		// Built from the same yType as both Y lists, so its union with a Y range compares values
		// of one type.
		y1Range = RangeFactory.newRange(yType);
	}

	@Override
	public void append(final Iterable<TX> sourceX, final Iterable<TY> sourceY, final Iterable<TY> sourceY1)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();

		try
		{
			// Start offset for the calculator: with 20 points and 5 appended, oldCount is 20 and
			// the new X values sit at 20 to 24.
			final int oldCount = xValues.size();
			
			xValues.addRange(sourceX);
			yValues.addRange(sourceY);
			// Y1 is appended under the same write lock as X and Y, so a reader holding the read
			// lock never sees one column grown without the others.
			y1Values.addRange(sourceY1);

			notifyObservers(1);
			
			distributionCalculator.onAppendValues(xValues, oldCount, sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public final void updateYRange(final IRange yRange)
	{
		// Fills the caller's range from Y, fills the y1Range field from Y1, then widens the
		// caller's range by union: Y spanning 2..8 and Y1 spanning -1..5 leave the caller's range
		// at -1..8.
		yValues.getMinMax(yRange);
		
		y1Values.getMinMax(y1Range);
		
		yRange.union(y1Range);
	}

	@Override
	public final void clearValues()
	{
		// Clears X through the superclass, then both Y columns.
		super.clearValues();
		yValues.clear();
		y1Values.clear();
	}

	@Override
	public final void createList()
	{
		super.createList();

		// Both Y columns are recreated with 128 as the size argument, the same as in the
		// constructor.
		yValues = SciListFactory.create(yType, 128);
		y1Values = SciListFactory.create(yType, 128);
	}

	@Override
	public final void createFifoList(int capacity)
	{
		super.createFifoList(capacity);
		// Both Y columns get FIFO buffers of the capacity passed to the superclass for X.
		yValues = FifoBufferFactory.create(yType, capacity);
		y1Values = FifoBufferFactory.create(yType, capacity);
	}

	@Override
	public DataSeriesType getDataSeriesType()
	{
		return DataSeriesType.Xyy;
	}

	@Override
	public IRange<TY> getWindowedYRange(final IndexRange xRange, final boolean getPositiveRangeOnly)
	{
		// Clamps to valid indices with an exclusive end: xRange 3..50 on a 40-point series gives
		// start 3 and end 40.
		final int start = Math.max(xRange.getMin(), 0);
		final int end = Math.min(xRange.getMax() + 1, getCount());
		
		final IRange<TY> yRange = RangeFactory.newRange(yType);
		
		final IReadWriteLock lock = this.lock;
		lock.readLock();
		
		try
		{
			if(getPositiveRangeOnly)
			{
				// The Y result is copied into min0 and max0 because the Y1 scan that follows
				// writes into the same yRange object.
				yValues.getMinMaxPositive(start, end, yRange);
				
				final TY min0 = yRange.getMin();
				final TY max0 = yRange.getMax();
				
				y1Values.getMinMaxPositive(start, end, yRange);
				
				// Merges the saved Y bounds back in: if the Y scan gave 1..6 and the Y1 scan gave
				// 0.5..4, yRange ends as 0.5..6.
				yRange.union(min0, max0);
			}
			else
			{
				// The same save, scan and merge sequence, without the positive-only variant of the
				// scan.
				yValues.getMinMax(start, end, yRange);
				
				final TY min0 = yRange.getMin();
				final TY max0 = yRange.getMax();
				
				y1Values.getMinMax(start, end, yRange);
				
				yRange.union(min0, max0);
			}
		}
		finally
		{
			lock.readUnlock();
		}
		
		return yRange;
	}

	@Override
	public ISciList<TY> getY1Values()
	{
		// Returns the stored list object itself rather than a copy.
		return y1Values;
	}

	@Override
	public ISciList<TY> getYValues()
	{
		return yValues;
	}

	@Override
	public void insert(final int index, final TX x, final TY y, final TY y1)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		
		try
		{
			// All three columns are inserted at the same index so the values of each point stay
			// together.
			xValues.add(index, x);
			yValues.add(index, y);
			y1Values.add(index, y1);
			notifyObservers(1);
			
			distributionCalculator.onInsertValue(xValues, index, x, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void insertRange(final int index, final Iterable<TX> sourceX, final Iterable<TY> sourceY,
			final Iterable<TY> sourceY1)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		
		try
		{
			// An Iterable has no known length, so the inserted count is the X list growth: 12
			// points plus 3 inserted gives 3.
			final int oldCount = xValues.size();
			
			xValues.addRange(index, sourceX);
			
			final int newCount = xValues.size();
			
			yValues.addRange(index, sourceY);
			// The Y and Y1 insertions come after newCount is read, so the count reflects the X
			// list alone.
			y1Values.addRange(index, sourceY1);
			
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
			y1Values.remove(index);
			notifyObservers(1);
			
			// Removal hands the calculator no values; it only revises its flags.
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
			// All three lists are cut with the same bounds so the remaining points stay aligned.
			xValues.removeRange(startIndex, endIndex);
			yValues.removeRange(startIndex, endIndex);
			y1Values.removeRange(startIndex, endIndex);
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
	public void updateRangeXyy1At(final int index, final Iterable<TX> sourceX, final Iterable<TY> sourceY,
			final Iterable<TY> sourceY1)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		
		try
		{
			final int oldCount = xValues.size();
			
			xValues.setRange(index, sourceX);
			
			final int newCount = xValues.size();
			
			yValues.setRange(index, sourceY);
			y1Values.setRange(index, sourceY1);
			
			notifyObservers(1);
			
			distributionCalculator.onUpdateValues(xValues, index, newCount - oldCount, sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateRangeY1At(final int index, final Iterable<TY> sourceY1)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		
		try
		{
			// Y1-only changes leave X untouched, so the distribution calculator is not called.
			y1Values.setRange(index, sourceY1);
			notifyObservers(1);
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
			
			// The calculator receives the index and the new X value after the list already holds
			// it.
			distributionCalculator.onUpdateValue(xValues, index, x, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateXyy1At(final int index, final TX x, final TY y, final TY y1)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		
		try
		{
			xValues.set(index, x);
			yValues.set(index, y);
			y1Values.set(index, y1);

			notifyObservers(1);
			
			distributionCalculator.onUpdateValue(xValues, index, x, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateY1At(final int index, TY y1)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		
		try
		{
			y1Values.set(index, y1);
			notifyObservers(1);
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
	public void append(final TX x, final TY y, final TY y1)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		
		try
		{
			xValues.add(x);
			yValues.add(y);
			y1Values.add(y1);

			notifyObservers(1);
			
			// A single append passes the new X value instead of a start offset.
			distributionCalculator.onAppendValue(xValues, x, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateRangeY1At(int index, TY[] y1Array)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		
		try
		{
			y1Values.setRange(index, y1Array);
			notifyObservers(1);
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateRangeYAt(int index, TY[] yArray)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		
		try
		{
			yValues.setRange(index, yArray);
			notifyObservers(1);
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateRangeXAt(int index, TX[] xArray)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		
		try
		{
			final int oldCount = xValues.size();
			
			xValues.setRange(index, xArray);
			
			final int newCount = xValues.size();
			
			notifyObservers(1);
			
			distributionCalculator.onUpdateValues(xValues, index, newCount - oldCount, xArray, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void append(TX[] sourceX, TY[] sourceY, TY[] sourceY1)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		
		try
		{
			final int oldCount = xValues.size();
			
			xValues.addRange(sourceX);
			yValues.addRange(sourceY);
			y1Values.addRange(sourceY1);

			notifyObservers(1);
			
			// The array append gives the calculator the same oldCount offset as the Iterable
			// version.
			distributionCalculator.onAppendValues(xValues, oldCount, sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void insertRange(int index, TX[] sourceX, TY[] sourceY, TY[] sourceY1)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		
		try
		{
			final int oldCount = xValues.size();
			
			xValues.addRange(index, sourceX);
			
			final int newCount = xValues.size();
			
			yValues.addRange(index, sourceY);
			y1Values.addRange(index, sourceY1);
			
			notifyObservers(1);
			
			// Here the inserted count is also the X size change, not sourceX.length.
			distributionCalculator.onInsertValues(xValues, index, newCount - oldCount, sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateRangeXyy1At(int index, TX[] sourceX, TY[] sourceY, TY[] sourceY1)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		
		try
		{
			final int oldCount = xValues.size();
			
			xValues.setRange(index, sourceX);
			
			final int newCount = xValues.size();
			
			yValues.setRange(index, sourceY);
			y1Values.setRange(index, sourceY1);
			
			notifyObservers(1);
			distributionCalculator.onUpdateValues(xValues, index, newCount - oldCount, sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateRangeY1At(int index, IValues<TY> sourceY1)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		
		try
		{
			y1Values.setRange(index, sourceY1);
			notifyObservers(1);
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
	public void append(IValues<TX> sourceX, IValues<TY> sourceY, IValues<TY> sourceY1)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		
		try
		{
			final int oldCount = xValues.size();
			
			xValues.addRange(sourceX);
			yValues.addRange(sourceY);
			y1Values.addRange(sourceY1);

			notifyObservers(1);
			
			// The IValues append reports the change with the same start offset and source values
			// as the other append overloads.
			distributionCalculator.onAppendValues(xValues, oldCount, sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void insertRange(int index, IValues<TX> sourceX, IValues<TY> sourceY, IValues<TY> sourceY1)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		
		try
		{
			final int oldCount = xValues.size();
			
			xValues.addRange(index, sourceX);
			
			final int newCount = xValues.size();
			
			yValues.addRange(index, sourceY);
			y1Values.addRange(index, sourceY1);
			
			notifyObservers(1);
			
			// The insert count again comes from the X list growth measured around addRange.
			distributionCalculator.onInsertValues(xValues, index, newCount - oldCount, sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

	@Override
	public void updateRangeXyy1At(int index, IValues<TX> sourceX, IValues<TY> sourceY, IValues<TY> sourceY1)
	{
		final IReadWriteLock lock = this.lock;
		lock.writeLock();
		
		try
		{
			final int oldCount = xValues.size();
			
			xValues.setRange(index, sourceX);
			
			final int newCount = xValues.size();
			
			yValues.setRange(index, sourceY);
			y1Values.setRange(index, sourceY1);
			
			notifyObservers(1);
			distributionCalculator.onUpdateValues(xValues, index, newCount - oldCount, sourceX, getAcceptsUnsortedData());
		}
		finally
		{
			lock.writeUnlock();
		}
	}

}
