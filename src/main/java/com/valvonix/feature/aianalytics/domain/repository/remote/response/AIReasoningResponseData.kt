/*
 * Holds the AI reasoning that Gson parses, reading fundamentalFactors from the JSON key
 * fundamental_factors.
 */
package com.valvonix.feature.aianalytics.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

internal data class AIReasoningResponseData(
    @SerializedName("fundamental_factors")
    val fundamentalFactors: String,
    val conclusion: String,
)
