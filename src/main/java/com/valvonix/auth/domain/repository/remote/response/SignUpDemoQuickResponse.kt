/*
 * Outer wrapper for a quick demo sign-up reply, nesting data, then attributes.
 */
package com.valvonix.auth.domain.repository.remote.response

data class SignUpDemoQuickResponse(
    val data: SignUpDemoQuickResponseData
)
