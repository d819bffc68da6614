/*
 * The tag of a push. Gson matches the JSON string to the names below and reads any value not
 * listed as null.
 */
package com.valvonix.domain.push.repository.remote.raw

import com.google.gson.annotations.SerializedName

enum class Tag {
    @SerializedName("articles") ARTICLES,
    @SerializedName("article") ARTICLE,
    @SerializedName("verification") VERIFICATION,
    @SerializedName("financial_operation") FINANCIAL_OPERATION,
    @SerializedName("trade_warning") TRADE_WARNING,
    @SerializedName("account_group_request") ACCOUNT_GROUP_REQUEST,
    @SerializedName("document") DOCUMENT,
}
