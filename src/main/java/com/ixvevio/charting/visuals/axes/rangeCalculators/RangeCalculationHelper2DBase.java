/*
 * Base for range helpers that compute an axis range from the renderable series of the surface the
 * axis belongs to. attachTo resolves the axis and the surface from the service container.
 * computeDataRange sends x axes to collectXRange and y axes to collectYRange, and each builds a
 * union of the x or y ranges of the matching series in the shared dataRange field. For a y axis,
 * the maximum range comes from getWindowedYRange, which asks each series for its y range under its
 * x axis's coordinate calculator, pads the result and falls back to the axis's visible range when
 * nothing is defined.
 */
package com.ixvevio.charting.visuals.axes.rangeCalculators;

import com.ixvevio.charting.model.RenderableSeriesCollection;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.IIxveVioSurface;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.model.RangeBase;
import com.ixvevio.data.numerics.math.IMath;

import java.util.Map;
import java.util.Objects;

/**
 * Defines a base range calculation helper for use when range calculation requires context from the parent {@link IIxveVioSurface}
 * @param <T> The numeric type for the range
 */
public abstract class RangeCalculationHelper2DBase<T extends Comparable<T>> extends RangeCalculatorHelperBase<T, IAxis> implements IRangeCalculationHelper<T> {
	public IIxveVioSurface surface;
	
	@Override
	public void attachTo(final IServiceContainer services) {
		super.attachTo(services);
		// The parent attach has already set axis from IAxis; this sets it again and also stores
		// the surface that the range methods read.
		this.axis = services.getService(IAxis.class);
		this.surface = services.getService(IIxveVioSurface.class);
	}

	@Override
	public final void computeDataRange(final RangeBase dataRange) {
		// The collect methods write to the dataRange field, not to this parameter. getDataRange
		// passes that same field, so this reset is the empty range that the union starts from.
		dataRange.setMinMaxDouble(Double.NaN, Double.NaN);

		if (surface == null || ListUtil.isNullOrEmpty(surface.getRenderableSeries())) {
			return;
		}

		RenderableSeriesCollection renderableSeries = surface.getRenderableSeries();

		// A y axis is routed to collectYRange, which CategoryRangeCalculationHelper overrides to
		// throw.
		if (((IAxis)this.axis).isXAxis()) {
			this.collectXRange(renderableSeries);
		} else {
			this.collectYRange(renderableSeries);
		}
	}

	@Override
	public final void computeMaximumRange(final RangeBase rangeToGrow, final boolean preserveZoom) {
		if (((IAxis)this.axis).isXAxis()) {
			super.computeMaximumRange(rangeToGrow, preserveZoom);
		} else {
			// getWindowedYRange fills the maximumRange field and ignores rangeToGrow.
			// getMaximumRange passes that same field, so the result lands where the caller reads
			// it. Passing null calculators makes every series use its own x axis's calculator.
			getWindowedYRange(null);
		}
	}

	@Override
	public void detach() {
		this.axis = null;
		this.surface = null;
		super.detach();
	}

	public void collectXRange(final RenderableSeriesCollection renderableSeries)
	{
		final String axisId = ((IAxis)this.axis).getAxisId();
		final int rSeriesCount = renderableSeries.size();
		for (int i = 0; i < rSeriesCount; i++) {
			final IRenderableSeries rSeries = renderableSeries.get(i);
			// A series counts only if its x axis id matches this axis, it is visible and it is
			// valid for update. Series with an undefined or null range are skipped further down.
			if (!Objects.equals(rSeries.getXAxisId(), axisId) || !rSeries.getIsVisible() ||!rSeries.isValidForUpdate()) {
				continue;
			}

			final IRange unscaledRange = rSeries.getXRange();
			if (unscaledRange != null && unscaledRange.getIsDefined()) {
				double tempMin = unscaledRange.getMinAsDouble();
				T xMin = (T) this.math.fromDouble(tempMin);

				double tempMax = unscaledRange.getMaxAsDouble();
				T xMax = (T) this.math.fromDouble(tempMax);

				IRange dataRange = this.dataRange;
				// The first defined series range sets dataRange and each later one is unioned in.
				// For example, 0..10 and then 5..20 give 0..20.
				if (dataRange.getIsDefined()) {
					dataRange.union(xMin, xMax);
				} else {
					dataRange.setMinMax(xMin, xMax);
				}
			}
		}
	}
	
