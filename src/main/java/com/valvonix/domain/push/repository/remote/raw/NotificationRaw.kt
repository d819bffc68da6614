package com.valvonix.domain.push.repository.remote.raw

import com.google.gson.annotations.SerializedName

/**
 * The data map of an FCM message, read with Gson; payload stays a JSON string until its tag is known.
 */
data class NotificationRaw(
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("tag") val tag: Tag?,
    @SerializedName("action_url") val actionUrl: String?,
    @SerializedName("payload") val payloadRaw: String?,
    @SerializedName("large_icon_url") val largeIconUrl: String?,
    @SerializedName("big_picture_url") val bigPictureUrl: String?,
)
