/*
 * Pairs a workflow id with an integer QR size; Gson maps both to snake_case JSON keys.
 */
package com.valvonix.domain.auth.repository.model.request

import com.google.gson.annotations.SerializedName

data class GenerateTotpSecretReq(
  @SerializedName("workflow_id")
  val workFlowId: String,
  @SerializedName("qr_size")
  val qrSize: Int
)
