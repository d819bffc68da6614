/*
 * Holds the workflow id, strategy and URLs for starting TOTP MFA; only mfaUrl may be null.
 */
package com.valvonix.domain.mfa.entity

data class CreateTotpMfaBeginData(
    val workFlowId: String,
    val strategy: String,
    val mfaUrl: String?,
    val credentialsUrl: String,
)
