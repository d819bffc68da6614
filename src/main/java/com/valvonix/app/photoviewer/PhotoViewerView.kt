/*
 * Shows one image, given as a URI string, in a zoomable PhotoView inside a full-screen dialog.
 * newInstance stores the string under "photo", and onCreateView reads it back, so the fragment has
 * to be built through newInstance. requireArguments throws otherwise. Glide loads the image into
 * the view. onCreate sets the full-screen style, onStart stretches the window, and
 * onActivityCreated sets its animations. The cancel button calls onDestroyView.
 */
package com.valvonix.app.photoviewer

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.valvonix.R
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class PhotoViewerView : DialogFragment() {

    companion object {
        /**
         * The "photo" key must match the one read in onCreateView.
         */
        fun newInstance(photo: String) =
            PhotoViewerView::class.java.newInstance().apply {
                arguments = bundleOf(
                    "photo" to photo
                )
            }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val inflate: View = inflater.inflate(R.layout.view_photo_viewer, container, false)
        // A missing key gives null here, which goes straight to Uri.parse.
        val photo = requireArguments().getString("photo")
        Glide.with(requireActivity())
            .load(Uri.parse(photo))
            .into(inflate.findViewById<PhotoView>(R.id.pvPhoto)!!)
        (inflate.findViewById<View>(R.id.fbCancel) as FloatingActionButton).setOnClickListener {
            onDestroyView()
        }
        return inflate
    }

    override fun onStart() {
        super.onStart()
        // The dialog and its window exist by onStart, so the size set here applies to the shown
        // window and fills both dimensions.
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window!!.setLayout(width, height)
        }
    }

    override fun onActivityCreated(arg0: Bundle?) {
        super.onActivityCreated(arg0)
        val window = if (dialog != null) dialog!!.window else null
        val wlp: WindowManager.LayoutParams? = window?.attributes
        if (wlp != null) {
            wlp.windowAnimations = R.style.DialogAnimation
        }
    }

    override fun onDestroyView() {
        if (dialog != null) {
            // Clearing the dismiss message stops a stored message from being sent when the dialog
            // is dismissed.
            dialog?.setDismissMessage(null)
        }
        super.onDestroyView()
    }
}
