/*
 * Formats money and volume amounts as display strings and parses display strings back into
 * numbers. Every toAmount-style function builds its formatter from getNumberFormat, which is a
 * currency format with the symbol blanked, a space for grouping and a dot for decimals. Each one
 * then sets the minimum and maximum fraction digits to the same count, taken from the caller or
 * from a helper. Volumes are stored as Long values scaled by 10,000. For parsing,
 * moneyUiStringToFloat strips a string down to a Double, and moneyStringToUiString passes that
 * Double to moneyFloatToUiString.
 */
package com.valvonix.core.util.ext

import android.text.Html
import android.text.Spanned
import com.valvonix.core.ext.moneyFloatToUiString
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Date
import java.util.Locale

const val FRACTION_DIGIT_COUNT = 2
const val FRACTION_DIGIT_ZERO_COUNT = 0

/**
 * Inserts a non-breaking space after every [size] digits of the integer part, counting from the right.
 */
fun String.separateAmount(size: Int): String {
    // Digits of the integer part are walked from the right, with a no-break space appended after
    // each size-th one, and then the builder is reversed. For example, "1234567.89" with size 3
    // reverses to "7654321", becomes "765 432 1", and turns back into "1 234 567". A size of 0
    // throws ArithmeticException.
    with(StringBuilder()) {
        var counter = 0
        val parts = this@separateAmount.split(".")
        parts[0].reversed().forEach { char ->
            counter++

            if (counter % size == 0 && char != '.') {
                append(char)
                append('\u00a0')
            } else {
                append(char)
            }
        }

        // The text after the first dot is appended back unchanged.
        return reverse().toString() + (parts.getOrNull(1)?.let { ".$it" } ?: "")
    }
}

/**
 * Regex.escape makes substr match literally, and findAll returns the start index of each
 * non-overlapping match, left to right.
 */
fun String.indexesOf(substr: String, ignoreCase: Boolean = true) =
    (if (ignoreCase) Regex(Regex.escape(substr), RegexOption.IGNORE_CASE) else Regex(Regex.escape(substr)))
        .findAll(this)
        .map { it.range.first }
        .toList()

/**
 * A null value formats as zero. getNumberOfFractionDigits returns 2 in both branches, so the
 * output always has two fraction digits.
 */
fun BigDecimal?.toAmount(locale: Locale = Locale.ROOT): String {
    val safeValue = this ?: BigDecimal.ZERO
    val format = getNumberFormat(locale)
    format.minimumFractionDigits = getNumberOfFractionDigits(safeValue)
    format.maximumFractionDigits = getNumberOfFractionDigits(safeValue)
    return format.format(safeValue)
}

fun BigDecimal?.toAmount(digits: Int?, locale: Locale = Locale.ROOT): String {
    val safeValue = this ?: BigDecimal.ZERO
    val format = getNumberFormat(locale)
    // A null or negative digits value falls back to the helper, while 0 is accepted and gives no
    // fraction part.
    format.minimumFractionDigits = digits?.takeIf { it >= 0 } ?: getNumberOfFractionDigits(safeValue)
    format.maximumFractionDigits = digits?.takeIf { it >= 0 } ?: getNumberOfFractionDigits(safeValue)
    return format.format(safeValue)
}

fun BigDecimal?.toAmountDigitsTwo(): String {
    val safeValue = this ?: BigDecimal.ZERO
    val format = getNumberFormat()
    format.minimumFractionDigits = 2
    format.maximumFractionDigits = 2
    return format.format(safeValue)
}

fun BigDecimal?.toAmountDigitsWithCurrency(currencySymbol: String, formatDigits: Boolean = true): String {
    val safeValue = this ?: BigDecimal.ZERO
    val format = getNumberFormat()
    if (formatDigits) {
        format.minimumFractionDigits = 2
        format.maximumFractionDigits = 2
    }
    val formattedAmount = format.format(safeValue)
    // The single character at index 0 is replaced by currencySymbol, or the one at index 1 when
    // the value is negative, so a leading minus stays first.
    val digitIndex = if (safeValue < BigDecimal.ZERO) 1 else 0
    return formattedAmount.replaceRange(digitIndex, digitIndex + 1, currencySymbol)
}

fun Long?.toAmount(digits: Int?, locale: Locale = Locale.ROOT): String {
    val safeValue = this?.let { BigDecimal.valueOf(it) } ?: BigDecimal.ZERO
    val format = getNumberFormat(locale)
    // Here digits must be above zero, so 0 falls back to the helper's two digits, unlike the
    // BigDecimal overload.
    format.minimumFractionDigits = digits?.takeIf { it > 0 } ?: getNumberOfFractionDigits(safeValue)
    format.maximumFractionDigits = digits?.takeIf { it > 0 } ?: getNumberOfFractionDigits(safeValue)
    return format.format(safeValue)
}

fun Double?.toAmount(digits: Int?, locale: Locale = Locale.ROOT): String {
    // Going through toString keeps the short decimal form, so 0.1 becomes 0.1 rather than the
    // exact binary expansion of the double.
    val safeValue = this?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO
    val format = getNumberFormat(locale)
    format.minimumFractionDigits = digits?.takeIf { it > 0 } ?: getNumberOfFractionDigits(safeValue)
    format.maximumFractionDigits = digits?.takeIf { it > 0 } ?: getNumberOfFractionDigits(safeValue)
    return format.format(safeValue)
}

