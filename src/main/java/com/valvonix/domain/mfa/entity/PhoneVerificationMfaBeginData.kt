/*
 * Wraps one non-null verificationUrl string for beginning phone-verification MFA.
 */
package com.valvonix.domain.mfa.entity

data class PhoneVerificationMfaBeginData(
    val verificationUrl: String
)
