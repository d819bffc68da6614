/*
 * A numeric axis with a logarithmic mapping. Its defaults are the range 0.1..100, base 10 and a
 * scientific format for both labels and cursor, and it installs logarithmic range helper,
 * animator, tick and label providers. Calculators come from the factory using the current base,
 * and the interactivity helper wraps that calculator.
 */
package com.ixvevio.charting.visuals.axes;

import android.content.Context;

import com.ixvevio.charting.numerics.coordinateCalculators.CoordinateCalculatorFactory;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.numerics.coordinateCalculators.ILogarithmicCoordinateCalculator;
import com.ixvevio.charting.numerics.labelProviders.LogarithmicNumericLabelProvider;
import com.ixvevio.charting.numerics.tickProviders.LogarithmicNumericTickProvider;
import com.ixvevio.charting.visuals.axes.rangeAnimators.LogarithmicVisibleRangeAnimator;
import com.ixvevio.charting.visuals.axes.rangeCalculators.LogarithmicRangeCalculationHelper;
import com.ixvevio.core.framework.NotifiableSmartPropertyDouble;
import com.ixvevio.data.model.DoubleRange;
import com.ixvevio.data.model.IRange;

public class LogarithmicNumericAxis extends NumericAxis implements ILogarithmicNumericAxis
{
    /**
     * One pattern is shared by the axis text format and the cursor text format.
     */
    public static final String DEFAULT_LOGARITHMIC_TEXT_FORMATTING = "0.##E+0";

    public final NotifiableSmartPropertyDouble logarithmicBaseProperty;

    @SuppressWarnings("unchecked")
    public LogarithmicNumericAxis(Context context)
    {
        super(new DoubleRange(0.1, 100d), new AxisModifierSurface(context));

        // The base starts at 10. Its callback recreates the calculators, because createCalculator
        // reads the base.
        this.logarithmicBaseProperty = new NotifiableSmartPropertyDouble(invalidateAndRecreateCalculatorsCallback, 10d);

        setTextFormatting(DEFAULT_LOGARITHMIC_TEXT_FORMATTING);
        setCursorTextFormatting(DEFAULT_LOGARITHMIC_TEXT_FORMATTING);
        setRangeCalculationHelper(new LogarithmicRangeCalculationHelper());
        setVisibleRangeAnimator(new LogarithmicVisibleRangeAnimator());

        setTickProvider(new LogarithmicNumericTickProvider());
        setLabelProvider(new LogarithmicNumericLabelProvider());
    }

    /**
     * Gets the logarithmic base to use for the {@link LogarithmicNumericAxis}
     */
    @Override
    public final double getLogarithmicBase()
    {
        return logarithmicBaseProperty.getValue();
    }

    @Override
    public boolean isValidRange(IRange range)
    {
        // Both ends must have the same sign. For example, 1..10 and -10..-1 pass, but -1..10
        // fails, and so does 0..10, because signum(0) is 0.
        return super.isValidRange(range) && Math.signum(range.getMinAsDouble()) == Math.signum(range.getMaxAsDouble());
    }

    @Override
    public final ICoordinateCalculator createCalculator(AxisParams params, double min, double max)
    {
        return CoordinateCalculatorFactory.createLogarithmicCalculator(params, min, max, getLogarithmicBase());
    }

    @Override
    public final IAxisInteractivityHelper createInteractivityHelper(ICoordinateCalculator calculator)
    {
        // The cast expects a logarithmic calculator; any other calculator type throws
        // ClassCastException.
        return new LogarithmicAxisInteractivityHelper((ILogarithmicCoordinateCalculator)calculator);
    }

    /**
     * Sets the logarithmic base to use for the {@link LogarithmicNumericAxis}
     */
    @Override
    public final void setLogarithmicBase(double logarithmicBase)
    {
        logarithmicBaseProperty.setStrongValue(logarithmicBase);
    }
}
