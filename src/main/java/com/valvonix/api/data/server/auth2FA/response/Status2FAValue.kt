/*
 * Status values a 2FA method can report, which Gson reads from lowercase JSON strings.
 */
package com.valvonix.api.data.server.auth2FA.response

import com.google.gson.annotations.SerializedName

enum class Status2FAValue {
    @SerializedName("enabled")
    ENABLED,

    @SerializedName("available")
    AVAILABLE,

    @SerializedName("forbidden")
    FORBIDDEN
}
