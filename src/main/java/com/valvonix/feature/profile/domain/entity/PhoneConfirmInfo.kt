/*
 * Phone confirmation state as a plain value: send time, current and next delivery method,
 * cooldowns, expiry flag and attempt and request counters.
 */
package com.valvonix.feature.profile.domain.entity

import java.util.Date

data class PhoneConfirmInfo(
    val codeSentDt: Date?,
    val attempts: Int,
    val remainingCodeSendCooldown: Int,
    val expired: Boolean,
    val otpDeliveryMethod: DeliveryMethod?,
    val nextOtpDeliveryMethod: DeliveryMethod?,
    val remainingOtpRequests: Int,
    val remainingOtpRequestsForMethod: Int,
    val remainingCodeVerificationAttempts: Int,
    val codeSendCooldown: Int,
    val codeVerificationAttempts: Int,
)
