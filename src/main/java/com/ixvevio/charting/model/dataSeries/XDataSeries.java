/*
 * Base for series whose points are located by a single list of X values. The distribution
 * calculator reports whether X is sorted and evenly spaced, and that choice decides between
 * first/last lookups and full scans for the X range. It also decides between binary search and
 * returning every index when mapping a visible X range to indices. The X list is either a growable
 * list or a FIFO buffer, depending on fifoCapacity. setFifoCapacity and clear(false) rebuild it
 * through recreateList. Visible index ranges are found by fillIndexRange, narrowed by
 * findIndexRange, and then clamped by clipIndexRange.
 */
package com.ixvevio.charting.model.dataSeries;

import com.ixvevio.charting.model.datadistributioncalculator.IDataDistributionCalculator;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.NumberUtil;
import com.ixvevio.core.utility.IxveVioDebugLogger;
import com.ixvevio.data.model.FifoBufferFactory;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.ISciList;
import com.ixvevio.data.model.ISmartList;
import com.ixvevio.data.model.IndexRange;
import com.ixvevio.data.model.RangeFactory;
import com.ixvevio.data.model.SciListFactory;
import com.ixvevio.data.numerics.SearchMode;
import com.ixvevio.data.numerics.math.IMath;

/*
 * Base class for data series that have one list of x values, 
 * in which data is searched by X coordinate
 */
public abstract class XDataSeries<TX extends Comparable<TX>, TY extends Comparable<TY>> extends DataSeries<TX, TY> implements IXDataSeriesValues<TX, TY>
{
	/**
	 * Consulted for sortedness and spacing, and reset on every clear.
	 */
	public final IDataDistributionCalculator distributionCalculator;
	public ISmartList<TX> xValues; 
	
	/**
	 * Null means a plain growable list; any other value is the FIFO buffer size.
	 */
	private Integer fifoCapacity = null;
	
	public XDataSeries(Class<TX> xType, Class<TY> yType, IDataDistributionCalculator distributionCalculator)
	{
		super(xType, yType);
		this.distributionCalculator = distributionCalculator;
		xValues = SciListFactory.<TX>createSmart(xType, 128);
	}
	
    private void recreateList()
    {
    	// Reads the field once so the null check and the capacity used are the same value.
    	Integer fifoCapacity = this.fifoCapacity;
    	if (fifoCapacity != null)
    	{
    		createFifoList(fifoCapacity);
    	}
    	else
    	{
    		createList();
    	}
    }
    
	@Override
	public final void updateXRange(IRange<TX> rangeToUpdate)
	{
		if (isDataSortedAscending())
		{
			if (!xValues.isEmpty())
			{
				// Sorted data has its extremes at the two ends, so no scan is needed.
				TX min = xValues.get(0);
				TX max = xValues.get(xValues.size() - 1);

				rangeToUpdate.setMinMax(min, max);
			}
			else
			{
				IMath<TX> xMath = this.xMath;
				// An empty series reports an inverted range, from the type's max value to its min
				// value.
				TX min = xMath.getMaxValue();
				TX max = xMath.getMinValue();

				rangeToUpdate.setMinMax(min, max);
			}
		}
		else
		{
			// Unsorted data requires getMinMax to find the extremes.
			xValues.getMinMax(rangeToUpdate);
		}
	}
	
	@Override
	public final void clear(boolean clearValuesOnly)
	{
		IReadWriteLock lock = this.lock;
		lock.writeLock();
		try
		{
			if (clearValuesOnly)
			{
                // Empties the existing list, so a FIFO buffer keeps its capacity.
                clearValues();
			}
			else
			{
				// Replaces the list object, so holders of the previous getXValues result keep the
				// old list.
				recreateList();
			}
			
			this.notifyObservers(2);
			// Resets the calculator after observers have been notified, still inside the write
			// lock.
			this.distributionCalculator.clear();
		} 
		finally
		{
			lock.writeUnlock();
		}
	}
	
	public void clearValues()
	{
		this.xValues.clear();
	}
	
	public final void fillIndexRange(IndexRange outIndexRange, double min, double max, boolean isCategoryAxisCalculator)
	{
		if (!xValues.isEmpty())
		{
			if (isCategoryAxisCalculator)
			{
				// For a category axis, min and max are already point indices: 2.3..7.6 with 5
				// points gives 2..4.
				double minIndexDouble = Math.max(Math.floor(min), 0);
				double maxIndexDouble = Math.min(Math.ceil(max), xValues.size() - 1);
				outIndexRange.setMinMaxDouble(minIndexDouble, maxIndexDouble);
			}
			else
			{
				findIndexRange(outIndexRange, min, max, SearchMode.RoundDown, SearchMode.RoundUp);
			}
			
			clipIndexRange(outIndexRange);
		}
		else
		{
			// An empty series yields 0..-1, so a loop from min to max runs zero times.
			outIndexRange.setMinMax(0, -1);
		}
	}
	
	public void createList()
	{
		xValues = SciListFactory.<TX>createSmart(xType, 128);
	}
	
	public void createFifoList(int capacity)
	{
		// Creates a smart FIFO buffer of the given capacity, replacing the current X values.
		xValues = FifoBufferFactory.<TX>createSmart(xType, capacity);
	}
	
	@Override
	public int getCount()
	{
		return xValues.size();
	}

