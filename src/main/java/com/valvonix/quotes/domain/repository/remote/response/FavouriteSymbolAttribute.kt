/*
 * Gson model for one favourite entry, holding only the symbol's id read from the "symbol_uuid"
 * key.
 */
package com.valvonix.quotes.domain.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

data class FavouriteSymbolAttribute(
    @SerializedName(value = "symbol_uuid") val symbolId: String
) : DataAttribute
