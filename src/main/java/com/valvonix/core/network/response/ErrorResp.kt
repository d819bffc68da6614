/*
 * Gson model for an error body with error, description, type and errors text.
 */
package com.valvonix.core.network.response

import com.google.gson.annotations.SerializedName

data class ErrorResp(
  @SerializedName("error")
  val error: String,
  @SerializedName("error_description")
  val errorDescription: String,
  @SerializedName("type")
  val type: String,
  @SerializedName("errors")
  val errors: String,
)
