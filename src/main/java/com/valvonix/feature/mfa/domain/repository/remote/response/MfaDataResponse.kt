/*
 * Gson shapes for an MFA pipeline response: one pipeline with its status, the current workflow
 * step and the fallback routes it offers. SerializedName maps the snake_case keys onto the Kotlin
 * names.
 */
package com.valvonix.feature.mfa.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

/**
 * Body of an MFA pipeline URL (begin, send, verify, fallback); MfaUrlRemoteRepository maps it to
 * MfaData.
 */
data class MfaDataResponse(val pipeline: MfaPipelineResponse)

data class MfaPipelineResponse(
    val id: String,
    val status: String,
    val workflow: MfaWorkflowResponse,
    val fallbacks: List<MfaFallbackResponse>,
)

/**
 * sendUrl and verifyUrl are nullable, so a step may arrive without either.
 */
data class MfaWorkflowResponse(
    val status: String,
    val form: String,
    val options: MfaOptionsResponse,
    @SerializedName("send_url") val sendUrl: String?,
    @SerializedName("verify_url") val verifyUrl: String?,
)

/**
 * Each option is nullable, so a form may carry only the fields it uses.
 */
data class MfaOptionsResponse(
    @SerializedName("code_expires_at") val codeExpiresAt: String?,
    @SerializedName("phone_mask") val phoneMask: String?,
    @SerializedName("remaining_verifications") val remainingVerifications: Int?,
    @SerializedName("remaining_sendings") val remainingSendings: Int?,
    @SerializedName("sending_cooldown_remaining") val sendingCooldownRemaining: Long?,
    @SerializedName("sending_cooldown_until") val sendingCooldownUntil: String?,
    val validation: MfaValidationResponse?,
)

data class MfaValidationResponse(val length: Int?)

data class MfaFallbackResponse(val name: String, val url: String)
