/*
 * Body for enabling the ECN promo, where Gson writes accountId under the account_id key.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

data class EcnPromoEnableReq(
    @SerializedName("account_id")
    val accountId: Long,
)
