/*
 * Builds the body of a document-confirm request whose images are held as DocumentAwsS3 entries. It
 * copies the fields of a DocumentConfirmData and serializes them with Gson.
 */
package com.valvonix.core.network.request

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
    var agreementAccepted: Boolean = false,
) {

    /**
     * Copies each field one to one. Images whose getDocumentAwsS3() yields null are left out by
     * mapNotNull, so this list can be shorter than doc.images.
     */
    constructor(doc: DocumentConfirmData) :  this(
        type = doc.type,
        userUid =doc.userUid,
        images = doc.images.mapNotNull { it.getDocumentAwsS3() },
        firstName = doc.firstName,
        lastName = doc.lastName,
        dateOfBirth = doc.dateOfBirth,
        dateOfIssue = doc.dateOfIssue,
        documentNumber = doc.documentNumber,
        gender = doc.gender,
        agreementAccepted = doc.agreementAccepted,
    )

    fun toJson(): String {
        // JSON keys come from the SerializedName annotations. Type is written as
        // create_document_order through the enum constant's own annotation.
        return Gson().toJson(this)
    }

    companion object {
        val empty = DocumentConfirmDataAwsS3()
    }
}
