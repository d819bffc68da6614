/*
 * Response attribute holding the phone number, which Gson reads from the JSON key number.
 */
package com.valvonix.feature.profile.domain.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

data class CreatePhoneAttribute(@SerializedName("number") val number: String) : DataAttribute
