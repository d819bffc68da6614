/*
 * Holds a user's type, id and attributes, all nullable, so absent JSON keys stay null.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class UserDataResp(
    @SerializedName("type") val type: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("attributes") val attributes: AttributesResp?,
)
