/*
 * Pairs an account login with whether it belongs to a real or demo server.
 */
package com.valvonix.domain.account.domain.model

data class LoginAndServerType(
    val login: String,
    val serverType: ServerType
)
