/*
 * Helpers for dates typed as "dd.MM.yyyy" text: they reformat and parse such strings, check a
 * birth date and a document issue date against each other and against today, open a date picker
 * seeded from a field's partial text, and reshape digits as the user types. showDialogDate and
 * setDateTextWatcher both write back into the EditText through updateWithIndex, and toDate does
 * the parsing for the birth/issue check. Every parse builds a new SimpleDateFormat.
 */
package com.valvonix.util.utils

import android.app.DatePickerDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.valvonix.R
import com.valvonix.ui.views.CustomTIL
import com.valvonix.util.concatString
import com.valvonix.util.getDigitArray
import com.valvonix.util.isInputCorrect
import com.valvonix.util.updateWithIndex
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

const val DATE_FORMAT = "dd.MM.yyyy"
/**
 * Parses the receiver as DATE_FORMAT and prints it in the given format, so "05.03.2020" becomes
 * "2020.03.05". Unlike toDate, a ParseException from unreadable text is not caught here.
 */
fun String.goFormatDate(format: String = "yyyy.MM.dd"): String? {
    val dateBirthSdf = SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH)
    val date = dateBirthSdf.parse(this@goFormatDate)
    val sdf = SimpleDateFormat(format, Locale.ENGLISH)
    return date?.let { sdf.format(it) }
}

fun checkDateBirthAndIssueOnError(
    context: Context,
    issueDateStuff: CustomTIL,
    birthDateStuff: CustomTIL
): Boolean {
    // Returns true when at least one error was set, and false when the birth date is empty or does
    // not parse.
    return (birthDateStuff.editText?.text?.toString()?.toDate(DATE_FORMAT))?.let { birthDate ->
        val issueDate =
            issueDateStuff.editText?.text.toString().toDate(DATE_FORMAT)?.time ?: 0L
        val birthDateLong = birthDate.time
        val nowDateLong: Long = Calendar.getInstance(TimeZone.getDefault(), Locale.ROOT).time.time
        val nowDate18YearsLong = Calendar.getInstance(TimeZone.getDefault(), Locale.ROOT)
            .apply { add(Calendar.YEAR, -18) }.time!!.time
        val isBirthBeforeIssue = issueDate < birthDateLong
        val isIssueAfterNow = issueDate > nowDateLong
        // True when the birth instant is later than the same moment 18 years ago, that is, when
        // the person is younger than 18.
        val isThan18 = birthDateLong > nowDate18YearsLong
        if (isIssueAfterNow) {
            issueDateStuff.setErr(context.getString(R.string.err_issue_document_date_must_be_after_today))
        }
        if (isThan18) {
            birthDateStuff.setErr(context.getString(R.string.err_birth_you_must_be_at_least_18))
        }
        // Both this check and the future-date check write to the issue field, and this one runs
        // last.
        if (isBirthBeforeIssue) {
            issueDateStuff.setErr(context.getString(R.string.err_issue_document_issuance_date_most_be_after_birth))
        }
        isBirthBeforeIssue || isIssueAfterNow || isThan18
    } ?: false
}

