/*
 * Notification content used as a DataAttribute, with non-null title and body; the three timestamps
 * stay raw strings, and they and actionUrl are all nullable.
 */
package com.valvonix.domain.notifications.data

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

data class NotificationAttribute(

    val title: String,
    val body: String,
    @SerializedName("read_at")
    val readAt: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("action_url")
    val actionUrl: String?,
) : DataAttribute
