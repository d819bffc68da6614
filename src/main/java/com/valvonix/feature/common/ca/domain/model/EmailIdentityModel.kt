/*
 * Plain holder of a nullable uid and email; unlike the documents model, it is not Parcelable.
 */
package com.valvonix.feature.common.ca.domain.model

data class EmailIdentityModel(
    val uid: String?,
    val email: String?
)
