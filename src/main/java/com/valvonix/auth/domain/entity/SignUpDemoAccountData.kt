package com.valvonix.auth.domain.entity

/**
 * Signup demo account data: authorization and the signed up user.
 */
data class SignUpDemoAccountData(
    val authorization: Authorization,
    val user: SignUpUser
)
