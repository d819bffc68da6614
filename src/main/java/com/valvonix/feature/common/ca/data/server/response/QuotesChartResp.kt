/*
 * Holds chart series read from single-letter JSON keys; every field is nullable, so a key missing
 * from the response leaves that field null.
 */
package com.valvonix.feature.common.ca.data.server.response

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
    val v: List<Long>?,
)
