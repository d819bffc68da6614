/*
 * Lists the OTP form variants a WorkFlow can carry in formType.
 */
package com.valvonix.domain.mfa.entity

enum class MfaFormType { OTP_WHATSAPP_V1, OTP_TELEGRAM_V1, OTP_SMS_V1, OTP_CALL_VOICE_V1, OTP_SUPPORT_V1 }
