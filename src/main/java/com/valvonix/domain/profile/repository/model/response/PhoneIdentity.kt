/*
 * Phone identity entry of the profile response, holding a nullable uid and number.
 */
package com.valvonix.domain.profile.repository.model.response

data class PhoneIdentity(
    val uid: String?,
    val number: String?,
)
