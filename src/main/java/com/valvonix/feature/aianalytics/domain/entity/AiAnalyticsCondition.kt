/*
 * Symbols and timeframes with an optional attempts count, exposed as a DataAttribute.
 */
package com.valvonix.feature.aianalytics.domain.entity

import com.valvonix.domain.base.data.DataAttribute

data class AiAnalyticsCondition(
    val attempts: Int?,
    val symbols: List<Symbol>,
    val timeframes: List<Timeframe>,
) : DataAttribute
