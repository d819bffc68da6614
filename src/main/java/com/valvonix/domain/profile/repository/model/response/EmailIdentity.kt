/*
 * Email identity entry of the profile response, with a nullable uid and email.
 */
package com.valvonix.domain.profile.repository.model.response

data class EmailIdentity(
    val uid: String?,
    val email: String?,
)
