/*
 * Holds a trading platform's name and its display label, read by Gson from "name" and
 * "human_name".
 */
package com.valvonix.domain.account.repository.remote.response

import com.google.gson.annotations.SerializedName

data class PlatformAttribute(
    @SerializedName(
        value = "name",
    )
    val name: String,
    @SerializedName(
        value = "human_name",
    )
    val humanName: String,
)
