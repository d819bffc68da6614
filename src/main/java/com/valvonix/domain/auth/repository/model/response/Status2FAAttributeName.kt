/*
 * Names the two second-factor kinds, which Gson matches to the JSON strings "totp" and "otp".
 */
package com.valvonix.domain.auth.repository.model.response

import com.google.gson.annotations.SerializedName

enum class Status2FAAttributeName {
    @SerializedName("totp")
    TOTP,

    @SerializedName("otp")
    OTP,
}
