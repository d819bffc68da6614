/*
 * Gson shape of a server entry, holding only its name.
 */
package com.valvonix.domain.account.data.network.response

import com.google.gson.annotations.SerializedName

data class ServerResp(
    @SerializedName("name") val name: String,
)
