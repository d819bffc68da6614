/*
 * Phone entry with nullable uid and number plus a non-null is_mobile flag.
 */
package com.valvonix.server.response

import com.google.gson.annotations.SerializedName

data class PhoneOrder(
    val uid: String?,
    val number: String?,
    @SerializedName("is_mobile") val isMobile: Boolean
)
