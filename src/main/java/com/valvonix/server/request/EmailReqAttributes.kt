/*
 * Nullable user uid and email, which Gson writes as user_uid and email.
 */
package com.valvonix.server.request

import com.google.gson.annotations.SerializedName

data class EmailReqAttributes(
    @SerializedName("user_uid")
    val userUid: String?,

    @SerializedName("email")
    val email: String?,
)
