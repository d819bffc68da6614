/*
 * Carries a balance amount and its currency, both parsed by Gson as strings.
 */
package com.valvonix.domain.account.data.network.response

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class BalanceResp(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("currency")
    val currency: String
)
