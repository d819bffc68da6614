/*
 * A plain value holder in which every field is nullable.
 */
package com.valvonix.auth.domain.entity

data class AuthGetAccountsData(
    val firstName: String?,
    val lastName: String?,
    val emailConfirmed: String?,
)
