/*
 * Email update attributes, which Gson serializes as the "user_uid" and "email" JSON fields.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

data class EmailReqAttributes(
    @SerializedName("user_uid")
    val userUid: String,
    @SerializedName("email")
    val email: String,
)
