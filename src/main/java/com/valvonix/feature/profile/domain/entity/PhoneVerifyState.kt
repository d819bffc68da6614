/*
 * Phone verification scope: order, identity, both combined, or NONE.
 */
package com.valvonix.feature.profile.domain.entity

enum class PhoneVerifyState {
    ORDER,
    IDENTITY,
    IDENTITY_AND_ORDER,
    NONE
}
