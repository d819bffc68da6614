/*
 * Holds one timeframe entry as two raw strings read by Gson.
 */
package com.valvonix.feature.aianalytics.domain.repository.remote.response

data class TimeframeRemoteData(
    val timeframe: String,
    val value: String
)
