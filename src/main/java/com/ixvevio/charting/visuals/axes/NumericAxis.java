package com.ixvevio.charting.visuals.axes;

import android.content.Context;

import com.ixvevio.charting.numerics.labelProviders.NumericLabelProvider;
import com.ixvevio.charting.numerics.tickProviders.NumericTickProvider;
import com.ixvevio.charting.visuals.axes.rangeCalculators.NumericRangeCalculationHelper;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.data.model.DoubleRange;

public class NumericAxis extends AxisBase<Double> implements INumericAxis
{
    public static final String DEFAULT_TEXT_FORMATTING = "0.###";
    public static final String DEFAULT_CURSOR_TEXT_FORMATTING = "0.##";

    public final NotifiableSmartProperty scientificNotationProperty;

    public NumericAxis(Context context)
    {
        this(new DoubleRange(0.0, 10.0), new AxisModifierSurface(context));
    }

    /**
     * Subclasses call this constructor, then replace the formats and providers through setters
     * after it returns.
     */
    public NumericAxis(DoubleRange range, AxisModifierSurface axisRenderSurface)
    {
        super(range, axisRenderSurface);

        // A change to the notation runs the element invalidation callback.
        this.scientificNotationProperty = new NotifiableSmartProperty(invalidateElementCallback, ScientificNotation.None);

        textFormatting.setWeakValue(DEFAULT_TEXT_FORMATTING);
        cursorTextFormatting.setWeakValue(DEFAULT_CURSOR_TEXT_FORMATTING);
        minorsPerMajor.setWeakValue(5);

        setTickProvider(new NumericTickProvider());
        setLabelProvider(new NumericLabelProvider());
        setRangeCalculationHelper(new NumericRangeCalculationHelper());
    }

    @Override
    public final ScientificNotation getScientificNotation()
    {
        return (ScientificNotation)scientificNotationProperty.getValue();
    }

    @Override
    public final void setScientificNotation(ScientificNotation scientificNotation)
    {
        this.scientificNotationProperty.setStrongValue(scientificNotation);
    }

    @Override
    public final Comparable fromDouble(double value)
    {
        // The double is autoboxed to Double.
        return value;
    }

    @Override
    public final double toDouble(Comparable value)
    {
        // Any Number is accepted, so Integer 3 gives 3.0; a value that is not a Number throws
        // ClassCastException.
        return ((Number) value).doubleValue();
    }

    @Override
    public final Class getDeltaType()
    {
        return Double.class;
    }

    @Override
    public final Class getRangeType()
    {
        return DoubleRange.class;
    }
}
