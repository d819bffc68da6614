/*
 * Non-null user uid and phone number, which Gson writes as user_uid and number.
 */
package com.valvonix.server.request

import com.google.gson.annotations.SerializedName

data class PhoneAttributes(
    @SerializedName("user_uid")
    val userUid: String,

    @SerializedName("number")
    val number: String,
)
