/*
 * Gson maps "is_mobile" to isMobile; uid and number keep their property names.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class PhoneOrder(
    val uid: String?,
    val number: String?,
    @SerializedName("is_mobile")
    val isMobile: Boolean
)
