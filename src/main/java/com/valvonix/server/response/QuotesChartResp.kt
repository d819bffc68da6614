/*
 * Chart response of nullable Double and Long lists plus a String s, each bound to the same
 * one-letter JSON key; Gson leaves any absent key null.
 */
package com.valvonix.server.response

import com.google.gson.annotations.SerializedName

data class QuotesChartResp(
    @SerializedName("c") val c: List<Double>?,
    @SerializedName("h") val h: List<Double>?,
    @SerializedName("l") val l: List<Double>?,
    @SerializedName("o") val o: List<Double>?,
    @SerializedName("s") val s: String?,
    @SerializedName("t") val t: List<Long>?,
    @SerializedName("v") val v: List<Long>?
)
