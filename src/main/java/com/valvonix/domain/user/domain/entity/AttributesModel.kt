/*
 * Holds a user's identity attributes: contact records and a list of identity documents.
 */
package com.valvonix.domain.user.domain.entity

data class AttributesModel(
    val uid: String,
    val email: String,
    val name: String,
    val lastName: String?,
    val firstName: String?,
    val emailOrder: EmailOrderModel,
    val emailIdentity: EmailIdentityModel,
    val phoneOrder: PhoneOrderModel,
    val phoneIdentity: PhoneIdentityModel,
    val documentIdentity: List<DocumentsIdentityModel>,
    val customerAgreementRequired: Boolean = false
) {

    /**
     * Returns the document whose uid equals the argument, otherwise the first entry; an empty list
     * gives null.
     */
    fun getDocumentIdentity(currentUuidDocument: String? = null): DocumentsIdentityModel? {
        return documentIdentity.find { it.uid == currentUuidDocument }
            ?: documentIdentity.firstOrNull()
    }
}
