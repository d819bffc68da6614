/*
 * Holds a user's account details, email and phone order and identity data, and a list of identity
 * documents, from which getDocumentIdentity picks the current one.
 */
package com.valvonix.data.model

data class AttributesModel(
        val uid: String,
        val email: String,
        val name: String,
        val emailOrder: EmailOrderModel,
        val emailIdentity: EmailIdentityModel,
        val phoneOrder: PhoneOrderModel,
        val phoneIdentity: PhoneIdentityModel,
        val documentIdentity: List<DocumentsIdentityModel>,
        val customerAgreementRequired: Boolean = false
) {

    fun getDocumentIdentity(currentUuidDocument: String? = null): DocumentsIdentityModel? {
        // Result is null only when documentIdentity is empty; with documents [A, B] and an id
        // matching neither, A is returned.
        var document: DocumentsIdentityModel? = documentIdentity.firstOrNull { it.uid == currentUuidDocument }
        //try find first document in list if document by uuid id not found in list
        if (document == null) {
            document = documentIdentity.firstOrNull()
        }

        return document
    }
}
