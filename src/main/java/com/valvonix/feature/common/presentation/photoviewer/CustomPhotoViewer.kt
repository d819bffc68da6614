package com.valvonix.feature.common.presentation.photoviewer

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.valvonix.feature.common.R
import com.bumptech.glide.Glide

/**
 * Inflates the photo viewer layout once, without a parent, and exposes its root view. The close
 * button is looked up from that root view on every access, and setImage loads the image into it
 * through Glide. Both lookups throw if the layout lacks the expected id.
 */
class CustomPhotoViewer(private val context: Context) {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    val view: View = layoutInflater.inflate(R.layout.view_photo_viewer, null, false)

    val closeView: View
        get() {
            return view.findViewById(R.id.fbCancel)!!
        }

    fun setImage(url: String) {
        Glide.with(context)
            .load(Uri.parse(url))
            .into(view.findViewById<ImageView>(R.id.pvPhoto)!!)
    }
}
