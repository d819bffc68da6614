/*
 * User record nested in UserResp; type, id and attributes are nullable, so absent keys stay null.
 */
package com.valvonix.domain.profile.repository.model.response

import com.google.gson.annotations.SerializedName

data class UserDataResp(
    @SerializedName("type")
    val type: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("attributes")
    val attributes: AttributesResp?,
)
