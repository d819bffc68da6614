/*
 * Extension functions on String that turn free text into display amounts, dates and numbers, plus
 * casing, search and HTML helpers. The functions share no state, and every call builds its own
 * formatters and parsers.
 */
package com.valvonix.core.ext

import android.text.Html
import android.text.Spanned
import timber.log.Timber
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Pulls sign, currency and number out of free text and rebuilds them as sign, currency, then a
 * US-style number with two decimals, all after a left-to-right mark. Example: "-USD 1.234,5" gives
 * currency "USD", cleaned "-1.234,5", parsed 1234.5, result "-USD1,234.50" behind the mark.
 */
fun String.formatAmount(currency: String? = null): String {
    val input = this.trim()
    // Without an explicit currency, the text between the sign and the number is taken as the currency
    val currencyName = currency ?: input
        .trimStart { it == '+' || it == '-' }
        .takeWhile { !(it.isDigit() || listOf(',', '.', ' ', '\u00A0').contains(it)) }
        .takeIf { it.isNotBlank() }
    val cleanedInput = input
        .replace("\u00A0", "")
        .replace(" ", "")
        .replace(Regex("[^0-9+\\-.,]"), "")

    if (cleanedInput.isEmpty()) return this

    val sign = when {
        cleanedInput.startsWith("+") -> "+"
        cleanedInput.startsWith("-") -> "-"
        else -> ""
    }

    val unsignedInput = cleanedInput.removePrefix("+").removePrefix("-")

    // When a comma is present it is the decimal point, and any dots are dropped as grouping.
    // Otherwise the string is parsed as is, with a dot as the decimal point.
    val parsedValue = if (unsignedInput.contains(',')) {
        unsignedInput.replace(".", "").replace(',', '.')
    } else {
        unsignedInput.replace(",", "")
    }.toDoubleOrNull() ?: return this

    val symbols = DecimalFormatSymbols(Locale.US).apply {
        groupingSeparator = ','
        decimalSeparator = '.'
    }
    val formatter = DecimalFormat("#,##0.00", symbols)
    val formattedNumber = formatter.format(parsedValue)
    val currencySuffix = if (currencyName != null) {
        // BTC is separated from the number by a space
        if (currencyName.equals("BTC", ignoreCase = true)) {
            if (sign.isNotEmpty()) {
                "\u200E${sign}${currencyName} $formattedNumber"
            } else {
                "\u200E${currencyName} $formattedNumber"
            }
        } else {
            if (sign.isNotEmpty()) {
                 "\u200E${sign}${currencyName}$formattedNumber"
            } else {
                 "\u200E${currencyName}$formattedNumber"
            }
        }
    } else {
        if (sign.isNotEmpty()) {
            "\u200E${sign}${formattedNumber}"
        } else {
            "\u200E${formattedNumber}"
        }
    }
    return currencySuffix
}

fun String.toDateYyyyMmDd(
    locale: Locale,
    dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss"
): Date? {
    // Parses in the device's default time zone, and any failure, such as text that does not match
    // the pattern, is logged and yields null.
    val sdf = SimpleDateFormat(dateFormat, locale)
    sdf.timeZone = TimeZone.getDefault()
    return try {
        sdf.parse(this)
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

fun String.utcToDateYyyyMmDd(
    locale: Locale,
    dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss"
): Date? {
    val sdf = SimpleDateFormat(dateFormat, locale)
    // Works like toDateYyyyMmDd but reads the text as UTC, so the returned instant differs by the
    // device's offset.
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return try {
        sdf.parse(this)
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

fun String.txtDate(
    outFormat: String = "yyyy-MM-dd'T'HH:mm:ss",
    inFormat: String = "dd.MM.yyyy"
): String? {
    // Converts dd.MM.yyyy text to the output pattern, with the time fields as zeros. A
    // ParseException from unparsable text is not caught here, unlike in the two parsers above.
    val date = SimpleDateFormat(inFormat, Locale.ENGLISH).parse(this)
    if (date != null) {
        return SimpleDateFormat(outFormat, Locale.ENGLISH).format(date)
    }
    return null
}

fun String.titleCaseFirstChar(): String {
    return lowercase().replaceFirstChar { it.titlecase() }
}

fun String.indexesOf(substr: String, ignoreCase: Boolean = true): List<Int> {
    // substr is matched as plain text, and matches do not overlap: "aa" in "aaa" gives [0].
    val regex = if (ignoreCase) Regex(Regex.escape(substr), RegexOption.IGNORE_CASE) else Regex(Regex.escape(substr))
    return regex.findAll(this).map { it.range.first }.toList()
}

fun String.parseHtml(): Spanned? = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

fun String.capitalized(): String {
    // Lowercases with Locale.ROOT, so the result does not depend on the device language, then
    // uppercases only the first character.
    return lowercase(Locale.ROOT).replaceFirstChar { char ->
        char.uppercase()
    }
}

fun String.moneyUiStringToFloat(): Float {
    // Keeps only digits, commas, dots and minus, then turns commas into decimal points, so "-1
    // 234,50" becomes "-1234.50" and then -1234.5f. Text with no such characters gives 0f.
    val s1 = this.filter {
        it.isDigit() || listOf(
            ",",
            ".",
            "-"
        ).contains(it.toString())
    }.replace('\u00A0', ' ').replace(" ", "").replace(",", ".").replace("empty", "0")

    if (s1.isEmpty()) return 0f
    return s1.toFloat()
}

fun String.separateAmount(size: Int): String {
    val chars = mutableListOf<Char>()
    // Splits off the fraction, walks the integer part from its last digit and puts a no-break
    // space after every size-th digit, then reverses back. With size 3, "1234567.89" becomes "1
    // 234 567.89", using no-break spaces.
    var splitted = this.split(".")
    splitted[0].toCharArray().reversedArray().forEachIndexed { i, c ->
        if ((i + 1) % size == 0 && c != '.') {
            chars.add(c)
            chars.add('\u00A0')
        } else {
            chars.add(c)
        }
    }
    var curr = String(chars.reversed().toCharArray())
    splitted.getOrNull(1)?.let { curr += ".$it" }
    return curr
}
