package com.valvonix.feature.tabmore.core.ext

import java.util.Locale

// Whole values are printed without a fraction, others with trailing zeros trimmed.
internal fun Double.formatForDisplay(): String {
    // A fractional part makes toLong() differ from the value: 2.5 prints "2.5", 3.0 prints "3".
    return if (toLong().toDouble() != this) {
        val s = String.format(Locale.US, "%.20f", this)
        for (i in s.indices.reversed()) {
            if (s[i] != '0') return s.substring(0, i + 1)
        }
        ""
    } else {
        this.toLong().toString()
    }
}

internal fun Double.toMoney(): String {
    return format(2)
}

internal fun Double.format(digits: Int): String {
    return String.format(Locale.US, "%.${digits}f", this)
}

internal fun Double.round(decimals: Int): Double {
    var multiplier = 1.0
    // The multiplier is 10^decimals, e.g. 1.234 with 2 gives rint(123.4) / 100 = 1.23.
    repeat(decimals) { multiplier *= 10 }
    return Math.rint(this * multiplier) / multiplier
}
