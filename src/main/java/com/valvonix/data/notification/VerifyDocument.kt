/*
 * Gson model naming a document to verify by tag, with the JSON "id" key read into uuid.
 */
package com.valvonix.data.notification

import com.google.gson.annotations.SerializedName

data class VerifyDocument(
        @SerializedName("tag")
        val tag: Tag?,
        @SerializedName("id")
        val uuid: String?
) {

    /**
     * Gson maps an unrecognised tag string to null rather than failing.
     */
    enum class Tag(val value: String) {
        @SerializedName("phone")
        PHONE("phone"),
        @SerializedName("email")
        EMAIL("email"),
        @SerializedName("passport")
        PASSPORT("passport"),
        @SerializedName("payment_system")
        PAYMENT_SYSTEM("payment_system")
    }
}
