/*
 * Implements AccountWallet for Gson parsing.
 */
package com.valvonix.domain.account.data.network.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "attributes" fills the attr property; every other key matches its property name.
 */
data class AccountWalletData(
    @SerializedName("type")
    override val type: String,
    @SerializedName("id")
    override val id: String,
    @SerializedName("attributes")
    override val attr: AccountWalletDataAttr,
    @SerializedName("links")
    override val links: AccountWalletDataLinks
) : AccountWallet
