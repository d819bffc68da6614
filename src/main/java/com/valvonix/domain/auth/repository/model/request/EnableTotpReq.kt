/*
 * Groups a secret, its signature, workflow id, generation time and code; Gson writes two fields
 * under snake_case keys.
 */
package com.valvonix.domain.auth.repository.model.request

import com.google.gson.annotations.SerializedName

data class EnableTotpReq(
  val secret: String,
  val signature: String,
  @SerializedName("workflow_id")
  val workFlowId: String,
  @SerializedName("generated_at")
  val generatedAt: String,
  val code: String
)
