/*
 * Same shape as QuotesFrontResp plus a nullable groups list of strings; Gson leaves any absent
 * field null.
 */
package com.valvonix.server.response

import com.google.gson.annotations.SerializedName

data class QuotesFullResp(
    @SerializedName("groups") val groups: List<String>?,
    @SerializedName("symbols") val symbols: List<SymbolResp>?,
    @SerializedName("websocket") val websocket: String?,
)
