/*
 * Email identity pair in which both uid and email may be null.
 */
package com.valvonix.domain.user.domain.entity

data class EmailIdentityModel(
    val uid: String?,
    val email: String?
)
