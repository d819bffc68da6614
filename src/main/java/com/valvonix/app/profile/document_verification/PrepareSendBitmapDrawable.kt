/*
 * Adapter callback that forwards a photo's drawable and its adapter to the view's
 * prepareSendToAwsS3; a null drawable is ignored.
 */
package com.valvonix.app.profile.document_verification

import android.graphics.drawable.BitmapDrawable
import com.valvonix.ui.adapters.VerificationPhotoAdapter

class PrepareSendBitmapDrawable(private val view: DocumentVerificationView) :
    (VerificationPhotoAdapter, BitmapDrawable?) -> Unit {
    override fun invoke(adapter: VerificationPhotoAdapter, drawable: BitmapDrawable?) {
        if (drawable != null) {
            view.prepareSendToAwsS3(drawable, adapter)
        }
    }
}
