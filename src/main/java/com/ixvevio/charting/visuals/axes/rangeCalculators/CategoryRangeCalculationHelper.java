/*
 * Range helper for a category x axis. Its data range is taken from a single series instead of a
 * union over all series. collectXRange resets dataRange to NaN, takes the first series on the
 * surface that is bound to this axis's id, visible and valid for update, and lets that series fill
 * dataRange through getCategoryXRange. Only the x path is supported: collectYRange and
 * getWindowedYRange always throw. Calling collectXRange for a y axis throws too.
 */
package com.ixvevio.charting.visuals.axes.rangeCalculators;

import com.ixvevio.charting.model.RenderableSeriesCollection;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.common.Predicate;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.IRange;
import com.ixvevio.data.numerics.math.GenericMathFactory;

import java.security.InvalidParameterException;
import java.util.Map;
import java.util.Objects;

/**
 * Defines a {@link IRangeCalculationHelper <Double>} for a category x axis
 */
public class CategoryRangeCalculationHelper extends RangeCalculationHelper2DBase<Double> {

	public CategoryRangeCalculationHelper()
	{
		// Both the maximum range and the data range are DoubleRange instances, and the double math
		// converts the values.
		super(new DoubleRange(), new DoubleRange(), GenericMathFactory.DOUBLE_MATH);
	}

	@Override
	public final void collectXRange(final RenderableSeriesCollection renderableSeries) {
		if (!((IAxis)axis).isXAxis()) {
			throw new InvalidParameterException("CategoryDateAxis is only valid as an X-Axis");
		}

		IRange dataRange = this.dataRange;
		// Resetting to NaN first leaves the range undefined when no series matches, and the
		// caller's maximum-range logic then falls back to the visible range.
		dataRange.setMinMaxDouble(Double.NaN, Double.NaN);

		final String axisId = ((IAxis)axis).getAxisId();

		// Only the first matching series supplies the range. Any later series on the same axis is
		// ignored, unlike the union that the base class builds.
		IRenderableSeries result = ListUtil.firstOrDefault(surface.getRenderableSeries(), new Predicate<IRenderableSeries>() {
			@Override
			public boolean select(IRenderableSeries item) {
				return Objects.equals(item.getXAxisId(), axisId) && item.getIsVisible() && item.isValidForUpdate();
			}
		});
				
		if(result != null)
		{
			result.getCategoryXRange(dataRange);
		}
	}

	@Override
	public final void collectYRange(RenderableSeriesCollection renderableSeries) {
		// RangeCalculationHelper2DBase routes a non-x axis here from computeDataRange, so this
		// helper can't serve a y axis.
		throw new InvalidParameterException("CategoryDateAxis is only valid as an X-Axis");
	}

	@Override
	public IRange<Double> getWindowedYRange(Map<String, ICoordinateCalculator> calculators) {
		throw new InvalidParameterException("CategoryDateAxis is only valid as an X-Axis");
	}
}
