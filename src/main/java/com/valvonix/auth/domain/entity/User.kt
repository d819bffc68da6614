package com.valvonix.auth.domain.entity

/**
 * The user created by a demo or real sign-up.
 */
data class User(
    val id: Long,
    val uuid: String
)
