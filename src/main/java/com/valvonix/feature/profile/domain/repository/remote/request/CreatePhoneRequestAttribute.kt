/*
 * Attribute for a create-phone request; Gson writes userUid under user_uid and phoneNumber under
 * number.
 */
package com.valvonix.feature.profile.domain.repository.remote.request

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

data class CreatePhoneRequestAttribute(@SerializedName("user_uid") val userUid: String, @SerializedName("number") val phoneNumber: String) : DataAttribute
