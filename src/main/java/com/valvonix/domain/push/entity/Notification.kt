package com.valvonix.domain.push.entity

import com.valvonix.domain.push.repository.remote.raw.Tag

/**
 * A push notification as the app handles it; NotificationDataMapper builds it and turns it into bytes with Gson.
 */
data class Notification(
    val payload: Payload,
    val title: String?,
    val body: String?,
    val tag: Tag?,
    val campaignId: String?,
    val actionUrl: String?,
    val inboxMsgUid: String,
    val largeIconUrl: String,
    val bigPictureUrl: String,
)
