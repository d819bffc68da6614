/*
 * Converts date strings between the dd.MM.yyyy form shown to users and the yyyy-MM-dd'T'HH:mm:ss
 * form. It also validates birth and document-issue dates entered in two CustomTIL fields, and
 * helps users enter dates into an EditText. Entry takes two paths: setDateTextWatcher reshapes
 * typed text toward the dd.MM.yyyy mask as the user types, and showDialogDate prefills a
 * DatePickerDialog from the current text and writes the picked date back in the same mask. The
 * parsing helpers return null on unparseable input, except txtDate, which lets ParseException
 * reach its caller.
 */
package com.valvonix.feature.common.util

import android.app.DatePickerDialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.valvonix.feature.common.R
import com.valvonix.feature.common.presentation.ui.view.CustomTIL
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val DATE_FORMAT = "dd.MM.yyyy"

const val DATE_FORMAT_ISSUE = "yyyy-MM-dd'T'HH:mm:ss"

/**
 * Reads the string as yyyy-MM-dd'T'HH:mm:ss and writes it out in format, so "2020-03-05T10:00:00"
 * gives "05.03.2020"; parse(String) ignores text after the seconds.
 */
fun String.goFormatDateDdMmYyyy(format: String = DATE_FORMAT): String? = this.let {
  try {
    SimpleDateFormat(DATE_FORMAT_ISSUE, Locale.ENGLISH).parse(it)?.let { parsedDate ->
      SimpleDateFormat(format, Locale.ENGLISH).format(parsedDate)
    }
  } catch (e: ParseException) {
    null
  }
}

fun Date.toTxtDate(format: String = DATE_FORMAT): String =
  SimpleDateFormat(format, Locale.ENGLISH).format(this)

/**
 * By default converts the other way, from dd.MM.yyyy to yyyy-MM-dd'T'HH:mm:ss, so "05.03.2020"
 * becomes "2020-03-05T00:00:00"; malformed input throws ParseException.
 */
@Throws(ParseException::class)
fun String.txtDate(
  outFormat: String = DATE_FORMAT_ISSUE, inFormat: String = DATE_FORMAT
): String? =
  SimpleDateFormat(inFormat, Locale.ENGLISH).parse(this)?.let { date ->
    SimpleDateFormat(outFormat, Locale.ENGLISH).format(date)
  }

fun Date.toStringByFormat(format: String = DATE_FORMAT) {
  SimpleDateFormat(format, Locale.ENGLISH).format(this)
}

/**
 * Parses with the device locale and time zone and turns any exception, not only ParseException,
 * into null.
 */
fun String.toDateYyyyMmDd(): Date? = this.let {
  SimpleDateFormat(DATE_FORMAT_ISSUE, Locale.getDefault()).apply {
    timeZone = TimeZone.getDefault()
  }.let { format ->
    try {
      format.parse(it)
    } catch (e: Exception) {
      null
    }
  }
}

/**
 * Returns true when at least one of three rules fails, and sets the matching error on each failing
 * field: the issue date is after now, the birth date is less than 18 years before now, or the
 * issue date is before the birth date. It returns false without setting any error when the birth
 * date cannot be parsed. An empty or unparseable issue date counts as 0L, so any birth date after
 * 1 January 1970 makes the issue-before-birth rule fire.
 */
fun checkDateBirthAndIssueOnError(
  context: Context, issueDateStuff: CustomTIL, birthDateStuff: CustomTIL
): Boolean {
  var dateBirth = 0L
  var dateIssue = 0L
  var currentDate = 0L
  var dateBefore18 = 0L
  var checkError = false

  birthDateStuff.editText?.text ?: return false
  dateBirth = "${birthDateStuff.editText?.text}".toDate(DATE_FORMAT)?.time ?: return false

  dateIssue = "${issueDateStuff.editText?.text}".toDate(DATE_FORMAT)?.time ?: 0L

  currentDate = Calendar.getInstance(TimeZone.getDefault(), Locale.ROOT).time.time

  // Moves a fresh calendar back 18 years from now; a birth date later than this instant means the
  // person is under 18.
  Calendar.getInstance(TimeZone.getDefault(), Locale.ROOT).run {
    add(Calendar.YEAR, -18)
    dateBefore18 = time.time
  }

  val before = dateIssue < dateBirth
  val afterCurrentDate = dateIssue > currentDate
  val after18year = dateBirth > dateBefore18

  if (afterCurrentDate) {
    issueDateStuff.setErr(context.getString(R.string.err_issue_document_date_must_be_after_today))
  }
  if (after18year) {
    birthDateStuff.setErr(context.getString(R.string.err_birth_you_must_be_at_least_18))
  }
  if (before) {
    issueDateStuff.setErr(context.getString(R.string.err_issue_document_issuance_date_most_be_after_birth))
  }

  checkError = before || afterCurrentDate || after18year

  return checkError
}

/**
 * Parses in the default time zone with Locale.ROOT; passing the result through the calendar keeps
 * the same instant, and a ParseException yields null.
 */
fun String.toDate(format: String): Date? {
  val calendar = Calendar.getInstance(TimeZone.getDefault())
  val resultDate: Date? = try {
    SimpleDateFormat(format, Locale.ROOT).parse(this)?.let { date ->
      calendar.timeInMillis = date.time
      calendar.time
    }
  } catch (e: ParseException) {
    null
  }
  return resultDate
}

