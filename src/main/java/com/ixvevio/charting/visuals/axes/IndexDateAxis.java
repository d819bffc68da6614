/*
 * Sets up a date axis whose layout is driven by index. The constructor installs an index-based
 * range animator, the default index data provider, date tick and label providers, and an
 * index-date range helper, and it fills in default formats. A second format property holds the
 * pattern for times within a day, and changing it runs the element invalidation callback. The type
 * accessors report Date deltas, DateRange ranges and Long zoom constraints.
 */
package com.ixvevio.charting.visuals.axes;

import android.content.Context;

import com.ixvevio.charting.numerics.indexDataProvider.DefaultIndexDataProvider;
import com.ixvevio.charting.numerics.labelProviders.DateLabelProvider;
import com.ixvevio.charting.numerics.tickProviders.IndexDateTickProvider;
import com.ixvevio.charting.visuals.axes.rangeAnimators.IndexVisibleRangeAnimator;
import com.ixvevio.charting.visuals.axes.rangeCalculators.IndexDateRangeCalculationHelper;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.data.model.DateRange;

import java.util.Date;

public class IndexDateAxis extends IndexAxisBase<Date> implements IDateAxis
{
    public final NotifiableSmartProperty subDayTextFormatting;

    public IndexDateAxis(Context context)
    {
        super(DateAxis.createDefaultRange(), new AxisModifierSurface(context));

        setVisibleRangeAnimator(new IndexVisibleRangeAnimator());
        setIndexDataProvider(new DefaultIndexDataProvider());

        // This is built after the base constructor has run, so invalidateElementCallback from the
        // base class is available to pass in.
        this.subDayTextFormatting = new NotifiableSmartProperty(invalidateElementCallback);

        // The constructor stores these formats as weak values, while the public setters store
        // strong values.
        textFormatting.setWeakValue("dd MMM yyyy");
        subDayTextFormatting.setWeakValue("HH:mm:ss");
        minorsPerMajor.setWeakValue(5);

        setTickProvider(new IndexDateTickProvider());
        setLabelProvider(new DateLabelProvider());

        setRangeCalculationHelper(new IndexDateRangeCalculationHelper());
    }


    /**
     * Returns the sub day text formatting used for the {@link ILabelProvider} associated with this axis.
     */
    @Override
    public String getSubDayTextFormatting()
    {
        return (String)subDayTextFormatting.getValue();
    }

    /**
     * Sets the sub day text formatting used for the {@link ILabelProvider} associated with this axis.
     */
    @Override
    public void setSubDayTextFormatting(String subDayTextFormatting)
    {
        // A strong value here stands apart from the weak "HH:mm:ss" default set in the
        // constructor.
        this.subDayTextFormatting.setStrongValue(subDayTextFormatting);
    }

    /**
     * @inheritDoc
     */
    @Override
    public final Class getDeltaType()
    {
        return Date.class;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final Class getRangeType()
    {
        return DateRange.class;
    }

    /**
     * @inheritDoc
     */
    @Override
    public final Class getZoomConstrainType()
    {
        return Long.class;
    }
}
