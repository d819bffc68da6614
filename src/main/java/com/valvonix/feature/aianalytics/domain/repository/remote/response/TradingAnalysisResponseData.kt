/*
 * Models one trading analysis reply: a signal direction with nested technical analysis and AI
 * reasoning objects, all filled by Gson.
 */
package com.valvonix.feature.aianalytics.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

internal data class TradingAnalysisResponseData(
    val signal: SignalDirectionResponseData,
    @SerializedName("timestamp") val updated: String,
    @SerializedName("generated_at") val generatedAt: String,
    @SerializedName("technical_analysis") val technicalAnalysis: TechnicalAnalysisResponseData,
    @SerializedName("ai_reasoning") val aiReasoning: AIReasoningResponseData
)
