/*
 * Holds a verification target read by Gson, with the JSON "id" key filling uuid; either field
 * stays null when absent.
 */
package com.valvonix.feature.common.ca.data.notification

import com.google.gson.annotations.SerializedName

data class VerifyDocument(
    @SerializedName("tag") val tag: Tag?,
    @SerializedName("id") val uuid: String?
) {
    /**
     * Each value repeats the constant's JSON name so the wire string is available outside Gson.
     */
    enum class Tag(val value: String) {
        @SerializedName("phone")
        PHONE("phone"),

        @SerializedName("email")
        EMAIL("email"),

        @SerializedName("document")
        DOCUMENT("document"),

        @SerializedName("payment_system")
        PAYMENT_SYSTEM("payment_system");
    }
}
