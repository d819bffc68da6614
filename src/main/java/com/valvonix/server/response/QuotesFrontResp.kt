/*
 * Quotes response carrying a nullable list of SymbolResp entries and a nullable websocket string.
 */
package com.valvonix.server.response

import com.google.gson.annotations.SerializedName

data class QuotesFrontResp(
    @SerializedName("symbols") val symbols: List<SymbolResp>?,
    @SerializedName("websocket") val websocket: String?,
)
