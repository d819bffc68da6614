/*
 * Maps first_name, last_name and full_name through Gson; all three are nullable, so callers must
 * handle any missing part.
 */
package com.valvonix.domain.account.data.network.response

import com.google.gson.annotations.SerializedName

data class UserNameResp(
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("full_name") val fullName: String?,
)
