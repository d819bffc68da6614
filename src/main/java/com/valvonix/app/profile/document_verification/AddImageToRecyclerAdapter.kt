/*
 * Adds a picked bitmap to the document-photo list if the list's VerificationPhotoAdapter still has
 * room. It then copies the updated list into the view model's form data and starts upload
 * preparation. Each failure path ends in the same short error toast: a null bitmap, a missing
 * recycler, an adapter of another type, or a full adapter.
 */
package com.valvonix.app.profile.document_verification

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.valvonix.R
import com.valvonix.server.request.Document
import com.valvonix.ui.adapters.VerificationPhotoAdapter
import com.valvonix.util.utils.Utils

internal fun DocumentVerificationView.addImageToRecyclerAdapter(bitmap: Bitmap?) {
    var add = false
    if (bitmap != null) {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.rvDocumentPhoto)
        val adapter = recyclerView?.adapter
        var adapterDocument = adapter
            .takeIf { recyclerView != null }
            ?.takeIf { it is VerificationPhotoAdapter } as? VerificationPhotoAdapter

        val size = adapterDocument?.documents?.size
        val maxSize = adapterDocument?.maxSize

        // Only add the image while the adapter still has room for it
        adapterDocument = when {
            // Example: with 2 documents and maxSize 3 the adapter is kept. At 3 of 3, or if either
            // value is null, it becomes null and the toast shows.
            size != null && maxSize != null && size < maxSize -> adapterDocument
            else -> null
        }

        if (adapterDocument != null) {
            // The JPEG is encoded at quality 100, and the Document stores the Base64 text, its
            // byte length and the drawable used for display.
            val base64 = Utils.toBase64CompressJpeg(bitmap, 100)
            val base64Size = base64.toByteArray().size
            val bitmapDrawable = BitmapDrawable(resources, bitmap)
            val document = Document(
                bitmapDrawable,
                base64,
                base64Size
            )
            adapterDocument.addDocument(document)
            // Upload preparation receives the same drawable that was just added to the adapter.
            prepareSendToAwsS3(bitmapDrawable, adapterDocument)

            val data = vm.ldInstanceDocumentConfirmData.value
            if (data != null) {
                // The form data gets the adapter's list, so the send-button check sees the new
                // photo count.
                data.images = adapterDocument.documents
                vm.checkEnableButtonSend()
            }

            view?.findViewById<RecyclerView>(R.id.rvDocumentPhoto)
                ?.smoothScrollToPosition(adapterDocument.itemCount - 1)

            val documents = adapterDocument.documents
            // Once there is at least one document, the add button is hidden and the list is shown;
            // UpdateDocumentPhotos reverses this when the list empties.
            if (!documents.isNullOrEmpty()) {
                view?.findViewById<AppCompatButton>(R.id.bDocumentPhoto)!!.visibility = View.GONE
                view?.findViewById<RecyclerView>(R.id.rvDocumentPhoto)?.visibility = View.VISIBLE
            }

            add = true
        }
    }

    if (!add) {
        Toast.makeText(
            requireContext(),
            getString(R.string.err_load_image_description),
            Toast.LENGTH_SHORT
        ).show()
    }
}
