/*
 * An immutable holder in which only uri is nullable and login is a Long.
 */
package com.valvonix.auth.domain.entity

data class CreateAccountData(
    val user: User,
    val authorization: Authorization,
    val uri: String?,
    val login: Long,
)
