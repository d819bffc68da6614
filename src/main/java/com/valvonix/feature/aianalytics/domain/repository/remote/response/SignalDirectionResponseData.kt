/*
 * Gson maps the JSON strings BUY, SELL and HOLD onto these three signal directions.
 */
package com.valvonix.feature.aianalytics.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

enum class SignalDirectionResponseData {
    @SerializedName("BUY") BUY,
    @SerializedName("SELL") SELL,
    @SerializedName("HOLD") HOLD
}
