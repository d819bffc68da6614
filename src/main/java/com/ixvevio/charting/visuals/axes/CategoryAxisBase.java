/*
 * Base for axes whose data values are plain doubles, such as category indexes: conversions to and
 * from double only unbox or box, ranges are DoubleRange, and pixel mapping comes from the category
 * calculator built for the given minimum and maximum.
 */
package com.ixvevio.charting.visuals.axes;

import com.ixvevio.charting.numerics.coordinateCalculators.CoordinateCalculatorFactory;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.RangeBase;

public abstract class CategoryAxisBase extends AxisBase<Double> {

    public CategoryAxisBase(RangeBase axisRange, AxisModifierSurface axisSurface) {
        super(axisRange, axisSurface);
    }

    @Override
    public final double toDouble(Comparable arg) {
        // Any argument that is not a Number fails here with a ClassCastException.
        return ((Number) arg).doubleValue();
    }

    @Override
    public final Comparable fromDouble(double arg) {
        return Double.valueOf(arg);
    }

    @Override
    public final Class getDeltaType() {
        return Double.class;
    }

    @Override
    public final Class getRangeType() {
        return DoubleRange.class;
    }

    @Override
    public final ICoordinateCalculator createCalculator(AxisParams params, double minimum, double maximum) {
        return CoordinateCalculatorFactory.createCategoryCalculator(params, minimum, maximum);
    }
}
