package com.valvonix.domain.util.interactor

import android.annotation.SuppressLint
import android.content.Context
import com.valvonix.domain.R
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import org.koin.core.component.KoinComponent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateTimeInteractor : KoinComponent {
    private val resourceInteractor: ResourceInteractor by lazy {
        ResourceInteractor()
    }

    private val stringInteractor: StringInteractor by lazy {
        StringInteractor()
    }

    private val languageInteractor: LanguageInteractor by lazy {
        LanguageInteractor()
    }

    fun Date.getPercent(
        currentTimestamp: Long = System.currentTimeMillis(),
        nextEventTimestamp: Long?,
    ): Int {
        if (nextEventTimestamp == null) return 0
        // Receiver is the interval start. Past the next event the value is pinned at 100. Example:
        // start 0, now 50, next event 200 gives 25. A current time before the start gives a
        // negative percent.
        return if (currentTimestamp > nextEventTimestamp) {
            100
        } else {
            (((currentTimestamp - time) / (nextEventTimestamp - time).toDouble()) * 100).toInt()
        }
    }

    fun Date.getDuration(context: Context): String {
        // Despite the name this is time remaining until the receiver. Seconds are dropped: 2 h 5 m
        // 30 s ahead gives "02" and "05". Past dates make both parts zero or negative, so the
        // result is "".
        val timePassedMillis = time - Date().time
        val timePassedSeconds = timePassedMillis / 1000
        val hours = timePassedSeconds / 3600
        val minutes = (timePassedSeconds % 3600) / 60

        return if (hours > 0 || minutes > 0) {
            context.getString(
                R.string.pa_time_left_period,
                hours.toString().padStart(2, '0'),
                minutes.toString().padStart(2, '0')
            )
        } else {
            ""
        }
    }

    fun isHappen(date: Date): Boolean {
        val currentDate = Date()
        return currentDate.time > date.time
    }

    fun String?.mapToDate(): Date? {
        val dateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss", languageInteractor.actualLocaleForDate
        )
        // Input carries no zone suffix, so it is read as UTC. A null receiver gives null, and
        // unparseable text throws from parse.
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return this?.let { dateFormat.parse(it) }
    }

    fun secondsToHoursMinutesSeconds(secondCount: Int): String {
        // Widened to Long before multiplying so large second counts cannot overflow Int. Examples:
        // 3725 gives "01:02:05", 59 gives "00:59", 360000 (100 hours) gives "100:00:00".
        val timeInMilliseconds: Long = (secondCount.toLong()) * 1000
        val seconds: String = ((secondCount) % 60).toString().padStart(2, '0')
        val minute: String = (TimeUnit.MILLISECONDS.toMinutes(timeInMilliseconds) % 60).toString()
            .padStart(2, '0')
        val totalHours: String = (TimeUnit.MILLISECONDS.toHours(timeInMilliseconds)).toString()

        // Zero hours are omitted, short hour values are zero-padded.
        val hours: String? = if (totalHours.length <= 2) {
            if (totalHours == "0") null else totalHours.padStart(2, '0')
        } else {
            totalHours
        }

        return "${hours?.plus(":").orEmpty()}$minute:$seconds"
    }

    /**
     * In:  "11.11.2025, 00:17:20"
     * Out: "Tuesday, 11 November, 2025"
     */
    fun toHeaderDateFormatted(input: String): String = runCatching {
        val locale = Locale(languageInteractor.currentLanguage)
        val inFmt  = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss", locale)
        val outFmt = SimpleDateFormat("EEEE, d MMMM, yyyy", locale)

        // A null parse result returns the raw input from the whole function. Any thrown exception
        // falls back to the input through getOrElse.
        val d = inFmt.parse(input) ?: return input

        // Convert Arabic-Indic and Farsi digits into ASCII ones.
        val out = replaceArabicLikeDigitsToAscii(outFmt.format(d))

        // Capitalize the first letter of each word.
        out.split(" ").joinToString(" ") { word ->
            if (word.isNotEmpty()) {
                val firstChar = word[0]
                // Only the first character of each space-separated word changes; the rest stays as
                // the locale formatted it.
                val titleC = if (firstChar.isLowerCase()) firstChar.titlecase(locale) else firstChar.toString()
                titleC + word.substring(1)
            } else {
                word
            }
        }
    }.getOrElse { input }

    fun toLocalDateOnly(input: String): String = runCatching {
        val inFmt  = SimpleDateFormat("dd.MM.yyyy, HH:mm:ss", Locale(languageInteractor.currentLanguage))
        // Same fallback as above: a null parse or any exception yields the input unchanged.
        val d = inFmt.parse(input) ?: return input
        val outFmt = SimpleDateFormat("dd.MM.yyyy", Locale(languageInteractor.currentLanguage))
        outFmt.format(d)
    }.getOrElse { input }

    @SuppressLint("SimpleDateFormat")
    fun Date.toLocalTimeHHmm(
        deviceTimezone: String = TimeZone.getDefault().id, // "Asia/Almaty"
    ): String {
        // Changing a Calendar's zone keeps the same instant, so only the formatter's zone decides
        // the printed hour. An unknown zone id resolves to GMT in TimeZone.getTimeZone.
        val src = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            timeInMillis = this@toLocalTimeHHmm.time
        }

        src.timeZone = TimeZone.getTimeZone(deviceTimezone)

        val format = SimpleDateFormat("HH:mm", languageInteractor.actualLocaleForDate)
        format.timeZone = src.timeZone

        return format.format(src.time)
    }

    fun Date.toPeriodBefore(): String {
        // Units are truncated, not rounded: 90 s reads as 01 minute and 25 h as 1 day. A past
        // receiver gives negative seconds, which always take the seconds branch.
        val diffInMillis = time - Date().time
        val seconds = TimeUnit.MILLISECONDS.toSeconds(diffInMillis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillis)
        val hours = TimeUnit.MILLISECONDS.toHours(diffInMillis)
        val days = TimeUnit.MILLISECONDS.toDays(diffInMillis)

        return when {
            seconds < 60 -> {
                resourceInteractor.getStringResource(
                    com.valvonix.core.R.string.seconds,
                    seconds.toString().padStart(2, '0')
                )
            }

            minutes < 60 -> {
                resourceInteractor.getStringResource(
                    com.valvonix.core.R.string.minutes,
                    minutes.toString().padStart(2, '0')
                )
            }

            hours < 24 -> {
                resourceInteractor.getStringResource(
                    com.valvonix.core.R.string.hours,
                    hours.toString().padStart(2, '0')
                )
            }

            else -> {
                resourceInteractor.getStringResource(
                    com.valvonix.core.R.string.days,
                    days.toString()
                )
            }
        }
    }

    /**
     * 31 января
     */
    fun Date.toStringForUi(): String {
        return SimpleDateFormat(
            "d MMMM",
            languageInteractor.actualLocaleForDate
        ).format(this)
    }

    /**
     * 31 января, 2024
     */
    fun Date.toStringForUi2(): String {
        return SimpleDateFormat(
            "d MMMM, yyyy",
            languageInteractor.actualLocaleForDate
        ).format(this)
    }

    fun Date.toStringForUi3(): String {
        return SimpleDateFormat(
            "d MMM yyyy",
            languageInteractor.actualLocaleForDate
        ).format(this)
    }

    fun Date.toStringForUi4(): String {
        return SimpleDateFormat(
            "dd.MM.yyyy",
            languageInteractor.actualLocaleForDate
        ).format(this)
    }

    fun Date.toStringForUi5(): String {
        return stringInteractor.capitalizeWords(
            SimpleDateFormat(
                "d MMMM, EEEE",
                languageInteractor.actualLocaleForDate
            ).format(this)
        )
    }

    fun Date.toStringForUi6(): String {
        return SimpleDateFormat(
            "dd.MM.yyyy HH:mm:ss",
            languageInteractor.actualLocaleForDate
        ).format(this)
    }

    fun Date.toStringForUiFull(): String {
        return SimpleDateFormat("HH:mm • d MMMM • yyyy", languageInteractor.actualLocaleForDate).format(
            this
        )
    }

    fun Date.toStringForUiFull2(): String {
        return SimpleDateFormat("d MMMM yyyy HH:mm", languageInteractor.actualLocaleForDate).format(
            this
        )
    }

    const val FIRST_ENCODING_ARABIC_DIGIT = '٠' // U+0660
    const val LAST_ENCODING_ARABIC_DIGIT  = '٩' // U+0669

    const val FIRST_ENCODING_FARSI_DIGIT = '۰' // U+06F0
    const val LAST_ENCODING_FARSI_DIGIT  = '۹' // U+06F9

    /**
     * Both ranges are ten consecutive code points, mapped by offset onto '0'..'9'. For example,
     * U+0663 becomes '3'. Every other character passes through unchanged.
     */
    private fun replaceArabicLikeDigitsToAscii(value: String?): String {
        if (value == null) return ""
        val sb = StringBuilder(value.length)
        for (ch in value) {
            val code = ch.code
            when (code) {
                in FIRST_ENCODING_FARSI_DIGIT.code..LAST_ENCODING_FARSI_DIGIT.code ->
                    sb.append(('0'.code + (code - FIRST_ENCODING_FARSI_DIGIT.code)).toChar())
                in FIRST_ENCODING_ARABIC_DIGIT.code..LAST_ENCODING_ARABIC_DIGIT.code ->
                    sb.append(('0'.code + (code - FIRST_ENCODING_ARABIC_DIGIT.code)).toChar())
                else -> sb.append(ch)
            }
        }
        return sb.toString()
    }
}
