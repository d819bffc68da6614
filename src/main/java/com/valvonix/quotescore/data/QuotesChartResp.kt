/*
 * Gson maps the single-letter JSON keys onto fields of the same names. All fields are nullable
 * because an absent key leaves null, and t holds Long values rather than Date.
 */
package com.valvonix.quotescore.data

import com.google.gson.annotations.SerializedName

data class QuotesChartResp(

    @SerializedName("c")
    val c: List<Double>?,
    @SerializedName("h")
    val h: List<Double>?,
    @SerializedName("l")
    val l: List<Double>?,
    @SerializedName("o")
    val o: List<Double>?,
    @SerializedName("s")
    val s: String?,
    @SerializedName("t")
    val t: List<Long>?,
    @SerializedName("v")
    val v: List<Long>?
) {
}
