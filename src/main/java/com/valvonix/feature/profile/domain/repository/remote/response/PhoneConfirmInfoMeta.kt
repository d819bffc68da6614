/*
 * Meta block with the code send cooldown and the verification attempt count, which Gson maps from
 * snake_case keys.
 */
package com.valvonix.feature.profile.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class PhoneConfirmInfoMeta(
    @SerializedName("code_send_cooldown") val codeSendCooldown: Int,
    @SerializedName("code_verification_attempts") val codeVerificationAttempts: Int
)
