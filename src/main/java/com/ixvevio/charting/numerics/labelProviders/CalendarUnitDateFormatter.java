/*
 * Formats dates according to a bit-flag unit. One date pattern is built and cached for each
 * distinct flag combination. A non-empty custom pattern set through tryApplyDefaultFormat
 * overrides every unit until an empty or null pattern is applied again.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.core.utility.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class CalendarUnitDateFormatter implements ICalendarUnitDateFormatter {

    private final Locale locale;
    private final TimeZone timeZone;

    /**
     * Maps each unit value to the wrapper built for it, so each pattern is assembled at most once
     * per unit.
     */
    private final Map<Integer, SynchronizedSimpleDataFormatWrapper> formatCache = new HashMap<>();
    private final SynchronizedSimpleDataFormatWrapper defaultFormat;

    private boolean usesCustomPattern;

    public CalendarUnitDateFormatter() {
        this(Locale.getDefault(), TimeZone.getDefault());
    }

    public CalendarUnitDateFormatter(Locale locale, TimeZone timeZone) {
        this.locale = locale;
        this.timeZone = timeZone;

        // Starts with an empty pattern and is only used after a custom pattern has been applied to
        // it.
        defaultFormat = SimpleDateFormatUtil.initWrapperFromFormatString("", locale, timeZone);
    }

    @Override
    public CharSequence format(Date date, int unit) {
        final SynchronizedSimpleDataFormatWrapper format;

        if (usesCustomPattern){
            format = defaultFormat;
        }
        else {
            SynchronizedSimpleDataFormatWrapper wrapper = formatCache.get(unit);

            if (wrapper == null){
                // The parts are added from the largest unit down. Unit 12 gives " MMM dd" and unit
                // 80 (16 | 64) gives " HH:mm:ss", with the leading space kept in the pattern. Unit
                // 64 on its own gives ":ss".
                String pattern = "";

                // unit flags: 2 = year, 4 = month, 8 = day, 16 = time, 64 = seconds
                if ((unit & 2) != 0) {
                    pattern += " yyyy";
                }

                if ((unit & 4) != 0) {
                    pattern += " MMM";
                }

                if ((unit & 8) != 0) {
                    pattern += " dd";
                }

                if ((unit & 0x10) != 0) {
                    pattern += " HH:mm";
                }

                if ((unit & 0x40) != 0) {
                    pattern += ":ss";
                }

                wrapper = SimpleDateFormatUtil.initWrapperFromFormatString(pattern, locale, timeZone);
                formatCache.put(unit, wrapper);
            }

            format = wrapper;
        }


        return format.format(date);
    }

    @Override
    public final Locale getLocale() {
        return locale;
    }

    @Override
    public final TimeZone getTimeZone() {
        return timeZone;
    }

    @Override
    public void tryApplyDefaultFormat(String format) {
        // A null or empty format switches back to the cached per-unit patterns. defaultFormat
        // keeps its previous pattern but is not used.
        usesCustomPattern = !StringUtil.isNullOrEmpty(format);

        if (usesCustomPattern){
            defaultFormat.applyPattern(format);
        }
    }
}
