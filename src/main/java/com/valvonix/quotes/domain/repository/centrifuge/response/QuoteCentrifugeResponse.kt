/*
 * Gson reads a quote's bid and ask JSON fields into two string properties.
 */
package com.valvonix.quotes.domain.repository.centrifuge.response

import com.google.gson.annotations.SerializedName

data class QuoteCentrifugeResponse(
    @SerializedName("bid")
    val bidFormatted: String,
    @SerializedName("ask")
    val askFormatted: String,
)
