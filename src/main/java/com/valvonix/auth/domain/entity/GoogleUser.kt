/*
 * Google user with a required user name and a uid that may be null.
 */
package com.valvonix.auth.domain.entity

data class GoogleUser(
    val userName: String,
    val uid: String?,
)
