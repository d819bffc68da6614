/*
 * Base for axis range helpers that cache a data range and a maximum range in fields created once
 * in the constructor and refill them in place. onDataRangeChanged marks both caches dirty, and
 * attachTo calls it. getDataRange and getMaximumRange recompute only when their cache is dirty or
 * preserveZoom is true, then clear the flag. computeMaximumRange starts from getDataRange, widens
 * a zero-width result, applies the axis growBy and falls back to the axis's visible range when the
 * result is still undefined.
 */
package com.ixvevio.charting.visuals.axes.rangeCalculators;

import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.RangeBase;
import com.ixvevio.data.numerics.math.IMath;

public abstract class RangeCalculatorHelperBase<T extends Comparable<T>, TAxis extends IAxisCore> implements IRangeCalculationHelperBase<T> {
	/**
	 * The axis is always resolved as IAxis, whatever TAxis a subclass declares.
	 */
	private final Class axisType = IAxis.class;
	public TAxis axis;
	
	public final RangeBase maximumRange;
	public final RangeBase dataRange;
	public final IMath math;

	private boolean attached;

	/**
	 * The flags are volatile so a write from one thread is seen by a thread that later reads the
	 * range.
	 */
	private volatile boolean dataRangeDirty;
	private volatile boolean maximumRangeDirty;

	public RangeCalculatorHelperBase(RangeBase maximumRange, RangeBase dataRange, IMath math)
	{
		this.maximumRange = maximumRange;
		this.dataRange = dataRange;
		this.math = math;
	}

	/**
	 * Falls back to the axis's default non-zero range when the visible range is null or undefined,
	 * so the target range is set to concrete bounds.
	 */
	public final void setFromVisibleRange(final RangeBase rangeToGrow) {
		IRange currentRange = axis.getVisibleRange();

		if (currentRange == null || !currentRange.getIsDefined()) {
			currentRange = axis.getDefaultNonZeroRange();
		}

		rangeToGrow.setMinMaxDouble(currentRange.getMinAsDouble(), currentRange.getMaxAsDouble());
	}

	@Override
	public void attachTo(final IServiceContainer services) {
		this.axis = (TAxis)services.getService(axisType);
		this.attached = true;
		onDataRangeChanged();
	}

	public void growRangeBy(final RangeBase rangeToGrow, final IRange percents) {
		// The default growth is numeric: the percents range holds Double fractions for the lower
		// and upper side, and they are handed to RangeBase.growBy.
		rangeToGrow.growBy((Double)percents.getMin(), (Double)percents.getMax());
	}

	public abstract void computeDataRange(final RangeBase dataRange);
	
	public void computeMaximumRange(final RangeBase rangeToGrow, final boolean preserveZoom) {
		rangeToGrow.setMinMaxDouble(Double.NaN, Double.NaN);

		// When not attached, the range stays NaN and is then filled from setFromVisibleRange
		// below.
		if (this.attached) {
			// Passing preserveZoom through forces the data range to be recomputed whenever the
			// maximum range is recomputed with preserveZoom set.
			rangeToGrow.set(this.getDataRange(preserveZoom));

			if (rangeToGrow.getIsZero()) {
				rangeToGrow.growBy(0.01, 0.01);
			}

			IRange<Double> axisGrowBy = this.axis.getGrowBy();
			if (axisGrowBy != null) {
				growRangeBy(rangeToGrow, axisGrowBy);
			}
		}

		if (!rangeToGrow.getIsDefined()) {
			this.setFromVisibleRange(rangeToGrow);
		}
	}

	@Override
	public void detach() {
		this.attached = false;
		this.axis = null;
	}

	@Override
	public final IRange<T> getDataRange(boolean preserveZoom) {
		// preserveZoom forces a recompute even when the cache is clean. The finally block clears
		// the flag even if computeDataRange throws, so the next call returns the cached range
		// without retrying.
		if (dataRangeDirty || preserveZoom) {
			try {
				computeDataRange(dataRange);
			} finally {
				dataRangeDirty = false;
			}
		}

		return dataRange;
	}

	@Override
	public final IRange<T> getMaximumRange(final boolean preserveZoom) {
		if (maximumRangeDirty || preserveZoom) {
			try {
				computeMaximumRange(maximumRange, preserveZoom);
		    } finally {
				maximumRangeDirty = false;
			}
        }

		return maximumRange;
	}
	
	@Override
	public final boolean isAttached() {
		return attached;
	}

	@Override
	public void onDataRangeChanged() {
		// Both flags are set because the maximum range is derived from the data range.
		this.dataRangeDirty = true;
		this.maximumRangeDirty = true;
	}	
}
