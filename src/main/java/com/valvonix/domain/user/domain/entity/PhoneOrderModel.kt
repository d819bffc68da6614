/*
 * Phone order record whose isMobile is non-null, while uid and number may be null.
 */
package com.valvonix.domain.user.domain.entity

data class PhoneOrderModel(
    val uid: String?,
    val number: String?,
    val isMobile: Boolean
)
