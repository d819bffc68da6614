/*
 * Outer wrapper of the user response, whose data entry may be null.
 */
package com.valvonix.domain.profile.repository.model.response

import com.google.gson.annotations.SerializedName

data class UserResp(
    @SerializedName("data")
    val data: UserDataResp?,
)
