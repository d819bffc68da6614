/*
 * Wraps one account id, which Gson writes under the JSON key account_id.
 */
package com.valvonix.domain.auth.repository.model.request

import com.google.gson.annotations.SerializedName

data class EcnPromoEnableReq(
  @SerializedName("account_id")
  val accountId: Long
)
