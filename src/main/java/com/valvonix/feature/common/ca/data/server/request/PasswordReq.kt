/*
 * Password-reset body that nests its payload under a top-level data key.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

data class PasswordReq(
    @SerializedName("data")
    val data: PasswordReqData,
)
