/*
 * Gson-parsed options for AI analytics: the available pairs and timeframes, plus an optional
 * attempts count.
 */
package com.valvonix.feature.aianalytics.domain.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute

internal data class AiAnalyticsConditionAttribute(
    val attempts: Int?,
    val pairs: List<PairRemoteData>,
    val timeframes: List<TimeframeRemoteData>,
) : DataAttribute
