/*
 * Wraps the indicator list that Gson parses from a response's technical analysis object.
 */
package com.valvonix.feature.aianalytics.domain.repository.remote.response

internal data class TechnicalAnalysisResponseData (
    val indicators: List<IndicatorResponseData>,
)
