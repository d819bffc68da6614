/*
 * Holds document confirmation fields that Gson writes under snake_case keys. It is built either
 * with defaults or from a DocumentConfirmData, whose images are narrowed to their documentAwsS3
 * values.
 */
package com.valvonix.server.request

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class DocumentConfirmDataAwsS3(
    val type: DocumentConfirmType = DocumentConfirmType.DOCUMENT,

    @SerializedName("user_uid")
    var userUid: String? = null,
    var images: List<DocumentAwsS3> = emptyList(),

    @SerializedName("first_name")
    var firstName: String? = null,

    @SerializedName("last_name")
    var lastName: String? = null,

    @SerializedName("date_of_birth")
    var dateOfBirth: String? = null,

    @SerializedName("date_of_issue")
    var dateOfIssue: String? = null,

    @SerializedName("document_number")
    var documentNumber: String? = null,

    var gender: Gender? = null,

    @SerializedName("customer_agreement_accepted")
    var agreementAccepted: Boolean = false
) {
    /**
     * Copies every field as it is, except images: mapNotNull drops any image whose documentAwsS3
     * is null, so two images with one null give a one-element list.
     */
    constructor(doc: DocumentConfirmData) : this(
        type = doc.type,
        userUid = doc.userUid,
        images = doc.images.mapNotNull { it.documentAwsS3 },
        firstName = doc.firstName,
        lastName = doc.lastName,
        dateOfBirth = doc.dateOfBirth,
        dateOfIssue = doc.dateOfIssue,
        documentNumber = doc.documentNumber,
        gender = doc.gender,
        agreementAccepted = doc.agreementAccepted
    )

    /**
     * Creates a new Gson on each call; with Gson's default settings, null fields such as an unset
     * gender are left out.
     */
    fun toJson(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * Shared instance with all defaults: DOCUMENT type, no images and the agreement not
         * accepted.
         */
        val empty = DocumentConfirmDataAwsS3()
    }
}
