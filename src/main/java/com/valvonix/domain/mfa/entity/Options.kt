/*
 * Carries the OTP sending and verification state that WorkFlow.options holds.
 */
package com.valvonix.domain.mfa.entity

import java.util.Date

/**
 * Both remaining counts are non-null Ints, while the mask, expiry and cooldown fields may be null.
 */
data class Options(
    val isOtpSent: Boolean,
    val phoneMask: String?,
    val codeExpiresAt: Date?,
    val remainingVerifications: Int,
    val remainingSendings: Int,
    val sendingCooldownRemaining: Int?,
    val sendingCooldownUntil: Date?,
    val validation: Validation
)