	public void collectYRange(final RenderableSeriesCollection renderableSeries)
	{
		final String axisId = ((IAxis)this.axis).getAxisId();
		final int rSeriesCount = renderableSeries.size();
		for (int i = 0; i < rSeriesCount; i++) {
			final IRenderableSeries rSeries = renderableSeries.get(i);
			if (!Objects.equals(rSeries.getYAxisId(), axisId) || !rSeries.getIsVisible() || !rSeries.isValidForUpdate()) {
				continue;
			}

			final IRange unscaledRange = rSeries.getYRange();
			if (unscaledRange != null && unscaledRange.getIsDefined()) {
				double tempMin = unscaledRange.getMinAsDouble();
				T yMin = (T) this.math.fromDouble(tempMin);

				double tempMax = unscaledRange.getMaxAsDouble();
				T yMax = (T) this.math.fromDouble(tempMax);

				IRange dataRange = this.dataRange;
				if (dataRange.getIsDefined()) {
					dataRange.union(yMin, yMax);
				} else {
					dataRange.setMinMax(yMin, yMax);
				}
			}
		}
	}	

	/**
	 * The steps run in this order: reset to NaN, build a union of the matching series' y ranges,
	 * widen a zero-width range by 0.01 on each side, apply the axis growBy, and finally fall back
	 * to the visible range if the result is still undefined. The same maximumRange object is
	 * returned on every call.
	 */
	@Override
	public IRange<T> getWindowedYRange(final Map<String, ICoordinateCalculator> calculators) {
		RangeBase rangeToGrow = this.maximumRange;
		rangeToGrow.setMinMaxDouble(Double.NaN, Double.NaN);
		
		// Without a surface or any series, the result is the axis's visible range, or the default
		// non-zero range when the visible range is undefined.
		if (surface == null || ListUtil.isNullOrEmpty(surface.getRenderableSeries())) {
			if (!rangeToGrow.getIsDefined()) {
				this.setFromVisibleRange(rangeToGrow);
			}
			return rangeToGrow;
		}

		RenderableSeriesCollection renderableSeries = surface.getRenderableSeries();
		final String axisId = ((IAxis)this.axis).getAxisId();
		final int rSeriesCount = renderableSeries.size();
		for (int i = 0; i < rSeriesCount; i++) {
			final IRenderableSeries rSeries = renderableSeries.get(i);
			if (!Objects.equals(rSeries.getYAxisId(), axisId) || !rSeries.getIsVisible() || !rSeries.isValidForUpdate()) {
				continue;
			}

			final String xAxisId = rSeries.getXAxisId();
			final ICoordinateCalculator calculator;
			// The calculator is chosen in this order: the map entry for the series' x axis id,
			// then the series' own x axis, then the surface's x axis with that id.
			if (calculators != null && calculators.containsKey(xAxisId)) {
				calculator = calculators.get(xAxisId);
			} else {
				IAxisCore xAxisCore = rSeries.getXAxis();
				if (xAxisCore == null) {
					xAxisCore = surface.getXAxes().getAxisById(rSeries.getXAxisId(), true);
				}
				calculator = xAxisCore.getCurrentCoordinateCalculator();
			}

			// A series whose x axis has no coordinate calculator adds nothing to the range.
			if(calculator != null)
			{
				final IRange unscaledRange = rSeries.getYRange(calculator, false);

				if (unscaledRange != null && unscaledRange.getIsDefined()) {
					double tempMin = unscaledRange.getMinAsDouble();
					T yMin = (T) this.math.fromDouble(tempMin);

					double tempMax = unscaledRange.getMaxAsDouble();
					T yMax = (T) this.math.fromDouble(tempMax);

					if (rangeToGrow.getIsDefined()) {
						rangeToGrow.union(yMin, yMax);
					}
					else {
						rangeToGrow.setMinMax(yMin, yMax);
					}
				}
			}
		}

		// A zero-width range such as 5..5 is widened by 0.01 on each side through growBy before
		// the axis padding is applied.
		if (rangeToGrow.getIsZero()) {
			rangeToGrow.growBy(0.01, 0.01);
		}

		IRange<Double> axisGrowBy = ((IAxis)this.axis).getGrowBy();
		if (axisGrowBy != null) {
			growRangeBy(rangeToGrow, axisGrowBy);
		}

		// This is reached when no series matched or none reported a defined range.
		if (!rangeToGrow.getIsDefined()) {
			this.setFromVisibleRange(rangeToGrow);
		}

		return rangeToGrow;
	}

	public RangeCalculationHelper2DBase(RangeBase maximumRange, RangeBase dataRange, IMath math) {
		super(maximumRange, dataRange, math);
	}
}
