/*
 * Carries the list of type names read from the JSON key transaction_types via Gson.
 */
package com.valvonix.domain.account.data.network.response

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("transaction_types") val transactionTypes: List<String>,
)
