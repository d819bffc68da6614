/*
 * Identifies a phone by uid and number, either of which may be null.
 */
package com.valvonix.server.response

data class PhoneIdentity(
    val uid: String?,
    val number: String?
)
