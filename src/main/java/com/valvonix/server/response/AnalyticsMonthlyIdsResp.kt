/*
 * Holds one analytics entry as Gson reads it; every field is nullable, so absent keys come through
 * as null.
 */
package com.valvonix.server.response

import com.google.gson.annotations.SerializedName

data class AnalyticsMonthlyIdsResp(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("lang")
    val lang: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("translations")
    val translations: Map<String, Long>?
)
