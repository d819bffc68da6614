/*
 * Has the same shape as EmailIdentity: an optional uid and an optional email.
 */
package com.valvonix.server.response

data class EmailOrder(
    val uid: String?,
    val email: String?)
