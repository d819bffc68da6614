/*
 * Gson reads the object nested under the JSON key "quotes" into a QuotesFullResp.
 */
package com.valvonix.quotescore.data

import com.google.gson.annotations.SerializedName

data class QuotesFrontpageResp(
    @SerializedName("quotes")
    val quotes: QuotesFullResp
)
