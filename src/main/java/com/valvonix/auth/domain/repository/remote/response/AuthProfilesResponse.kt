/*
 * Wraps a single AuthProfileData found under the response's data key.
 */
package com.valvonix.auth.domain.repository.remote.response

data class AuthProfilesResponse(
    val data: AuthProfileData
)
