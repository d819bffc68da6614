/*
 * Pairs a uid with an email address; either value may be null.
 */
package com.valvonix.server.response

data class EmailIdentity(
    val uid: String?,
    val email: String?)
