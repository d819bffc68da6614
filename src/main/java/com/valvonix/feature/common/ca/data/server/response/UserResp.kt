/*
 * Wraps one optional user record under the JSON data key.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class UserResp(
    @SerializedName("data") val data: UserDataResp?,
)
