/*
 * Email order entry of the profile response, shaped the same as EmailIdentity.
 */
package com.valvonix.domain.profile.repository.model.response

data class EmailOrder(
    val uid: String?,
    val email: String?,
)
