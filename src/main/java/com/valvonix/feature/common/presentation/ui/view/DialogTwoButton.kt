/*
 * Shows a centered, title-less dialog with a transparent window background, a title, a message and
 * two buttons. Each button tap runs that button's stored listener, if one is set, and then
 * dismisses the dialog. The text setters accept either literal text or a string resource id.
 * setOneBtn2 removes the first button so only the second one remains.
 */
package com.valvonix.feature.common.presentation.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.annotation.LayoutRes
import com.valvonix.core.util.ext.toggleVisibility
import com.valvonix.feature.common.databinding.DialogTwoButtonBinding
import com.valvonix.resource.R

class DialogTwoButton(context: Context) : Dialog(context) {
    private lateinit var binding: DialogTwoButtonBinding
    private var btn1Listener: ((View) -> Unit)? = null
    /**
     * Listener for btn2; while null, a tap on btn2 only dismisses.
     */
    private var btn2lListener: ((View) -> Unit)? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogTwoButtonBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.apply {
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        binding.btn1.setOnClickListener {
            btn1Listener?.invoke(it)
            // Called after the listener, so the callback runs while the dialog is still showing.
            dismiss()
        }

        binding.btn2.setOnClickListener {
            btn2lListener?.invoke(it)
            dismiss()
        }
    }

    override fun setTitle(title: CharSequence?) {
        // Null or empty text hides the title through toggleVisibility, so there is no blank title
        // row.
        binding.tvTitle.toggleVisibility(title.isNullOrEmpty().not())
        binding.tvTitle.text = title
    }

    override fun setTitle(textId: Int) {
        // getText keeps styled spans from the resource, and an empty resource string hides the
        // title.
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

    fun setBtn1Text(text: CharSequence) {
        binding.btn1.text = text
    }

    fun setBtn1ColorBlack() {
        // Applies a text appearance style from the shared resource module, replacing the size,
        // color and font attributes that style defines.
        binding.btn1.setTextAppearance(R.style.Text_Black2_14sp_SemiBold)
    }

    fun setBtn1Text(textId: Int) {
        binding.btn1.setText(textId)
    }

    fun setBtn2Text(text: CharSequence) {
        binding.btn2.text = text
    }

    fun setBtn2Text(textId: Int) {
        binding.btn2.setText(textId)
    }

    fun setLayout(@LayoutRes layoutRes: Int) {
        setContentView(layoutRes)
    }

    fun setBtn1ClickListener(l: (View) -> Unit) {
        // Replaces any earlier callback, since only one listener is kept per button.
        this.btn1Listener = l
        dismiss()
    }

    fun setBtn2ClickListener(l: (View) -> Unit) {
        this.btn2lListener = l
        dismiss()
    }

    fun setOneBtn2() {
        // GONE removes btn1 from layout, so it takes no space and btn2 stands alone.
        binding.btn1.visibility = View.GONE
    }
}
