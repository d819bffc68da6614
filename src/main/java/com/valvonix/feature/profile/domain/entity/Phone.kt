/*
 * A profile's confirmed and pending phone, the pending order's uid, and its state.
 */
package com.valvonix.feature.profile.domain.entity

data class Phone(
    val phoneIdentity: String,
    val phoneOrder: String,
    val phoneOrderUid: String,
    val phoneVerifyState: PhoneVerifyState
)
