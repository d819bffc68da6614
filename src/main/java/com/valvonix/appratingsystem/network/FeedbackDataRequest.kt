/*
 * Feedback body for Gson. mail must be passed, even as null, and isLike and deviceId serialize
 * under snake_case keys.
 */
package com.valvonix.appratingsystem.network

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
