/*
 * A profile's confirmed and pending e-mail, the pending order's uid, and its state.
 */
package com.valvonix.feature.profile.domain.entity

data class Email(
    val emailIdentity: String,
    val emailOrder: String,
    val emailOrderUid: String,
    val emailVerifyState: EmailVerifyState
)
