/*
 * Lists the channels a phone verification can be carried out through.
 */
package com.valvonix.feature.profile.domain.entity

enum class PhoneVerificationSupportTypeModel {
    PHONE,
    TELEGRAM,
    EMAIl,
}
