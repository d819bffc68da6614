/*
 * Maps the JSON keys name and human_name onto two non-null strings through Gson's SerializedName.
 */
package com.valvonix.domain.account.data.network.response

import com.google.gson.annotations.SerializedName

data class PlatformResp(
    @SerializedName("name") val name: String,
    @SerializedName("human_name") val humanName: String,
)
