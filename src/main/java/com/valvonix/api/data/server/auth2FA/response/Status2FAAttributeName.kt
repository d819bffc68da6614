/*
 * Keys of the 2FA status map, which Gson reads from lowercase names.
 */
package com.valvonix.api.data.server.auth2FA.response

import com.google.gson.annotations.SerializedName

enum class Status2FAAttributeName {
    @SerializedName("totp")
    TOTP,

    @SerializedName("otp")
    OTP
}
