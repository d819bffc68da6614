/*
 * Builds a centered, title-less dialog from a view binding, with a transparent window background
 * so only the inflated layout's own shape shows. The dialog holds an optional title, a message, an
 * optional tinted icon and two tappable views. The init block wires both views so the stored
 * listener runs first and the dialog then closes. The OK path calls dismiss(), while the cancel
 * view calls cancel(), which also fires any cancel listener registered on the base Dialog.
 */
package com.valvonix.feature.common.presentation.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.valvonix.core.util.ext.toggleVisibility
import com.valvonix.core.util.ext.visible
import com.valvonix.feature.common.R
import com.valvonix.feature.common.databinding.DialogOkCancelBinding

class DialogOkCancel(context: Context) : Dialog(context) {
    private lateinit var binding: DialogOkCancelBinding
    /**
     * Null until setCancelClickListener is called; while null, tapping the cancel view only
     * cancels the dialog.
     */
    private var cancelListener: ((View) -> Unit)? = null
    private var okListener: ((View) -> Unit)? = null

    init {
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogOkCancelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.apply {
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        binding.btOk.setOnClickListener {
            okListener?.invoke(it)
            dismiss()
        }

        binding.ivCancel.setOnClickListener {
            cancelListener?.invoke(it)
            // Runs after the stored listener, so the callback still sees the dialog as showing.
            cancel()
        }
    }

    override fun setTitle(title: CharSequence?) {
        // Passes false to toggleVisibility for null or empty text, so setTitle("") takes the title
        // out of view and an empty label is not shown.
        binding.tvTitle.toggleVisibility(title.isNullOrEmpty().not())
        binding.tvTitle.text = title
    }

    override fun setTitle(textId: Int) {
        // getText keeps any styling spans defined in the string resource, which getString would
        // drop.
        val value = context.resources.getText(textId)
        binding.tvTitle.toggleVisibility(value.isEmpty().not())
        binding.tvTitle.text = value
    }

    fun setContent(content: CharSequence) {
        binding.tvMsg.toggleVisibility(content.isEmpty().not())
        binding.tvMsg.text = content
    }

    fun setContent(contentId: Int) {
        val value = context.resources.getText(contentId)
        binding.tvMsg.toggleVisibility(value.isEmpty().not())
        binding.tvMsg.text = value
    }

    fun setContextGravity(gravity: Int) {
        binding.tvMsg.gravity = gravity
    }

    fun setOkText(text: CharSequence) {
        binding.btOk.text = text
    }

    fun setOkText(textId: Int) {
        binding.btOk.setText(textId)
    }

    fun setCancelText(text: CharSequence) {
        binding.ivCancel.text = text
    }

    fun setCancelText(textId: Int) {
        binding.ivCancel.setText(textId)
    }

    fun setIcon(@DrawableRes resId: Int) {
        // Made visible first, so an icon that starts hidden in the layout appears once a drawable
        // is set.
        binding.ivIcon.visible()
        binding.ivIcon.setImageResource(resId)
        // The orange4 tint is applied to every icon, whatever colors the drawable itself has.
        binding.ivIcon.setColorFilter(ContextCompat.getColor(context, R.color.orange4))
    }

    fun setLayout(@LayoutRes layoutRes: Int) {
        setContentView(layoutRes)
    }

    fun setOkClickListener(l: (View) -> Unit) {
        // Replaces any earlier listener, because only one callback is kept for the OK view.
        okListener = l
    }

    fun setCancelClickListener(l: (View) -> Unit) {
        cancelListener = l
    }
}
