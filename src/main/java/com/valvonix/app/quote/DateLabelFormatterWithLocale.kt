/*
 * Formats chart date-axis labels and cursor labels identically. Each value is converted to a Date
 * and rendered with a SimpleDateFormat built from the given pattern and locale.
 */
package com.valvonix.app.quote

import com.ixvevio.charting.numerics.labelProviders.ILabelFormatter
import com.ixvevio.charting.visuals.axes.CategoryDateAxis
import com.ixvevio.core.utility.ComparableUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateLabelFormatterWithLocale(val locale: Locale, val format: String): ILabelFormatter<CategoryDateAxis> {
    private fun getDate(dataValue: Comparable<*>): String {
        val value: Date = ComparableUtil.toDate(dataValue)
        // A new formatter is built on every call, so no SimpleDateFormat instance, a class that is
        // not thread-safe, is ever shared.
        val dateFormat = SimpleDateFormat(format, locale)
        return dateFormat.format(value)
    }
    /**
     * Formatting does not depend on the axis, so there is nothing to refresh.
     */
    override fun update(axis: CategoryDateAxis?) {

    }

    override fun formatLabel(dataValue: Comparable<*>): CharSequence {
        return getDate(dataValue)
    }

    override fun formatCursorLabel(dataValue: Comparable<*>): CharSequence {
        return getDate(dataValue)
    }
}
