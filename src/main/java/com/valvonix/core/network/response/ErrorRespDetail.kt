/*
 * Gson model for one error entry carrying a detail string.
 */
package com.valvonix.core.network.response

import com.google.gson.annotations.SerializedName

data class ErrorRespDetail(
  @SerializedName("detail")
  val detail: String,
)
