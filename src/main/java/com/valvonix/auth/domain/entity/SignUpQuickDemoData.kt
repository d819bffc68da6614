package com.valvonix.auth.domain.entity

/**
 * Signup quick demo data: authorization and the signed up user.
 */
data class SignUpQuickDemoData(
    val authorization: SignUpQuickDemoAuthorization,
    val user: SignUpUser
)