	@Override
	public final Integer getFifoCapacity()
	{
		return fifoCapacity;
	}
	
	@Override
	public final void getIndicesXRange(IndexRange outIndexRange, ICoordinateCalculator<TX> xCalc)
	{
		final double argMin = xCalc.getMinAsDouble();
		final double argMax = xCalc.getMaxAsDouble();
		fillIndexRange(outIndexRange, argMin, argMax, xCalc.isCategoryAxisCalculator());
	}
	
	@Override
	public final void getIndicesYRange(IndexRange outIndexRange, ICoordinateCalculator<TY> yCalc)
	{
		// Every point is in the Y index range, because points are located by X only.
		outIndexRange.setMinMax(0, getCount() - 1);
	}
	
	@Override
	public final IRange<TY> getWindowedYRange(ICoordinateCalculator<TX> xCoordCalc, boolean getPositiveRange)
	{
        Guard.notNull(xCoordCalc, "xCoordCalc");
        
		// A fresh IndexRange per call, so calls do not share state.
		IndexRange indexRange = new IndexRange();
		
		double minX = xCoordCalc.getMinAsDouble();
		double maxX = xCoordCalc.getMaxAsDouble();
		
		fillIndexRange(indexRange, minX, maxX, xCoordCalc.isCategoryAxisCalculator()); 
		
		// When the visible X window finds no points, the widest Y range of the type is returned.
		if (indexRange.getIsDefined())
		{
			return getWindowedYRange(indexRange, getPositiveRange);
		}
		else
		{
			IMath<TY> yMath = this.yMath;
			TY min = yMath.getMinValue();
			TY max = yMath.getMaxValue();

			return RangeFactory.newRange(yType, min, max);		
		}
	}

	@Override
	public ISciList<TX> getXValues()
	{
		return xValues;
	}

	@Override
	public final boolean isDataEvenlySpaced()
	{
		return distributionCalculator.isDataEvenlySpaced();
	}
	
	@Override
	public final boolean isDataSortedAscending() 
	{
		return distributionCalculator.isDataSortedAscending();
	}

	@Override
	public final boolean isFifo()
	{
		return fifoCapacity != null;
	}

	@Override
	public final void setFifoCapacity(Integer fifoCapacity)
	{
		this.fifoCapacity = fifoCapacity;
        // Recreating the list discards the X values already held.
        this.recreateList();
	}

	private void findIndexRange(IndexRange outIndexRange, double xMin, double xMax, 
			SearchMode searchMode, SearchMode exactBoundsSearchMode)
	{
		// Stays -1..-1 when sorted data does not overlap the requested window.
		outIndexRange.setMinMax(-1, -1);
		
		int size = xValues.size();
		
		if (!isDataSortedAscending())
		{
			// Unsorted data cannot be binary searched, so every index is returned.
			outIndexRange.setMinMaxDouble(0.0, size - 1);
		}
		else
		{
	        if(NumberUtil.isIntegerType(this.xType))
	        {
	        	// Integer X types round the bounds outward: 2.5..7.2 becomes 2..8 before
	        	// conversion.
	        	xMin = Math.floor(xMin);
	        	xMax = Math.ceil(xMax);
	        }
	
	        IMath<TX> xMath = this.xMath;
	        final TX minValue = xMath.fromDouble(xMin);
	        final TX maxValue = xMath.fromDouble(xMax);
	        
	        IReadWriteLock lock = this.lock;
	        lock.readLock();
	        try
	        {
	        	TX min = xValues.get(0);
	        	TX max = xValues.get(size - 1);
	
	    		// Searches only when the data's first..last span overlaps the requested min..max.
	    		if (max.compareTo(minValue) >= 0 && min.compareTo(maxValue) <= 0)
	    		{
	    			boolean sortedAscending = distributionCalculator.isDataSortedAscending();
	    			// Searches the low bound rounding down and the high bound with the caller's
	    			// mode, so points on or just outside the window edges are included.
	    			int minIndexD = xValues.findIndex(minValue, searchMode, sortedAscending);
	    			int maxIndexD = xValues.findIndex(maxValue, exactBoundsSearchMode, sortedAscending);
	    			
	    			outIndexRange.setMinMaxDouble(minIndexD, maxIndexD);
	    		}
	        }
	        finally
	        {
	        	lock.readUnlock();
	        }	
		}
	}

	private void clipIndexRange(IndexRange outIndexRange)
	{
		if (outIndexRange.getIsDefined())
		{
			int minIndex = outIndexRange.getMin();
			int maxIndex = outIndexRange.getMax();
			
			// clip the indices to our array before doing anything else
			minIndex = Math.max(minIndex, 0);
			// Clamping keeps the search results within the list: -3..120 over 100 points becomes
			// 0..99.
			maxIndex = Math.min(maxIndex, xValues.size() - 1);
			
			outIndexRange.setMin(minIndex);
			outIndexRange.setMax(maxIndex);
		}
		
		// Reset the min index when it exceeds the max index
		if (outIndexRange.getMin().compareTo(outIndexRange.getMax()) > 0)
		{
			// A range whose min is above its max gets its min reset to 0.
			outIndexRange.setMin(0);
		}
		
		IxveVioDebugLogger.instance().writeLine("DataSeries", "IndicesXRange: %s", outIndexRange);
	}
}
