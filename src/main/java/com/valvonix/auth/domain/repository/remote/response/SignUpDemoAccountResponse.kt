/*
 * Outer wrapper for a demo account sign-up reply, nesting data, then attributes.
 */
package com.valvonix.auth.domain.repository.remote.response

data class SignUpDemoAccountResponse(
    val data: SignUpDemoAccountResponseData
)
