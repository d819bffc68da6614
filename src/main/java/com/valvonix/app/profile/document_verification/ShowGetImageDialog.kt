/*
 * Adapter callback that ignores the adapter it receives and opens the view's image-picking dialog.
 */
package com.valvonix.app.profile.document_verification

import com.valvonix.ui.adapters.VerificationPhotoAdapter

class ShowGetImageDialog(private val view: DocumentVerificationView) :
    (VerificationPhotoAdapter) -> Unit {
    override fun invoke(it: VerificationPhotoAdapter) {
        view.showDialogGetImage()
    }
}
