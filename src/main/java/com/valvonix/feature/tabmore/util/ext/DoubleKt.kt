package com.valvonix.feature.tabmore.util.ext

import java.util.Locale
import kotlin.math.round

/**
 * Always two decimals, e.g. 3.0 gives "3.00" and 2.345 is rounded by String.format.
 */
fun Double.toMoney(): String {
    return this.format(2)
}
fun Double.format(digits: Int): String {
    // Locale.US keeps '.' as the separator whatever the device locale.
    return String.format(Locale.US, "%.${digits}f", this)
}

fun Double.formatForDisplay(): String {
    val longAmount = this.toLong()

    // toLong truncates, so for 2.5 this is 2, not 2.5; whole values print with no decimal point.
    return if (longAmount.toDouble() != this) {
        var amount = String.format(Locale.US, "%.20f", this)

        // drop trailing zeros of the fractional part
        for (index in amount.lastIndex downTo 0){
            if(amount[index] != '0'){
                amount = amount.substring(0, index+1)
                break
            }
        }

        amount
    } else {
        longAmount.toString()
    }
}

fun Double.round(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    // 1.236.round(2): 123.6 rounds to 124, giving 1.24; kotlin.math.round sends exact halves to
    // even.
    return round(this * multiplier) / multiplier
}
