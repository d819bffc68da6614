/*
 * Holds one symbol category's attributes, read by Gson with its order taken from the order_id key.
 */
package com.valvonix.quotes.domain.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

data class SymbolCategoryAttribute(
    @SerializedName("order_id") val orderId: Int,
    val name: String,
) : DataAttribute
