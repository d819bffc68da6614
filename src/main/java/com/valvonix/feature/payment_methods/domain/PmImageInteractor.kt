/*
 * Turns a picked Uri into image bytes and adds, removes or clears them in the shared local
 * repository list, refusing duplicates and any image past the fifth with a user-facing message.
 */
package com.valvonix.feature.payment_methods.domain

import android.content.Context
import android.net.Uri

import com.valvonix.feature.payment_methods.R
import com.valvonix.feature.payment_methods.domain.model.ImageState
import com.valvonix.feature.payment_methods.utils.getBitmapFromUri

import java.io.IOException

import kotlinx.coroutines.flow.StateFlow

import timber.log.Timber

class PmImageInteractor {
    private val paymentMethodLocalRepository = PaymentMethodLocalRepository()

    /**
     * Returns (accepted, message). A null Uri, a null result from getBitmapFromUri or an
     * IOException returns (true, "") without adding anything. The five-image limit is checked
     * before the duplicate test.
     */
    fun addImage(uri: Uri?, context: Context): Pair<Boolean, String> {
        return try {
            val image = uri?.let { getBitmapFromUri(context, it) } ?: return Pair(true, "")
            val addedImages = addedImages.value.map { it.first }
            // Duplicates are found by comparing byte content, not references.
            val isAdded = addedImages.any { it.contentEquals(image) }

            if (addedImages.size >= 5) {
                Pair(false, context.getString(R.string.pm_you_can_upload_only_5_images))
            } else if (isAdded) {
                Pair(false, context.getString(R.string.pm_image_already_has_been_uploaded))
            } else {
                addImageBites(image)
                Pair(true, "")
            }
        } catch (e: IOException) {
            Timber.e(e)
            Pair(true, "")
        }
    }

    fun removeImage(index: Int) {
        paymentMethodLocalRepository.removeImage(index)
    }

    fun dropAllImages() {
        paymentMethodLocalRepository.dropAllImages()
    }

    val addedImages: StateFlow<List<Pair<ByteArray, ImageState>>>
        get() = PaymentMethodLocalRepository.addedImageBites

    private fun addImageBites(bites: ByteArray) {
        paymentMethodLocalRepository.addImageBytes(bites)
    }
}
