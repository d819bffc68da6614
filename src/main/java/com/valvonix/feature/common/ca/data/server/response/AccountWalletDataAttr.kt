/*
 * Wallet attributes: an account number kept as text and a nested balance.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class AccountWalletDataAttr(
    @SerializedName("number") val number: String,
    @SerializedName("balance") val balance: AccountWalletDataAttrBalance
)
