/*
 * Gson-mapped OTP response describing the phone the code was sent to: its length, country code and
 * last digits.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class OtpResp(

    @SerializedName("phone_info")
    val phoneInfo: PhoneInfo

) {

    data class PhoneInfo(

        @SerializedName("length")
        val length: Int,

        @SerializedName("country_code")
        val countryCode: String,

        @SerializedName("last_digits")
        val lastDigits: String

    )
}
