package com.valvonix.auth.domain.entity

/**
 * Access and refresh tokens handed out by a login or sign-up.
 */
data class Authorization(
    val accessToken: String,
    val refreshToken: String
)
