/*
 * Gson maps a list of group names, a list of SymbolResp entries and a websocket string. Each field
 * is nullable, so an absent key gives null.
 */
package com.valvonix.quotescore.data

import com.google.gson.annotations.SerializedName

data class QuotesFullResp(
    @SerializedName("groups")
    val groups: List<String>?,
    @SerializedName("symbols")
    val symbols: List<SymbolResp>?,
    @SerializedName("websocket")
    val websocket: String?
)
