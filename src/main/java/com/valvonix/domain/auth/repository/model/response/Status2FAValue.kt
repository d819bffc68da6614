/*
 * Lists the states a second factor can report, which Gson parses from lowercase JSON strings.
 */
package com.valvonix.domain.auth.repository.model.response

import com.google.gson.annotations.SerializedName

enum class Status2FAValue {
    @SerializedName("enabled")
    ENABLED,

    @SerializedName("available")
    AVAILABLE,

    @SerializedName("forbidden")
    FORBIDDEN,
}
