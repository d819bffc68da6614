/*
 * Formats date-axis labels. The calendar unit for all ticks is chosen from the spacing of the
 * first two major ticks, and a tick gets a larger unit whenever that larger calendar field differs
 * from the field of the previous tick. update(axis) passes the axis format strings to the two
 * formatters, while update(result, ticks) sets currentUnit, which later single-label and cursor
 * calls reuse. Until the tick update has run, currentUnit is 0.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.IDateAxis;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.DateIntervalUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarDateLabelFormatter extends LabelFormatterBase<IDateAxis> {

    /**
     * axisFormatter produces tick and axis labels, and cursorFormatter produces cursor labels.
     */
    private final ICalendarUnitDateFormatter axisFormatter;
    private final ICalendarUnitDateFormatter cursorFormatter;

    /**
     * calendar holds the previous tick and dateCalendar holds the current tick. Both use the axis
     * formatter's time zone and locale, so the field comparisons agree with the printed labels.
     */
    private final Calendar dateCalendar;
    private final Calendar calendar;

    private int currentUnit;

    public CalendarDateLabelFormatter() {
        this(Locale.getDefault(), TimeZone.getDefault());
    }

    public CalendarDateLabelFormatter(Locale locale, TimeZone timeZone) {
        this(new CalendarUnitDateFormatter(locale, timeZone), new CursorCalendarUnitDateFormatter(locale, timeZone));
    }

    public CalendarDateLabelFormatter(ICalendarUnitDateFormatter axisFormatter, ICalendarUnitDateFormatter cursorFormatter) {
        this.axisFormatter = axisFormatter;
        this.cursorFormatter = cursorFormatter;
        this.calendar = Calendar.getInstance(axisFormatter.getTimeZone(), axisFormatter.getLocale());
        this.dateCalendar = Calendar.getInstance(axisFormatter.getTimeZone(), axisFormatter.getLocale());
    }

    @Override
    public CharSequence formatLabel(double x) {
        Date date = ComparableUtil.toDate(x);
        return axisFormatter.format(date, currentUnit);
    }

    @Override
    public CharSequence formatCursorLabel(double x) {
        Date date = ComparableUtil.toDate(x);
        return cursorFormatter.format(date, currentUnit);
    }

    @Override
    public void update(IDateAxis dateAxis) {
        axisFormatter.tryApplyDefaultFormat(dateAxis.getTextFormatting());
        cursorFormatter.tryApplyDefaultFormat(dateAxis.getCursorTextFormatting());
    }

    // unit flags: 16 = time, 8 = day, 4 = month, 2 = year
    private static int chooseUnit(double intervalTicks) {
        // A spacing of 6 hours is under one day and gives 16 (time). A spacing of 10 days gives 8
        // (day), and 3 months gives 4 (month).
        if (intervalTicks < DateIntervalUtil.fromDays(1.0)) {
            return 16;
        } else if (intervalTicks < DateIntervalUtil.fromMonths(1.0)) {
            return 8;
        } else if (intervalTicks < DateIntervalUtil.fromYears(1.0)) {
            return 4;
        }
        return 2;
    }

    @Override
    public boolean update(final List<CharSequence> result, final DoubleValues majorValues) {
        final double[] ticks = majorValues.getItemsArray();
        // Reads ticks[1], so at least two major ticks are required.
        final double t0 = ticks[0];
        final double ti = ticks[1];
        final double interval = ti - t0;

        currentUnit = chooseUnit(interval);
        // The first tick is compared with a virtual tick one interval earlier, so it also gets the
        // larger unit when it crosses a boundary.
        result.add(formatWithUnit(t0, t0 - interval, currentUnit));

        for (int i = 1, size = majorValues.size(); i < size; i++) {
            result.add(formatWithUnit(ticks[i], ticks[i-1], currentUnit));
        }

        return true;
    }

    private CharSequence formatWithUnit(double tick, double prevTick, int unit) {
        // The tick is treated as epoch milliseconds.
        final Date date = new Date((long)tick);

        calendar.setTimeInMillis((long) prevTick);
        dateCalendar.setTime(date);

        // Shifting right by one gives the next larger unit flag: 16 becomes 8 (day), 8 becomes 4
        // (month) and 4 becomes 2 (year).
        final int calendarUnit = unit>>1;
        final int calendarField = CalendarUnit.getNativeCalendarUnit(calendarUnit);

        // when the next larger unit changes, include it in the label (time changes to month and day)
        if (calendar.get(calendarField) != dateCalendar.get(calendarField)){
            // A time tick that changes day becomes 12, which combines month and day, so ticks at
            // 23:00 and 01:00 print the second one as month and day. For other units the unit is
            // replaced by the larger unit, not added to it: a day tick that changes month shows
            // only the month.
            unit = unit == 16
                    ? 12
                    : calendarUnit;
        }

        return axisFormatter.format(date, unit);
    }
}
