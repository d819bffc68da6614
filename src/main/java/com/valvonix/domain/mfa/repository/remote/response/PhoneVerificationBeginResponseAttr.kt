/*
 * Innermost layer, where Gson fills mfaUrl from the JSON key verification_url.
 */
package com.valvonix.domain.mfa.repository.remote.response

import com.google.gson.annotations.SerializedName

data class PhoneVerificationBeginResponseAttr(
    @SerializedName("verification_url")
    val mfaUrl: String
)
