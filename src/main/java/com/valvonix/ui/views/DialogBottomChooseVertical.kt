/*
 * Shows a dialog pinned to the bottom of the screen with two vertical choices. Each choice passes
 * the clicked view to its callback and then closes the dialog.
 */
package com.valvonix.ui.views

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.widget.LinearLayoutCompat

import com.valvonix.R

class DialogBottomChooseVertical(context: Context,
                                 makePhoto: (View) -> Unit,
                                 chooseGallery: (View) -> Unit) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_choose_vertacal)
        // Full width, bottom-aligned, with a transparent window so only the layout's own
        // background shows.
        this.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // The callback runs before dismiss. The !! throws at construction if the layout lacks this
        // id.
        findViewById<LinearLayoutCompat>(R.id.llMakePhoto)!!.setOnClickListener {
            makePhoto(it)
            dismiss()
        }
        findViewById<LinearLayoutCompat>(R.id.llChooseFromGallery)!!.setOnClickListener {
            chooseGallery(it)
            dismiss()
        }
    }
}
