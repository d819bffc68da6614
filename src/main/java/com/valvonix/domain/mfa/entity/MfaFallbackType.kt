/*
 * Lists the five kinds of fallback that a Fallback entry can carry.
 */
package com.valvonix.domain.mfa.entity

enum class MfaFallbackType {
    OTP_WHATSAPP,
    OTP_TELEGRAM,
    OTP_SMS,
    OTP_CALL_VOICE,
    OTP_SUPPORT
}
