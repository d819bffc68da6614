/*
 * Describes a notification with a title, body, tag and a typed payload, with tags bound to fixed
 * JSON strings.
 */
package com.valvonix.data.notification

import com.google.gson.annotations.SerializedName

interface NotificationData {
    val title: String?
    val body: String?
    val tag: Tag?
    val payload: Payload

    /**
     * Each value repeats its SerializedName, so Gson and code reading value agree.
     */
    enum class Tag(val value: String) {
        @SerializedName("articles")
        ARTICLES("articles"),
        @SerializedName("article")
        ARTICLE("article"),
        @SerializedName("verify_document")
        VERIFY_DOCUMENT("verify_document")
    }
}
