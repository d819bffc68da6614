/*
 * Names two workflow kinds, creating a TOTP and verifying a phone.
 */
package com.valvonix.domain.mfa.entity

enum class MfaWorkflowType { CREATE_TOTP, VERIFY_PHONE }