fun showDialogDate(et: EditText) {
    val calendar = Calendar.getInstance(TimeZone.getDefault())
    val splitList = et.text.split(".").toMutableList()
    // Pads the list to three parts so that day, month and year all exist; "12" becomes ["12", "",
    // ""] and then "12.<current month>.<current year>".
    while (splitList.size <= 2) {
        splitList.add("")
    }
    // A part shorter than its full width (2, 2 or 4) is replaced with today's value, and any part
    // past index 2 is kept as it is.
    val result = splitList.mapIndexed { index, s ->
        when {
            index == 0 && s.length < 2 -> {
                var day = calendar.get(Calendar.DAY_OF_MONTH)
                if (day > 31) day = 31
                if (day < 10) "0$day" else day.toString()
            }
            index == 1 && s.length < 2 -> {
                // Calendar.MONTH counts from zero, hence the +1.
                var month = calendar.get(Calendar.MONTH)
                month += 1
                if (month > 12) month = 12
                if (month < 10) "0$month" else month.toString()
            }
            index == 2 && s.length < 4 -> {
                val year = calendar.get(Calendar.YEAR)
                year.toString()
            }
            else -> s
        }
    }.joinToString(".")
    try {
        // If parsing gives null, the method returns without showing a dialog; if it throws a
        // ParseException, the catch below also shows nothing.
        SimpleDateFormat(DATE_FORMAT, Locale.ROOT).parse(result)?.apply {
            calendar.time = this@apply
        } ?: return
        DatePickerDialog(
            et.context,
            { _, year, month, dayOfMonth ->
                val day = if (dayOfMonth < 10) "0$dayOfMonth" else dayOfMonth.toString()
                // The picker's month is zero-based; day 5 with month 2 is written as
                // "05.03.<year>".
                val month1month = month + 1
                val month1 = if (month1month < 10) "0$month1month" else month1month.toString()
                val newString = "$day.$month1.$year"
                et.updateWithIndex(newString, newString.lastIndex, 0)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    } catch (e: ParseException) {
        // ignore it
    }
}

/**
 * Returns null instead of throwing when the text does not match the format; the parsed instant is
 * returned through the Calendar without change.
 */
fun String.toDate(format: String): Date? {
    val calendar = Calendar.getInstance(TimeZone.getDefault())
    return try {
        SimpleDateFormat(format, Locale.ROOT).parse(this)?.run {
            calendar.time = this
            calendar.time
        }
    } catch (e: ParseException) {
        // ignore it
        null
    }
}

/**
 * Attaches a watcher that pads an out-of-range day or month with a leading zero, reshapes the
 * digits otherwise, and reports each final text to call.
 */
fun EditText.setDateTextWatcher(call: ((String) -> Unit)? = null) {
    val CARD_DATE_TOTAL_SYMBOLS = DATE_FORMAT
    val CARD_DATE_TOTAL_DIGITS = 8
    val CARD_DATE_DIVIDER_MODULO = 3 // means divider position is every 3rd symbol beginning with 1
    val CARD_DATE_DIVIDER_POSITION = CARD_DATE_DIVIDER_MODULO - 1 // zero-based index of the divider within each 3-symbol group
    val CARD_DATE_DIVIDER = '.'

    val indicesMonthStart = 3
    val indicesMonthEnd = 4

    val indicesDaysStart = 0
    val indicesDaysEnd = 1

    this.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            var add = count
            var fixed: String? = null

            // A non-digit in the day or month slice, such as "1.", throws NumberFormatException;
            // it is logged, fixed stays null, and the finally block still runs.
            try {
                when {
                    // Runs when the text reaches five characters: "12.13" becomes "12.013", so the
                    // first month digit is zero-padded and the extra digit is left for the next
                    // pass.
                    s.indices.last == indicesMonthEnd && s.substring(indicesMonthStart..indicesMonthEnd).toInt() > 12 -> {
                        fixed = s.removeRange(indicesMonthStart, indicesMonthEnd + 1).toString() +
                                "0${s.substring(indicesMonthStart..indicesMonthEnd)}"
                        add += 1
                    }
                    // Runs when the text reaches two characters: "45" becomes "045".
                    s.indices.last == indicesDaysEnd && s.substring(indicesDaysStart..indicesDaysEnd).toInt() > 31 -> {
                        fixed = "0$s"
                        add += 1
                    }
                    else -> {
                    }
                }
            } catch (e: NumberFormatException) {
                Timber.e("setDateTextWatcher: %s", e.message)
            } finally {
                // the mask is reapplied only when no corrected text is going to be set
                if (fixed == null &&
                    !isInputCorrect(s, CARD_DATE_TOTAL_SYMBOLS, CARD_DATE_DIVIDER_MODULO, CARD_DATE_DIVIDER)
                ) {
                    // The cursor index given is start + add, and before is the length of the
                    // replaced span.
                    updateWithIndex(
                        concatString(
                            getDigitArray(s, CARD_DATE_TOTAL_DIGITS),
                            CARD_DATE_DIVIDER_POSITION,
                            CARD_DATE_DIVIDER,
                            CARD_DATE_TOTAL_SYMBOLS
                        ), start + add, before
                    )
                }
            }

            // setText replaces the whole text and fires this watcher again with the new text.
            if (fixed != null) {
                val newText = fixed.dropLast(1)
                val newTextLenght =
                    if (newText.length > CARD_DATE_TOTAL_SYMBOLS.length) newText else null
                setText(newTextLenght ?: fixed, TextView.BufferType.EDITABLE)
            }
        }

        override fun afterTextChanged(s: Editable) {
            // Called after every change, including the ones caused by setText and updateWithIndex
            // above.
            call?.invoke(s.toString())
        }
    })
}
