/*
 * Wallet attributes: the wallet number as text and a nested balance object.
 */
package com.valvonix.domain.account.data.network.response

import com.google.gson.annotations.SerializedName

data class AccountWalletDataAttr(
    @SerializedName("number")
    val number: String,
    @SerializedName("balance")
    val balance: AccountWalletDataAttrBalance
)
