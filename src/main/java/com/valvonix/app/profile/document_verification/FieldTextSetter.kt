/*
 * Writes edited text into one field of the view model's form data, chosen by index, then rechecks
 * whether sending is enabled.
 */
package com.valvonix.app.profile.document_verification

class FieldTextSetter(private val index: Int, private val view: DocumentVerificationView) :
    (txt: String) -> Unit {
    override fun invoke(txt: String) {
        // Other indexes, or null form data, skip the write but still run the check.
        when (index) {
            0 -> view.vm.ldInstanceDocumentConfirmData.value?.firstName = txt
            1 -> view.vm.ldInstanceDocumentConfirmData.value?.lastName = txt
            2 -> view.vm.ldInstanceDocumentConfirmData.value?.documentNumber = txt
            3 -> view.vm.ldInstanceDocumentConfirmData.value?.dateOfIssue = txt
            4 -> view.vm.ldInstanceDocumentConfirmData.value?.dateOfBirth = txt
        }
        view.vm.checkEnableButtonSend()
    }
}
