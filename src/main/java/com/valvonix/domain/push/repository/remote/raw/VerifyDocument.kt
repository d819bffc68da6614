/*
 * Verification data of a push. The tag names the item to verify, and uuid comes from the id key.
 * An unknown tag reads as null.
 */
package com.valvonix.domain.push.repository.remote.raw

import com.google.gson.annotations.SerializedName

data class VerifyDocument(
    @SerializedName("tag") val tag: Tag?,
    @SerializedName("id") val uuid: String?,
) {
    enum class Tag {
        @SerializedName("phone") PHONE,
        @SerializedName("email") EMAIL,
        @SerializedName("document") DOCUMENT,
        @SerializedName("payment_system") PAYMENT_SYSTEM,
    }
}
