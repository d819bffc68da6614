/*
 * Pairs a uid with an email address; both fields are nullable.
 */
package com.valvonix.feature.common.ca.data.server.response

data class EmailOrder(
    val uid: String?,
    val email: String?
)
