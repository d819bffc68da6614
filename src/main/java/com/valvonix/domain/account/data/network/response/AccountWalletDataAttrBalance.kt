/*
 * Holds a wallet balance amount with an optional currency.
 */
package com.valvonix.domain.account.data.network.response

import com.google.gson.annotations.SerializedName

/**
 * Both parameters have defaults, so Kotlin adds a no-argument constructor and keys missing from
 * the JSON stay 0.0 and null.
 */
data class AccountWalletDataAttrBalance(
    @SerializedName("amount")
    val amount: Double = 0.0,
    @SerializedName("currency")
    val currency: String? = null
)
