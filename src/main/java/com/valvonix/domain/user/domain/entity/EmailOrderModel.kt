/*
 * Email order pair in which uid and email are both nullable.
 */
package com.valvonix.domain.user.domain.entity

data class EmailOrderModel(
    val uid: String?,
    val email: String?
)
