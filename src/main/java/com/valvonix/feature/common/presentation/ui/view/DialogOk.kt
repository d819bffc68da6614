/*
 * A centered, title-less message dialog with an OK button and an optional title, message, icon and
 * cancel control. Clicking OK runs the stored okListener, if one is set, and then dismisses the
 * dialog.
 */
package com.valvonix.feature.common.presentation.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.valvonix.core.util.ext.toggleVisibility
import com.valvonix.core.util.ext.visible
import com.valvonix.feature.common.R
import com.valvonix.feature.common.databinding.DialogOkBinding

class DialogOk(context: Context) : Dialog(context) {

    private val binding: DialogOkBinding
    private var okListener: ((View) -> Unit)? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogOkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.apply {
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        binding.btOk.setOnClickListener {
            okListener?.invoke(it)
            dismiss()
        }
    }

    override fun setTitle(title: CharSequence?) {
        // A null or empty title hides the view, but the text is still assigned.
        binding.tvTitle.toggleVisibility(title?.isNotEmpty() == true)
        binding.tvTitle.text = title
    }

    override fun setTitle(@StringRes textId: Int) {
        val title = context.resources.getText(textId)
        binding.tvTitle.toggleVisibility(title.isNotEmpty())
        binding.tvTitle.text = title
    }

    fun setContent(content: CharSequence) {
        binding.tvMsg.toggleVisibility(content.isNotEmpty())
        binding.tvMsg.text = content
    }

    fun setContent(@StringRes contentId: Int) {
        val content = context.resources.getText(contentId)
        binding.tvMsg.toggleVisibility(content.isNotEmpty())
        binding.tvMsg.text = content
    }

    fun setOkText(text: CharSequence) {
        binding.btOk.text = text
    }

    fun setOkText(@StringRes textId: Int) {
        binding.btOk.setText(textId)
    }

    fun setIcon(@DrawableRes resId: Int) {
        binding.ivIcon.visible()
        binding.ivIcon.setImageResource(resId)
        // The icon is always tinted with the orange4 color, whatever the drawable's own colors
        // are.
        binding.ivIcon.setColorFilter(context.resources.getColor(R.color.orange4))
    }

    fun setLayout(@LayoutRes layoutRes: Int) {
        // Replaces the whole content view, so the bound title, message and OK button are no longer
        // on screen.
        setContentView(layoutRes)
    }

    fun setOnClickCancel(txt: String? = null, call: (View) -> Unit) {
        binding.ivCancel?.apply {
            // A null txt keeps the label from the layout. In either case the cancel view is made
            // visible, and clicking it calls call and then dismisses the dialog.
            txt?.let { text = it }
            binding.ivCancel.visibility = View.VISIBLE
            setOnClickListener {
                call.invoke(it)
                dismiss()
            }
        }
    }

    fun setOkClickListener(l: (View) -> Unit) {
        okListener = l
        dismiss()
    }
}
