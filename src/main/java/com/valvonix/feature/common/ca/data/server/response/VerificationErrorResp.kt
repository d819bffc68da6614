/*
 * Holds a verification error body whose errors value is one nullable string.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class VerificationErrorResp(
    @SerializedName("errors")
    val errors: String?,
)
