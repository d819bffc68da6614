/*
 * Formats and measures Date values for display, turning dates into locale-aware strings, countdown
 * text and progress percentages. Countdown methods read resource strings through the Context they
 * are given. The fixed-pattern formatters get their locale from getAppLocale, which reads the
 * Koin-injected Context, so Koin must be started before any of them runs. toStringForUi5 passes
 * its output to a StringInteractor to capitalize each word. mapToDate goes the other way, parsing
 * UTC timestamps into Date.
 */
package com.valvonix.domain.util

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object DateTimeInteractor : KoinComponent {
    /**
     * Resolved lazily by Koin on first use in getAppLocale; separate from the Context parameters
     * that getDuration and toPeriodBefore take.
     */
    private val context by inject<Context>()
    private val stringInteractor = StringInteractor()

    fun Date.getDuration(context: Context): String {
        // Seconds from now until this date, e.g. 7500 gives hour 2 and minutes 5, shown as "02"
        // and "05"; past dates or under a minute ahead give both values ≤ 0 and an empty string.
        val diff = (this.time - Date().time) / 1000
        val hour = diff / 3600
        val minutes = (diff % 3600) / 60

        return when {
            hour > 0 || minutes > 0 -> context.getString(
                com.valvonix.resource.R.string.pa_time_left_period,
                hour.toString().padStart(2, '0'),
                minutes.toString().padStart(2, '0')
            )
            else -> ""
        }
    }

    /**
     * Share of time elapsed from this date to nextEventTimestamp, e.g. start 0, now 50, next 200
     * gives 25; a current time before the start gives a negative result.
     */
    fun Date.getPercent(currentTimestamp: Long = System.currentTimeMillis(), nextEventTimestamp: Long?): Int {
        val startTimestamp = this.time
        return when {
            nextEventTimestamp == null -> 0
            currentTimestamp > nextEventTimestamp -> 100
            else -> (((currentTimestamp - startTimestamp).toDouble() / (nextEventTimestamp - startTimestamp)) * 100).toInt()
        }
    }

    fun Date.toStringForUi(): String {
        val simpleDateFormat = SimpleDateFormat("d MMMM", getAppLocale())
        return simpleDateFormat.format(this)
    }

    fun Date.toStringForUiFull(): String {
        val simpleDateFormat = SimpleDateFormat("HH:mm • d MMMM • yyyy", getAppLocale())

        return simpleDateFormat.format(this)
    }

    fun Date.toStringForUiFull2(): String {
        val simpleDateFormat = SimpleDateFormat("d MMMM yyyy HH:mm", getAppLocale())
        return simpleDateFormat.format(this)
    }

    fun Date.toStringForUi2(): String {
        val simpleDateFormat = SimpleDateFormat("d MMMM, yyyy", getAppLocale())
        return simpleDateFormat.format(this)
    }

    fun Date.toStringForUi3(): String {
        val simpleDateFormat = SimpleDateFormat("d MMM yyyy", getAppLocale())
        return simpleDateFormat.format(this)
    }

    fun Date.toStringForUi4(): String {
        val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", getAppLocale())

        return simpleDateFormat.format(this)
    }

    fun Date.toStringForUi5(): String {
        val simpleDateFormat = SimpleDateFormat("d MMMM, EEEE", getAppLocale())
        val s = simpleDateFormat.format(this)

        return stringInteractor.capitalizeWords(s)
    }

    /**
     * The calendar only carries the instant; the formatter's zone, taken from deviceTimezone,
     * decides the hour shown, and TimeZone.getTimeZone falls back to GMT for an unknown id.
     */
    fun Date.toLocalTimeHHmm(deviceTimezone: String = TimeZone.getDefault().id): String {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = this.time
        calendar.timeZone = TimeZone.getTimeZone(deviceTimezone)

        return SimpleDateFormat("HH:mm", getAppLocale()).apply {
            timeZone = calendar.timeZone
        }.format(calendar.time)
    }

    fun Date.toPeriodBefore(context: Context): String {
        val interval = this.time - Date().time
        val seconds = TimeUnit.MILLISECONDS.toSeconds(interval)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(interval)
        val hours = TimeUnit.MILLISECONDS.toHours(interval)
        val days = TimeUnit.MILLISECONDS.toDays(interval)

        // Units truncate toward zero and the first one under its limit wins, e.g. 90 minutes ahead
        // gives 5400 s and 90 min, so hours "01"; past dates are negative and land in the seconds
        // branch.
        return when {
            seconds < 60L -> context.getString(com.valvonix.core.R.string.seconds, seconds.toString().padStart(2, '0'))
            minutes < 60L -> context.getString(com.valvonix.core.R.string.minutes, minutes.toString().padStart(2, '0'))
            hours < 24L -> context.getString(com.valvonix.core.R.string.hours, hours.toString().padStart(2, '0'))
            else -> context.getString(com.valvonix.core.R.string.days, days.toString())
        }
    }

    /**
     * Example 3725 gives "01:02:05"; 125 gives "02:05" because a zero hour is dropped; 360000
     * gives "100:00:00", since hours are never wrapped.
     */
    fun secondsToHoursMinutesSeconds(secondCount: Int) : String {
        val millis = secondCount * 1000L
        val s = (secondCount % 60).toString().padStart(2, '0')
        val m = (TimeUnit.MILLISECONDS.toMinutes(millis) % 60).toString().padStart(2, '0')
        val h = TimeUnit.MILLISECONDS.toHours(millis).toString().let {
            if (it.length <= 2) {
                if (it == "0") {
                    null
                } else {
                    it.padStart(2, '0')
                }
            } else {
                it
            }
        }
        return "${h?.let { "$it:" } ?: ""}$m:$s"
    }

    /**
     * Uses the first configured locale; a null entry or Persian both become English.
     */
    private fun getAppLocale(): Locale {
        val configuration = context.resources.configuration
        val current = ConfigurationCompat.getLocales(configuration)[0]

        // Persian locale falls back to English
        return if (current?.language == "fa") Locale.ENGLISH else current ?: Locale.ENGLISH
    }

    /**
     * Strictly later, so a date equal to now to the millisecond counts as not happened.
     */
    fun isHappen(date: Date): Boolean = Date().time > date.time

    /**
     * Text without a zone suffix is read as UTC; null input gives null, and text that does not
     * match the pattern makes parse throw ParseException.
     */
    fun String?.mapToDate(): Date? {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        return this?.let { sdf.parse(this) }
    }
}
