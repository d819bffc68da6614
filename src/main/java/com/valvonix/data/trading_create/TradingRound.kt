/*
 * Named ways to turn a Double into text. Gson maps the lowercase JSON names onto the constants,
 * and each constant supplies its own round.
 */
package com.valvonix.data.trading_create

import com.valvonix.ext.decimal
import com.google.gson.annotations.SerializedName

enum class TradingRound {
    @SerializedName("ceil")
    CEIL {
        override fun round(value: Double): String {
            return value.decimal(0)
        }
    },
    @SerializedName("float_two")
    FLOAT_TWO {
        override fun round(value: Double): String {
            return value.decimal(2)
        }
    },
    @SerializedName("float")
    FLOAT {
        override fun round(value: Double): String {
            // Uses Kotlin's default Double-to-string conversion, so no fixed number of digits is
            // applied.
            return value.toString()
        }
    };

    abstract fun round(value: Double): String
}
