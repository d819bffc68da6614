/*
 * Holds a phone number and its uid, either of which may be null.
 */
package com.valvonix.feature.common.ca.data.server.response

data class PhoneIdentity(
    val uid: String?,
    val number: String?
)
