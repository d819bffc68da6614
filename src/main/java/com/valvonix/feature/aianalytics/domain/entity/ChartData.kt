/*
 * Wraps the list of candle points that form one chart series.
 */
package com.valvonix.feature.aianalytics.domain.entity

data class ChartData(
    val data: List<CandleData>
)
