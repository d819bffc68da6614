/*
 * Formats category date axis labels so that each label shows only the part of the date that
 * changed since the previous label, at a granularity set by the resolution period. formatLabel
 * builds the text through getDate and then stores the value in preLabelDt for the next comparison.
 * formatCursorLabel runs the same logic but sets preLabelDt only when it is null. update clears
 * that state so the next labelling pass starts fresh.
 */
package com.valvonix.quotes.presentation.quote

import com.valvonix.feature.common.ca.domain.model.ResolutionPeriod
import com.ixvevio.charting.numerics.labelProviders.ILabelFormatter
import com.ixvevio.charting.visuals.axes.CategoryDateAxis
import com.ixvevio.core.utility.ComparableUtil
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateLabelFormatterWithLocale(
    val locale: Locale,
    private val defaultFormat: String,
    private val resolutionPeriod: ResolutionPeriod,
) :
    ILabelFormatter<CategoryDateAxis> {
    /**
     * Date of the last formatted axis label; it is null after construction or after update.
     */
    var preLabelDt: Date? = null

    override fun update(axis: CategoryDateAxis) {
        preLabelDt = null
    }

    // Picks the label format by comparing the value with the previous label's date
    private fun getDate(dataValue: Comparable<*>?): String {
        var label: String
        val date = ComparableUtil.toDate(dataValue)
        label = SimpleDateFormat(defaultFormat, locale).format(date)
        if (dataValue != null) {
            // With no earlier label, the date is compared with itself, which gives HH:mm for
            // ONE_DAY and d MMM for the other listed periods.
            if (preLabelDt == null) {
                preLabelDt = date
            }
            val day1 = DateTime(date)
            val day2 = DateTime(preLabelDt)
            label = when (resolutionPeriod) {
                // For example, with ONE_DAY, a previous label at 23:00 on 3 Mar and this one at
                // 01:00 on 4 Mar have the same year but a new day, so the label is 4 Mar.
                ResolutionPeriod.ONE_DAY -> {
                    if (day1.year() != day2.year()) {
                        SimpleDateFormat("yyyy", locale).format(date)
                    } else if (day1.dayOfMonth() != day2.dayOfMonth()) {
                        SimpleDateFormat("d MMM", locale).format(date)
                    } else {
                        SimpleDateFormat("HH:mm", locale).format(date)
                    }
                }

                ResolutionPeriod.ONE_WEEK, ResolutionPeriod.ONE_MONTH, ResolutionPeriod.THREE_MONTHS -> {
                    if (day1.year() != day2.year()) {
                        SimpleDateFormat("yyyy", locale).format(date)
                    } else {
                        SimpleDateFormat("d MMM", locale).format(date)
                    }
                }

                ResolutionPeriod.HALF_YEAR, ResolutionPeriod.ONE_YEAR -> {
                    if (day1.year() != day2.year()) {
                        SimpleDateFormat("yyyy", locale).format(date)
                    } else {
                        SimpleDateFormat("d MMM", locale).format(date)
                    }
                }

                else -> {
                    // Any other period keeps the text from defaultFormat.
                    label
                }
            }
        }
        return label
    }

    override fun formatLabel(dataValue: Comparable<*>?): CharSequence {
        val label = getDate(dataValue)
        // Stored after formatting, so the next label compares against this one.
        preLabelDt = ComparableUtil.toDate(dataValue)
        return label
    }

    override fun formatCursorLabel(dataValue: Comparable<*>?): CharSequence {
        return getDate(dataValue)
    }
}
