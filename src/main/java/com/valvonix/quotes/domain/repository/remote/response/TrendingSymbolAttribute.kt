/*
 * Holds a trending symbol's attribute: its symbolId, which Gson reads from the symbol_uuid key.
 */
package com.valvonix.quotes.domain.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

data class TrendingSymbolAttribute(
    @SerializedName("symbol_uuid") val symbolId: String,
) : DataAttribute {
    /**
     * Prints only symbolId, in the same form a data class would produce.
     */
    override fun toString(): String {
        return "TrendingSymbolAttribute(symbolId=$symbolId)"
    }
}
