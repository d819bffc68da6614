/*
 * Holds the optional "self" link Gson maps from a wallet record's JSON.
 */
package com.valvonix.domain.account.data.network.response

import com.google.gson.annotations.SerializedName

data class AccountWalletDataLinks(
    @SerializedName("self")
    val self: String? = null
)
