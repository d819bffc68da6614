/*
 * Adapter callback that syncs the form data's images with the adapter's documents and rechecks the
 * send button.
 */
package com.valvonix.app.profile.document_verification

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.R
import com.valvonix.ui.adapters.VerificationPhotoAdapter

class UpdateDocumentPhotos(private val view: DocumentVerificationView) :
    (VerificationPhotoAdapter) -> Unit {
    override fun invoke(adapter: VerificationPhotoAdapter) {
        // An empty list hides the recycler and shows the add button again, the reverse of what
        // addImageToRecyclerAdapter does after the first photo.
        if (adapter.documents.isEmpty()) {
            view.view?.findViewById<RecyclerView>(R.id.rvDocumentPhoto)!!.visibility = View.GONE
            view.view?.findViewById<AppCompatButton>(R.id.bDocumentPhoto)!!.visibility = View.VISIBLE
        }

        val data = view.vm.ldInstanceDocumentConfirmData.value
        if (data != null) {
            data.images = adapter.documents
            view.vm.checkEnableButtonSend()
        }
    }
}
