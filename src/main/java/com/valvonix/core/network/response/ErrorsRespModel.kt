/*
 * Gson model holding an optional errors string from an error body.
 */
package com.valvonix.core.network.response

import com.google.gson.annotations.SerializedName

data class ErrorsRespModel(
  @SerializedName("errors")
  val errors: String?,
)
