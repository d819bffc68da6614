/*
 * Holds a compact event record for Gson: title, timestamp, optional currency and a flag URL read
 * from country_flag_url.
 */
package com.valvonix.domain.premium_analytics.data

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

data class EventPreviewAttribute(
    val title: String,
    val timestamp: Long,
    val currency: String?,
    @SerializedName("country_flag_url") val flagUrl: String?
) : DataAttribute