/**
 * Installs a watcher that keeps the field in the dd.MM.yyyy mask and passes each final text to
 * call.
 */
fun EditText.setDateTextWatcher(call: ((String) -> Unit)? = null) {
  addTextChangedListener(object : TextWatcher {
    private val CARD_DATE_TOTAL_SYMBOLS = "dd.MM.yyyy" // mask of the dd.MM.yyyy format
    private val CARD_DATE_TOTAL_DIGITS = 8 // maximum digits in dd.MM.yyyy format
    private val CARD_DATE_DIVIDER_MODULO = 3 // means divider position is every 3rd symbol beginning with 1
    private val CARD_DATE_DIVIDER_POSITION = CARD_DATE_DIVIDER_MODULO - 1 // means divider position is every 2nd symbol beginning with 0
    private val CARD_DATE_DIVIDER = '.' // number divider

    private val indicesDaysStart = 0
    private val indicesDaysEnd = 1
    private val indicesMonthStart = 3
    private val indicesMonthEnd = 4

    override fun afterTextChanged(s: Editable) {
      call?.invoke(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    // An over-range two-digit month or day gets a leading zero and is written back, so "12.13"
    // becomes "12.013" and "32" becomes "032". Otherwise, when isInputCorrect rejects the text,
    // the text is rebuilt from at most eight digits with a dot at every third position and written
    // back through updateWithIndex, with the cursor at start + count. A non-numeric day or month
    // pair raises NumberFormatException, which is logged and sent down the rebuild path.
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      var count = count
      var s: CharSequence? = s
      var isError = true
      try {
        when {
          s!!.indices.last == indicesMonthEnd && s
            .subSequence(indicesMonthStart, indicesMonthEnd + 1)
            .toString().toInt() > 12 -> {
            s = StringBuilder(s!!.removeRange(indicesMonthStart, indicesMonthEnd + 1))
              .append("0" + s!!.subSequence(indicesMonthStart, indicesMonthEnd + 1)).also {
                count++
                isError = false
              }
          }
          s!!.indices.last == indicesDaysEnd && s
            .subSequence(indicesDaysStart, indicesDaysEnd + 1)
            .toString().toInt() > 31 -> {
            s = "0$s".also {
              count++
              isError = false
            }
          }
          else -> {}
        }
      } catch (e: NumberFormatException) {
        Timber.e("setDateTextWatcher: %s", e.message)
        isError = true
      } finally {
        if (isError) {
          if (!isInputCorrect(
              s!!, CARD_DATE_TOTAL_SYMBOLS, CARD_DATE_DIVIDER_MODULO, CARD_DATE_DIVIDER
            )
          ) {
            val truncatedString = concatString(
              s!!.getDigitArray(CARD_DATE_TOTAL_DIGITS),
              CARD_DATE_DIVIDER_POSITION,
              CARD_DATE_DIVIDER,
              CARD_DATE_TOTAL_SYMBOLS
            )
            this@setDateTextWatcher.updateWithIndex(truncatedString, start + count, before)
          }
        } else {
          // The last character is dropped only when even the shortened text is longer than the
          // ten-character mask; setText runs onTextChanged again on the new text.
          val removeLastSymbol = s!!.removeRange(s.lastIndex, s.length)
          setText(removeLastSymbol.takeIf { it.length > CARD_DATE_TOTAL_SYMBOLS.length } ?: s,
            TextView.BufferType.EDITABLE
          )
        }
      }
    }
  })
}

/**
 * Builds a start date from the field and fills any missing or short day, month or year part with
 * today's value, zero-padded to two digits, so "07" gives "07.<this month>.<this year>". If the
 * result still fails to parse, no dialog appears.
 */
fun showDialogDate(et: EditText) {
  val calendar = Calendar.getInstance(TimeZone.getDefault())

  val textDate = et.text.split(".").toMutableList().apply {
    while (size < 3) {
      add("")
    }
  }.mapIndexed { index, text ->
    when {
      index == 0 && text.length < 2 -> calendar.get(Calendar.DAY_OF_MONTH).let {
        if (it > 31) 31 else it
      }.run { if (this < 10) "0$this" else "$this" }
      index == 1 && text.length < 2 -> (calendar.get(Calendar.MONTH) + 1).let {
        if (it > 12) 12 else it
      }.run { if (this < 10) "0$this" else "$this" }
      index == 2 && text.length < 4 -> calendar.get(Calendar.YEAR).toString()
      else -> text
    }
  }.joinToString(".")

  try {
    SimpleDateFormat(DATE_FORMAT, Locale.ROOT).parse(textDate)?.let {
      calendar.time = it

      // DatePickerDialog reports a zero-based month, hence month + 1; picking 3 February 2001
      // writes "03.02.2001" and passes its last index as the cursor position.
      DatePickerDialog(et.context, { v, year, month, dayOfMonth ->
        val days = if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"
        val mounts = (month + 1).let { mounth -> if (mounth < 10) "0${month + 1}" else "${month + 1}" }
        val yearUpl = "$year"
        "$days.$mounts.$yearUpl".let {
          et.updateWithIndex(it, it.lastIndex, 0)
        }
      }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
      ).show()
    }
  } catch (e: ParseException) {
  }
}
