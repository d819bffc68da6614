/*
 * Every field has a default, so a missing amount reads 0.0 and a missing currency reads null.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class AccountWalletDataAttrBalance(
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("currency") val currency: String? = null
)
