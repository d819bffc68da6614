/*
 * Carries the quote symbols list and a websocket string from one response; both may be null.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.valvonix.quotescore.data.SymbolResp
import com.google.gson.annotations.SerializedName

data class QuotesFrontResp(
    @SerializedName("symbols")
    val symbols: List<SymbolResp>?,
    @SerializedName("websocket")
    val websocket: String?
)
