/*
 * Attribute for an email update order; Gson writes userUid under user_uid and email under email.
 */
package com.valvonix.feature.profile.domain.repository.remote.request

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

data class UpdateEmailOrderRequestAttribute(
    @SerializedName("user_uid") val userUid: String,
    @SerializedName("email") val email: String
) : DataAttribute
