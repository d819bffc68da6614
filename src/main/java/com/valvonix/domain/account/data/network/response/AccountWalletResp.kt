/*
 * Gson-mapped wallet list response; "data" stays null when the JSON omits it.
 */
package com.valvonix.domain.account.data.network.response

import com.google.gson.annotations.SerializedName

data class AccountWalletResp(
    @SerializedName("data")
    val data: List<AccountWalletData>? = null
)
