/*
 * Collects a user's identity fields and images into one mutable body that is filled step by step
 * and then serialized by toJson.
 */
package com.valvonix.core.network.request

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class DocumentConfirmData(
    val type: DocumentConfirmType = DocumentConfirmType.DOCUMENT,
    @SerializedName(value = "user_uid")
    var userUid: String? = null,
    var images: ArrayList<Document> = arrayListOf(),
    @SerializedName(value = "first_name")
    var firstName: String? = null,
    @SerializedName(value = "last_name")
    var lastName: String? = null,
    @SerializedName(value = "date_of_birth")
    var dateOfBirth: String? = null,
    @SerializedName(value = "date_of_issue")
    var dateOfIssue: String? = null,
    @SerializedName(value = "document_number")
    var documentNumber: String? = null,
    var gender: Gender? = null,
    @SerializedName(value = "customer_agreement_accepted")
    var agreementAccepted: Boolean = false
) {
    companion object {
        /**
         * A single shared instance whose vars and images list can be mutated, so any change is
         * seen by every caller.
         */
        val empty = DocumentConfirmData()
    }

    /**
     * A default Gson leaves out null fields, and each image drops its transient fields.
     */
    fun toJson(): String {
        return Gson().toJson(this)
    }
}
