/*
 * Holds a money amount and its currency code, read by Gson from the "amount" and "currency" keys.
 */
package com.valvonix.domain.account.repository.remote.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * BigDecimal keeps decimal amounts exact, where a Double could round them.
 */
data class BalanceAttribute(
    @SerializedName(
        value = "amount",
    )
    val amount: BigDecimal,
    @SerializedName(
        value = "currency",
    )
    val currency: String,
)
