/*
 * Holds an email address and its uid, either of which may be null.
 */
package com.valvonix.feature.common.ca.data.server.response

data class EmailIdentity(
    val uid: String?,
    val email: String?
)
