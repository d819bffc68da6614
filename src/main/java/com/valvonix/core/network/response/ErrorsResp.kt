/*
 * Gson model: list of detail errors plus optional errors_tree string.
 */
package com.valvonix.core.network.response

import com.google.gson.annotations.SerializedName

data class ErrorsResp(
  @SerializedName("errors")
  val errors: List<ErrorRespDetail>,
  @SerializedName("errors_tree")
  val errorTree: String?,
)
