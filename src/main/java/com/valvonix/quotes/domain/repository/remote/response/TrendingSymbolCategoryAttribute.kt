/*
 * Holds one trending symbol category's attributes, read by Gson with order taken from order_id.
 */
package com.valvonix.quotes.domain.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

data class TrendingSymbolCategoryAttribute(
    @SerializedName("order_id") val orderId: Int,
    val name: String,
) : DataAttribute
