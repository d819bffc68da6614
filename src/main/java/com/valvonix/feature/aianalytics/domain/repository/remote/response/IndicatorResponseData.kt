/*
 * One indicator result, with its name, its signal text, and a direction read from the
 * signal_direction key.
 */
package com.valvonix.feature.aianalytics.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

internal data class IndicatorResponseData(
    val name: String,
    val signal: String,
    @SerializedName("signal_direction") val signalDirection: SignalDirectionResponseData,
)
