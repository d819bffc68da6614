/*
 * Holds one menu entry's display fields, which Gson maps from snake_case JSON keys, with separate
 * iOS and Android URLs side by side.
 */
package com.valvonix.domain.tabmore.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

data class CustomMenuResponseAttribute(
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String,
    @SerializedName("url_ios") val urlIos: String,
    @SerializedName("url_android") val urlAndroid: String,
    @SerializedName("is_new") val isNew: Boolean,
    @SerializedName("icon_url") val iconUrl: String,
) : DataAttribute
