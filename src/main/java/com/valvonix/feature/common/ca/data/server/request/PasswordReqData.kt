/*
 * Pairs a user type with password-reset attributes, serialized as the type and attributes keys
 * inside data.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

data class PasswordReqData(
    @SerializedName("type")
    val type: UserTypeRequest,
    @SerializedName("attributes")
    val attributes: PasswordReqAttributes,
)
