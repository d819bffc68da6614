/*
 * Read-only view of a notification that NotificationDataImp implements, plus the tag values whose
 * SerializedName strings Gson matches against the incoming tag field. The tag decides how the
 * payload is interpreted, and an unrecognised tag string leaves tag null.
 */
package com.valvonix.feature.common.ca.data.notification

import com.google.gson.annotations.SerializedName

interface NotificationData {

    val title: String?
    val body: String?
    val tag: Tag?
    val actionUrl: String?
    val campaignId: String?
    val payload: Payload

    enum class Tag(val value: String) {
        @SerializedName("articles")
        ARTICLES("articles"),

        @SerializedName("article")
        ARTICLE("article"),

        @SerializedName("verification")
        VERIFICATION("verification"),

        @SerializedName("financial_operation")
        FINANCIAL_OPERATION("financial_operation"),

        @SerializedName("trade_warning")
        TRADE_WARNING("trade_warning"),

        @SerializedName("account_group_request")
        ACCOUNT_GROUP_REQUEST("account_group_request"),

        @SerializedName("document")
        DOCUMENT("document")
    }

}
