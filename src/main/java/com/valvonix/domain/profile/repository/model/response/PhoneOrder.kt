/*
 * Holds one phone entry that Gson fills, with isMobile read from the is_mobile key.
 */
package com.valvonix.domain.profile.repository.model.response

import com.google.gson.annotations.SerializedName

data class PhoneOrder(
    val uid: String?,
    val number: String?,
    @SerializedName("is_mobile")
    val isMobile: Boolean
)
