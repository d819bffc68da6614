/*
 * Gson body for the feedback POST; mail has no default though it may be null, and isLike and
 * deviceId serialize as is_like and device_id.
 */
package com.valvonix.domain.appratingsystem.repository.remote.request

import com.google.gson.annotations.SerializedName

data class FeedbackDataRequest(
    val mail: String?,
    val message: String? = null,
    val uuid: String? = null,
    @SerializedName("is_like")
    val isLike: Boolean? = null,
    @SerializedName("device_id")
    val deviceId: String? = null,
)
