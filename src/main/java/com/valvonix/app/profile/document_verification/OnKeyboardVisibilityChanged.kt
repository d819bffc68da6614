/*
 * Reacts to keyboard visibility. When the keyboard closes, the current form data is submitted for
 * verification. In every case the keyboard is then hidden, and the form is saved if it differs
 * from the stored copy.
 */
package com.valvonix.app.profile.document_verification

import com.valvonix.util.utils.Utils

class OnKeyboardVisibilityChanged(private val view: DocumentVerificationView) :
    (isOpen: Boolean) -> Unit {
    override fun invoke(isOpen: Boolean) {
        if (!isOpen) {
            val data = view.vm.ldInstanceDocumentConfirmData.value
            if (data != null) {
                view.vm.sendVerifyDocument(view.requireContext(), data)
            }
        }

        view.view?.let { Utils.visibleSoftKeyboard(it, view.requireContext(), false) }

        val data = view.vm.ldInstanceDocumentConfirmData.value
        if (data != null) {
            if (data != view.vm.documentConfirmDataFromStorage) {
                view.vm.saveDataForm(data)
            }
        }
    }
}
