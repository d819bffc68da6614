/*
 * Holds a nullable uid and email, with the same shape as EmailIdentityModel but as a separate
 * type.
 */
package com.valvonix.feature.common.ca.domain.model

data class EmailOrderModel(
    val uid: String?,
    val email: String?
)
