/*
 * A full-width, title-less dialog pinned to the bottom of the screen that offers two choices,
 * taking a photo or picking from the gallery. Each row calls the matching callback with the
 * clicked view and then dismisses the dialog.
 */
package com.valvonix.feature.common.presentation.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.valvonix.feature.common.databinding.DialogChooseVertacalBinding

class DialogBottomChooseVertical(
    context: Context,
    makePhoto: (View) -> Unit,
    chooseGallery: (View) -> Unit
) : Dialog(context) {
    private val binding: DialogChooseVertacalBinding

    init {
        // Must run before setContentView, because the platform rejects feature requests after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogChooseVertacalBinding.inflate(layoutInflater).also { setContentView(it.root) }
        window?.apply {
            // Full width with wrapped height, and the transparent background lets the layout's own
            // shape show.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        val callMakePhoto: (View) -> Unit = {
            makePhoto.invoke(it)
            dismiss()
        }
        val callChooseGallery: (View) -> Unit = {
            chooseGallery.invoke(it)
            dismiss()
        }

        with(binding) {
            llMakePhoto.setOnClickListener(callMakePhoto)
            llChooseFromGallery.setOnClickListener(callChooseGallery)
        }
    }
}
