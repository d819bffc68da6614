/*
 * Percentage helpers using Double arithmetic, plus a fixed-decimal formatter.
 */
package com.example.greetingonboarding.utils

import java.util.Locale
import kotlin.math.abs

object Utils {

    fun percent(number: Number, percent: Int): Double {
        return (number.toDouble() / 100) * percent
    }

    fun percentOf(from: Pair<Number, Number>, value: Number): Int {
        // The span is an absolute difference, so pair order doesn't matter; percentOf(0 to 600,
        // 450) = 75, truncated by toInt.
        return (value.toDouble() / (abs(from.first.toDouble() - from.second.toDouble()) * 0.01)).toInt()
    }

    fun percent(from: Pair<Number, Number>, percent: Int): Double {
        return (abs(from.first.toDouble() - from.second.toDouble()) * 0.01) * percent
    }

    fun decimal(cNum: Double, length: Int = 1): String {
        // Locale.US keeps a dot as the decimal separator on any device.
        return "%.${length}f".format(Locale.US, cNum)
    }
}
