package com.valvonix.feature.profile.domain.entity

/**
 * Which e-mails the profile holds: the confirmed one (identity), the one awaiting its code (order),
 * both or none.
 */
enum class EmailVerifyState {
    IDENTITY_AND_ORDER,
    IDENTITY,
    ORDER,
    NONE
}
