/*
 * Holds the attributes of a confirmation-code send response as read by Gson, typed as a
 * DataAttribute; the send time stays a raw String, and the cooldown and remaining counts are plain
 * integers.
 */
package com.valvonix.feature.profile.domain.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

data class SendConfirmationCodeAttribute(
    @SerializedName("code_sent_at")
    val codeSentAt: String,
    val attempts: Int,
    @SerializedName("remaining_code_send_cooldown")
    val remainingCodeSendCooldown: Int,
    @SerializedName("otp_delivery_method")
    val otpDeliveryMethod: String,
    @SerializedName("remaining_otp_requests")
    val remainingOtpRequests: Int,
    @SerializedName("remaining_otp_requests_for_method")
    val remainingOtpRequestsForMethod: Int,
    @SerializedName("remaining_code_verification_attempts")
    val remainingCodeVerificationAttempts: Int
) : DataAttribute
