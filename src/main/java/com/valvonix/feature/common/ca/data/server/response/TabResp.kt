/*
 * Gson maps id and name; implementing Serializable lets a tab go through Java serialization.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TabResp(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String?
) : Serializable
