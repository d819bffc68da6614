/*
 * Plain holder of a nullable uid and phone number; it is not Parcelable.
 */
package com.valvonix.feature.common.ca.domain.model

data class PhoneIdentityModel(
    val uid: String?,
    val number: String?
)
