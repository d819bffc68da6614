package com.valvonix.auth.domain.entity

/**
 * The user of a quick or completed sign-up: its name and its id.
 */
data class SignUpUser(
    val userName: String,
    val uid: String
)
