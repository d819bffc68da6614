/*
 * Phone identity pair in which uid and number may be null.
 */
package com.valvonix.domain.user.domain.entity

data class PhoneIdentityModel(
    val uid: String?,
    val number: String?
)
