/*
 * Phone order attributes; Gson emits the user_uid, number and lang fields, all non-null Kotlin
 * strings.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

data class PhoneAttributes(
    @SerializedName("user_uid")
    val userUid: String,
    @SerializedName("number")
    val number: String,
    @SerializedName("lang")
    val lang: String,
)
