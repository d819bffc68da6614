/*
 * Axis over Date values: dates are converted to doubles for coordinate math and back through
 * ComparableUtil, ranges are DateRange, and ticks, labels and range calculation come from
 * date-specific providers. The default visible range spans one day either side of the moment of
 * construction. Zoom constraints are checked against the range's span in milliseconds.
 */
package com.ixvevio.charting.visuals.axes;

import android.content.Context;

import com.ixvevio.charting.numerics.labelProviders.DateLabelProvider;
import com.ixvevio.charting.numerics.tickProviders.DateTickProvider;
import com.ixvevio.charting.visuals.axes.rangeCalculators.DateRangeCalculationHelper;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.DateIntervalUtil;
import com.ixvevio.data.model.DateRange;
import com.ixvevio.data.model.IRange;

import java.util.Date;

public class DateAxis extends AxisBase<Date> implements IDateAxis {
    /**
     * Date patterns used as defaults for textFormatting and subDayTextFormatting, set as weak
     * values in the constructor.
     */
    public static final String DEFAULT_TEXT_FORMATTING = "dd MMM yyyy";
    public static final String DEFAULT_SUB_DAY_TEXT_FORMATTING = "HH:mm:ss";

    public final NotifiableSmartProperty<String> subDayTextFormatting;

    public DateAxis(Context context) {
        super(createDefaultRange(), new AxisModifierSurface(context));
        this.subDayTextFormatting = new NotifiableSmartProperty<String>(this.invalidateElementCallback);
        this.textFormatting.setWeakValue(DEFAULT_TEXT_FORMATTING);
        this.subDayTextFormatting.setWeakValue(DEFAULT_SUB_DAY_TEXT_FORMATTING);

        minorsPerMajor.setWeakValue(5);
        this.setTickProvider(new DateTickProvider());
        this.setLabelProvider(new DateLabelProvider());
        this.setRangeCalculationHelper(new DateRangeCalculationHelper());
    }

    /**
     * Computed from the current clock on each call, so axes created at different times get
     * different default ranges.
     */
    public static DateRange createDefaultRange() {
        Date now = new Date();
        long nowMillis = now.getTime();
        long diff = DateIntervalUtil.fromDays(1.);
        Date min = new Date(nowMillis - diff);
        Date max = new Date(nowMillis + diff);
        return new DateRange(min, max);
    }

    @Override
    public final double toDouble(Comparable arg) {
        return ComparableUtil.toDouble(arg);
    }

    @Override
    public final Comparable fromDouble(double arg) {
        return ComparableUtil.toDate(arg);
    }

    @Override
    public final Class getRangeType() {
        return DateRange.class;
    }

    @Override
    public final Class getZoomConstrainType() {
        return Long.class;
    }

    @Override
    public final Class getDeltaType() {
        return Date.class;
    }

    @Override
    public final boolean satisfiesZoomConstraints(IRange range) {
        boolean isZoomConstraintSatisfied;
        Comparable minimum = this.getMinimalZoomConstrain();
        Comparable maximum = this.getMaximumZoomConstrain();

        // Each missing bound leaves that side unconstrained; with both null the result is true.
        if (minimum != null) {
            // The range's difference is read as a Date whose epoch milliseconds give the span; a
            // 30000 ms span against a minimum of 60000 fails, while against only a maximum of
            // 86400000 it passes.
            isZoomConstraintSatisfied = ComparableUtil.toDouble(Long.valueOf(((Date) range.getDiff()).getTime())) >= ComparableUtil.toDouble(minimum);
        } else {
            isZoomConstraintSatisfied = true;
        }

        if (maximum != null) {
            isZoomConstraintSatisfied = isZoomConstraintSatisfied &&
                    ComparableUtil.toDouble(Long.valueOf(((Date) range.getDiff()).getTime())) <= ComparableUtil.toDouble(maximum);
        }

        return isZoomConstraintSatisfied;
    }

    @Override
    public String getSubDayTextFormatting() {
        return this.subDayTextFormatting.getValue();
    }

    @Override
    public void setSubDayTextFormatting(String value) {
        this.subDayTextFormatting.setStrongValue(value);
    }
}
