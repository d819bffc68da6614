/*
 * One chart point: a timestamp and its closing price.
 */
package com.valvonix.feature.aianalytics.domain.entity

import java.util.Date

data class CandleData(
    val time: Date,
    val close: Double
)
