/*
 * Gson model whose fields are all nullable, so missing keys give null; translations maps string
 * keys to Long values.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class AnalyticsMonthlyIdsResp(
    @SerializedName("id") val id: Int?,
    @SerializedName("lang") val lang: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("translations") val translations: Map<String, Long>?
)
