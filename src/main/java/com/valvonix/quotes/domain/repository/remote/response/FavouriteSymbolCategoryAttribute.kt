/*
 * Gson model for a favourites category: its name plus an integer position read from "order_id".
 */
package com.valvonix.quotes.domain.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

data class FavouriteSymbolCategoryAttribute(
    @SerializedName(value = "order_id") val orderId: Int,
    val name: String
) : DataAttribute
