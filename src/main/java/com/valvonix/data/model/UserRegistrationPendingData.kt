/*
 * Holds a UserSession together with an email and a uuid string.
 */
package com.valvonix.data.model

data class UserRegistrationPendingData(
    val session: UserSession,
    val email: String,
    val uuid: String
)
