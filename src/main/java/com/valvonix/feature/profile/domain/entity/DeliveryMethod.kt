package com.valvonix.feature.profile.domain.entity

/**
 * How the phone confirmation code is delivered: by SMS or by a call.
 */
enum class DeliveryMethod {
    SMS,
    PHONE
}
