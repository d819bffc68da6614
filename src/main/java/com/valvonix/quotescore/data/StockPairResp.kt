/*
 * Gson maps one instrument's quote fields. The JSON key change_percent becomes changePercent, the
 * other keys match their field names, and every field is nullable.
 */
package com.valvonix.quotescore.data

import com.google.gson.annotations.SerializedName

data class StockPairResp(
    @SerializedName("ask")
    val ask: Double?,
    @SerializedName("bid")
    val bid: Double?,
    @SerializedName("change")
    val change: Double?,
    @SerializedName("change_percent")
    val changePercent: Double?,
    @SerializedName("da")
    val da: Int?,
    @SerializedName("db")
    val db: Int?,
    @SerializedName("digits")
    val digits: Int?,
    @SerializedName("high")
    val high: Double?,
    @SerializedName("low")
    val low: Double?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("spread")
    val spread: Double?
){
    /**
     * Replaces the generated data class toString with a short form showing only name, ask, bid and
     * spread, where a null value prints as the text null.
     */
    override fun toString(): String {
        return "name = ${name},  ask = ${ask},  bid = ${bid},  spread = ${spread}"
    }
}
