package com.valvonix.core.ext

import java.util.Locale

import kotlin.math.abs

fun Double.moneyFloatToUiString(sign: String): String {
    // Holds the whole part of the absolute value, e.g. 12 for -12.5.
    val cents = abs(this).toLong()
    val money = when {
        this == cents.toDouble() -> String.format(Locale.ROOT, "%d", cents).separateAmount(3)
        else -> {
            // For 12.5, "%.2f" of 0.5 gives "0.50", and drop(1) leaves ".50".
            val acc = String.format(Locale.ROOT, "%.2f", abs(this) - cents)
                .drop(1)
                .replace(",", ".")
            val full = String.format(Locale.ROOT, "%d", cents)
                .separateAmount(3) + acc
            full
        }
    }

    // The minus goes before the currency sign. -0.0 gets no minus.
    return "${if (this < 0) "-" else ""}${sign}${money.trim()}"
}
