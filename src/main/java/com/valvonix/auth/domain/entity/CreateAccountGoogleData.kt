/*
 * A value holder in which only registration may be null.
 */
package com.valvonix.auth.domain.entity

data class CreateAccountGoogleData(
    val registration: GoogleRegistration?,
    val authorization: Authorization,
    val user: GoogleUser,
)
