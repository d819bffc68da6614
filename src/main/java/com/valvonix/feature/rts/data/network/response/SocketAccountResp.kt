/*
 * Holds one account record from a socket JSON payload, keeping every value as a string, including
 * numeric ones like balance and leverage.
 */
package com.valvonix.feature.rts.data.network.response

import com.google.gson.annotations.SerializedName

internal data class SocketAccountResp(
    val login: String,
    val group: String,
    val leverage: String,
    @SerializedName("limit_positions") val limitPositions: String,
    @SerializedName("limit_orders") val limitOrders: String,
    @SerializedName("currency_digits") val currencyDigits: String,
    val balance: String,
    val equity: String,
    val credit: String,
    val rights: String,
    val name: String,
    val comment: String
)
