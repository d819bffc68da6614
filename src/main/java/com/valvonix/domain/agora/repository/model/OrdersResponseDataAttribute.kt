/*
 * Describes one order's fields as Gson reads them from JSON: open_price, close_price, sl, tp and
 * operation_cmd stay strings, while volume, commission, swaps and profit are doubles.
 */
package com.valvonix.domain.agora.repository.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * SerializedName maps the snake_case JSON keys, such as open_time, onto camelCase properties;
 * userUid is the only nullable field.
 */
data class OrdersResponseDataAttribute(
    val uid: Int,
    val ticket: Int,
    val platform: String,
    val login: Int,
    val symbol: String,
    @SerializedName("open_time")
    val openTime: Date,
    @SerializedName("close_time")
    val closeTime: Date,
    @SerializedName("open_price")
    val openPrice: String,
    @SerializedName("close_price")
    val closePrice: String,
    val volume: Double,
    val commission: Double,
    val swaps: Double,
    val sl: String,
    val tp: String,
    val profit: Double,
    @SerializedName("user_uid")
    val userUid: String?,
    val capacity: Int,
    @SerializedName("operation_cmd")
    val operationCmd: String,
    val status: String,
    val logo: String
)