/**
 * The fraction is dropped and the value divided by 10,000, so 25000 becomes 2.5. A null input
 * returns null.
 */
fun BigDecimal?.toVolumeItem() = this?.toLong()?.div(10000.0)?.toAmountWithoutDigitsOnInt()

/**
 * This is the inverse of toVolumeItem: "2.5" becomes 25000. toLong truncates past the fourth
 * decimal, and unparseable text gives null.
 */
fun String?.toVolumeBase(): Long? = this
    ?.toBigDecimalOrNull()
    ?.multiply(BigDecimal(10_000.0))
    ?.toLong()

fun Double?.toAmountWithoutDigitsOnInt(locale: Locale = Locale.ROOT): String {
    val safeValue = this?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO
    val format = getNumberFormat(locale)
    // A whole value gets no fraction digits, so 3.0 becomes "3", while 3.25 keeps two.
    format.minimumFractionDigits = getNumberOfFractionWithoutDigits(safeValue)
    format.maximumFractionDigits = getNumberOfFractionWithoutDigits(safeValue)
    return format.format(safeValue)
}

fun labelAmount(value: BigDecimal, locale: Locale = Locale.ROOT): String {
    val format = getNumberFormat(locale)
    format.minimumFractionDigits = getNumberOfFractionDigits(value)
    format.maximumFractionDigits = getNumberOfFractionDigits(value)
    return format.format(value)
}

@JvmName("labelAmountOf")
fun BigDecimal.labelAmount(locale: Locale = Locale.ROOT): String = labelAmount(this, locale)

fun String.parseHtml(): Spanned? = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)

fun isEven(n: Int): Boolean = n % 2 == 0

/**
 * Currency format without a currency symbol, with a space as grouping separator and a dot as decimal separator.
 */
fun getNumberFormat(locale: Locale = Locale.ROOT): NumberFormat =
    NumberFormat.getCurrencyInstance(locale).apply {
        (this as? DecimalFormat)?.let { formatter ->
            val decimalFormatSymbols = formatter.decimalFormatSymbols

            // If the instance is not a DecimalFormat, the cast yields null and the locale's
            // default symbols stay.
            decimalFormatSymbols.currencySymbol = ""
            decimalFormatSymbols.groupingSeparator = ' '
            // Currency formats read monetaryDecimalSeparator, not decimalSeparator.
            decimalFormatSymbols.monetaryDecimalSeparator = '.'

            formatter.decimalFormatSymbols = decimalFormatSymbols
        }
    }

fun getNumberOfFractionDigits(value: BigDecimal): Int {
    return when {
        // Both branches give FRACTION_DIGIT_COUNT.
        value.isIntegerValue() -> FRACTION_DIGIT_COUNT
        else -> FRACTION_DIGIT_COUNT
    }
}

fun getNumberOfFractionWithoutDigits(value: BigDecimal): Int {
    return when {
        value.isIntegerValue() -> 0
        else -> 2
    }
}

fun BigDecimal.isIntegerValue(): Boolean {
    // Zero is handled first. Otherwise trailing zeros are stripped, so 5.00 becomes 5 with scale 0
    // and returns true, while 5.10 becomes 5.1 with scale 1 and returns false.
    return signum() == 0 || scale() <= 0 || stripTrailingZeros().scale() <= 0
}

fun formBalanceForUi(
    balance: BigDecimal?,
    sign: String,
    createdAt: Date? = null,
    startBalance: BigDecimal? = null
): String {
    val now = Date()

    // A wallet counts as new when it was created at most 300,000 ms ago and its balance truncates
    // to 0. For example, a balance of 0.40 two minutes after creation shows startBalance.
    val isNewWallet =
        createdAt != null && balance != null && startBalance != null
                && now.time - createdAt.time <= 300_000L && balance.toLong() == 0L

    val output = when {
        isNewWallet -> startBalance
        else -> balance
    }.toString()

    return output.moneyStringToUiString(sign)
}

fun String.moneyStringToUiString(sign: String): String {
    // Going through Double keeps cents for amounts up to some ten thousand billion.
    val fixedDoubleString = moneyUiStringToFloat()
    return fixedDoubleString.moneyFloatToUiString(sign)
}

fun String.moneyUiStringToFloat(): Double {
    val chars = listOf(",", ".", "-")
    var result = filter {
        Character.isDigit(it) || chars.contains(it.toString())
    }

    result = result.replace('\u00a0', ' ')
    result = result.replace(" ", "")
    // Both separators in one string, as in "1,234.5", give two dots, and toDouble then throws
    // NumberFormatException.
    result = result.replace(",", ".")
    result = result.replace("empty", "0")

    // Input with no numeric characters at all returns 0.0.
    return if (result.isEmpty()) {
        0.0
    } else {
        result.toDouble()
    }
}

fun String.priceToFloat(): Float {
    // Float keeps about seven significant digits, so 1234567.89 loses its cents.
    return this.moneyUiStringToFloat().toFloat()
}

fun String.titleCaseFirstChar(): String {
    // lowercase() is locale-independent, and the first character gets its titlecase form, so
    // "hELLO" becomes "Hello".
    val lowercasedString = lowercase()

    return if (lowercasedString.isNotEmpty()) {
        lowercasedString[0].titlecase() + lowercasedString.substring(1)
    } else {
        lowercasedString
    }
}
