/*
 * Gson maps one entry of the symbols list in QuotesFullResp. Each field is nullable, so a key
 * missing from the JSON leaves that field null.
 */
package com.valvonix.quotescore.data

import com.google.gson.annotations.SerializedName

data class SymbolResp(
    @SerializedName("ask")
    val ask: Double?,
    @SerializedName("bid")
    val bid: Double?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("group")
    val group: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("spread")
    val spread: Double?
)
