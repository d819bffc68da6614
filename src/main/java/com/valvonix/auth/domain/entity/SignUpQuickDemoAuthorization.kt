package com.valvonix.auth.domain.entity

/**
 * Authorization data of a sign up quick demo.
 */
data class SignUpQuickDemoAuthorization(
    val accessToken: String,
    val refreshToken: String,
    val uri: String?
)
