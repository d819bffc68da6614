/*
 * One price candle, with a time value, the open, high, low and close prices, and volume.
 */
package com.valvonix.feature.aianalytics.domain.repository.remote.response

internal data class CandleResponseData(
    val time: Long,
    val open: Double,
    val high: Double,
    val low: Double,
    val close: Double,
    val volume: Double,
)
