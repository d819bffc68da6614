/*
 * Converts date text between fixed patterns and `Date` values, and supports typing dates into an
 * `EditText`. The parsing helpers return null on failure, except `txtDate`, which lets a
 * `ParseException` reach the caller. `showDialogDate` fills in a partial "dd.MM.yyyy" entry from
 * today's date, opens a `DatePickerDialog` at that date and writes the chosen date back through
 * `updateWithIndex`. `setDateTextWatcher` pads an out-of-range day or month with a leading zero.
 * It also rebuilds text that `isInputCorrect` rejects, and reports every change to an optional
 * callback.
 */
package com.valvonix.core.util

import android.app.DatePickerDialog
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

/**
 * This pattern has no zone field, so the zone set on the formatter decides which instant the
 * fields mean.
 */
const val DATE_FORMAT_ISSUE = "yyyy-MM-dd'T'HH:mm:ss"
const val DATE_FORMAT = "dd.MM.yyyy"
const val DATE_FORMAT_WITH_TIME = "dd.MM.yyyy HH:mm:ss"

/**
 * Parses in the device's default zone and locale; any exception, not only `ParseException`, is
 * logged and yields null.
 */
fun String.toDateYyyyMmDd(dateFormat: String = DATE_FORMAT_ISSUE): Date? {
    val toFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
        .apply { timeZone = TimeZone.getDefault() }
    return try {
        toFormat.parse(this)
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

/**
 * The fields are read as UTC, so "2024-03-05T00:00:00" means midnight UTC, which may show as
 * another hour or day when formatted locally.
 */
fun String.utcToDateYyyyMmDd(dateFormat: String = DATE_FORMAT_ISSUE): Date? {
    val toFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
    return try {
        toFormat.parse(this)
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

/**
 * With the defaults, "05.03.2024" becomes "2024-03-05T00:00:00".
 */
fun String.txtDate(
    outFormat: String = DATE_FORMAT_ISSUE,
    inFormat: String = DATE_FORMAT
): String? {
    return SimpleDateFormat(inFormat, Locale.ENGLISH)
        .parse(this)?.let { SimpleDateFormat(outFormat, Locale.ENGLISH).format(it) }
}

/**
 * Accepts only `DATE_FORMAT_ISSUE` input: "2024-03-05T10:20:30" becomes "05.03.2024", and
 * unparseable text gives null.
 */
fun String.goFormatDateDdMmYyyy(format: String = DATE_FORMAT): String? {
    return try {
        SimpleDateFormat(DATE_FORMAT_ISSUE, Locale.ENGLISH)
            .parse(this)?.let { val date = SimpleDateFormat(format, Locale.ENGLISH).format(it)
            date }
    } catch (e: ParseException) {
        null
    }
}

/**
 * `Locale.ENGLISH` keeps any month or day names in custom patterns English whatever the device
 * locale.
 */
fun Date.toTxtDate(format: String = DATE_FORMAT): String? = SimpleDateFormat(format, Locale.ENGLISH).format(this)

fun Date.toStringByFormat(format: String = "dd.MM.yyyy"): String {
    val formatter = SimpleDateFormat(format, Locale.ENGLISH)
    return formatter.format(this)
}

/**
 * Unparseable field text ends the method at the catch below, so no dialog is shown.
 */
fun showDialogDate(et: EditText) {
    val todayTime = Calendar.getInstance(TimeZone.getDefault())
    val dateString = et.text.let {
        val dateList = it.split(".").toMutableList()
        // Pads to three parts so that the day, month and year positions are each checked below.
        while (dateList.size < 3) {
            dateList.add("")
        }
        dateList.mapIndexed { index, pS ->
            var s = pS
            // A day shorter than two characters is replaced, not padded: "7.03.2024" takes today's
            // day instead of 7.
            if (index == 0 && s.length < 2) { // Day
                val ins = todayTime.get(Calendar.DAY_OF_MONTH).let {
                    if (it > 31) 31 else it
                }
                s = if (ins < 10) {
                    "0$ins"
                } else {
                    ins.toString()
                }
            } else if (index == 1 && s.length < 2) { // month
                val ins = (todayTime.get(Calendar.MONTH) + 1) // !!! calendar.get(Calendar.MONTH => 0 .. 11)
                    .let {
                        if (it > 12) 12 else it
                    }
                s = if (ins < 10) {
                    "0$ins"
                } else {
                    ins.toString()
                }
            } else if (index == 2 && s.length < 4) { // year
                val ins = todayTime.get(Calendar.YEAR)
                s = ins.toString()
            }
            s
        }.joinToString(".")
    }

    try {
        val date = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).parse(dateString)
        if (date != null) {
            // Seeds the picker with the parsed date; the picker takes a 0-based month, matching
            // `Calendar.MONTH`.
            todayTime.time = date
            DatePickerDialog(
                et.context,
                { _, year, monthOfYear, dayOfMonth ->
                    val dateString2 =
                        (if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth).toString() + "." +
                                (if (monthOfYear + 1 < 10) "0${monthOfYear + 1}" else monthOfYear + 1).toString() + "." +
                                year
                    // Picking 5 March 2024 gives `monthOfYear` 2 and writes "05.03.2024", passing
                    // its last index.
                    et.updateWithIndex(dateString2, dateString2.lastIndex, 0)
                },
                todayTime.get(Calendar.YEAR),
                todayTime.get(Calendar.MONTH),
                todayTime.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
    } catch (e: ParseException) {
    }
}

/**
 * The parsed `Date` is routed through a default-zone `Calendar` and returned from it; unparseable
 * text gives null.
 */
fun String.toDate(format: String): Date? {
    val todayTime = Calendar.getInstance(TimeZone.getDefault())
    return try {
        val date = SimpleDateFormat(format, Locale.ROOT).parse(this) ?: return null
        todayTime.time = date
        todayTime.time
    } catch (e: java.text.ParseException) {
        null
    }
}

fun EditText.setDateTextWatcher(call: ((String) -> Unit)? = null) {
    addTextChangedListener(object : TextWatcher {
        private var indicesDaysStart = 0
        private val CARD_DATE_TOTAL_SYMBOLS = "dd.MM.yyyy" // date pattern
        private val CARD_DATE_TOTAL_DIGITS = 8 // max numbers of digits in pattern: DDMMYYYY
        private val CARD_DATE_DIVIDER_MODULO = 3
        private val CARD_DATE_DIVIDER_POSITION = CARD_DATE_DIVIDER_MODULO - 1 // means divider position is every 3rd symbol beginning with 1
        private val CARD_DATE_DIVIDER = '.'
        private val indicesMonthStart = 3
        private val indicesMonthEnd = 4
        private val indicesDaysEnd = 1

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            var extra = 0
            // pad a month over 12 or a day over 31 with a leading zero
            val newS: CharSequence? = if (s.indices.last == indicesMonthEnd &&
                try {
                    s.subSequence(indicesMonthStart, indicesMonthEnd + 1).toString().toInt() > 12
                } catch (e: NumberFormatException) {
                    Timber.e("setDateTextWatcher: %s", e.message)
                    false
                }
            ) {
                extra++
                StringBuilder(s.removeRange(indicesMonthStart, indicesMonthEnd + 1)).append("0" + s.subSequence(indicesMonthStart, indicesMonthEnd + 1))
            } else {
                // Two characters over 31, such as "45", become "045".
                if (s.indices.last == indicesDaysEnd &&
                    try {
                        s.subSequence(indicesDaysStart, indicesDaysEnd + 1).toString().toInt() > 31
                    } catch (e: NumberFormatException) {
                        Timber.e("setDateTextWatcher: %s", e.message)
                        false
                    }
                ) {
                    extra++
                    "0$s"
                } else {
                    null
                }
            }
            // run correction
            newS?.let {
                // The last character is dropped only when the rest still exceeds ten characters,
                // so "12.013" is set whole. `setText` runs this watcher again on the new text, so
                // the return ends this pass.
                setText(
                    with(it.removeRange(it.lastIndex, it.length)) {
                        if (this.length > CARD_DATE_TOTAL_SYMBOLS.length)
                            this
                        else
                            it
                    },
                    TextView.BufferType.EDITABLE
                )
                return
            }
            // Text rejected by `isInputCorrect` is rebuilt from at most eight digits with '.'
            // dividers. By the `TextWatcher` contract, `start + count` is the index just past the
            // newly typed characters.
            if (!isInputCorrect(s, CARD_DATE_TOTAL_SYMBOLS, CARD_DATE_DIVIDER_MODULO, CARD_DATE_DIVIDER)) {
                val newS2 = concatString(
                    getDigitArray(s, CARD_DATE_TOTAL_DIGITS),
                    CARD_DATE_DIVIDER_POSITION,
                    CARD_DATE_DIVIDER,
                    CARD_DATE_TOTAL_SYMBOLS
                )
                updateWithIndex(newS2, start + count + extra, before)
            }
        }

        override fun afterTextChanged(s: Editable) {
            // The callback receives the full text after each edit, including edits made by the
            // corrections above.
            call?.invoke(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    })
}
