/*
 * Holds one error message read from the JSON detail key.
 */
package com.valvonix.server.response

import com.google.gson.annotations.SerializedName

data class ErrorRespDetail(
    @SerializedName("detail") val detail: String
)
