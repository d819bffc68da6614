/*
 * Holds account details read by Gson; every field, leverage included, arrives as text.
 */
package com.valvonix.domain.account.data.network.response

import com.google.gson.annotations.SerializedName

data class AccountInfo(
    val login: String,
    @SerializedName("group_name")
    val groupName: String,
    val leverage: String,
    val balance: String
)
