/*
 * Shows a centered, untitled dialog with OK and cancel controls. Optional listeners run before the
 * dialog closes. OK closes with dismiss, while cancel closes with cancel, which also triggers any
 * OnCancelListener set on the Dialog. Title and message views collapse when their text is empty.
 * The setters can be called in any order before showing.
 */
package com.valvonix.ui.views

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.valvonix.R
import com.valvonix.ext.toggleVisibility
import com.valvonix.ext.visible

class DialogOkCancel(context: Context) : Dialog(context) {

    /**
     * Both listeners are nullable and read at click time; when a listener is null, its control
     * only closes the dialog.
     */
    private var okListener: ((View) -> Unit)? = null
    private var cancelListener: ((View) -> Unit)? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_ok_cancel)
        this.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        findViewById<TextView>(R.id.btOk)!!.setOnClickListener {
            this.okListener?.invoke(it)
            dismiss()
        }
        // cancel() differs from dismiss() in that it also notifies a Dialog OnCancelListener
        // before closing.
        findViewById<TextView>(R.id.ivCancel)!!.setOnClickListener {
            this.cancelListener?.invoke(it)
            cancel()
        }
    }

    /**
     * A null or empty title hides the title view; any other title shows it with the text.
     */
    override fun setTitle(title: CharSequence?) {
        findViewById<View>(R.id.tvTitle)!!.toggleVisibility(!title.isNullOrEmpty())
        findViewById<TextView>(R.id.tvTitle)!!.text = title
    }

    override fun setTitle(textId: Int) {
        val text = context.resources.getText(textId)
        findViewById<View>(R.id.tvTitle)!!.toggleVisibility(text.isNotEmpty())
        findViewById<TextView>(R.id.tvTitle)!!.text = text
    }

    /**
     * Empty content hides the message view instead of leaving a blank gap.
     */
    fun setContent(content: CharSequence) {
        findViewById<View>(R.id.tvMsg)!!.toggleVisibility(content.isNotEmpty())
        findViewById<TextView>(R.id.tvMsg)!!.text = content
    }

    fun setContent(contentId: Int) {
        val text = context.resources.getText(contentId)
        findViewById<View>(R.id.tvMsg)!!.toggleVisibility(text.isNotEmpty())
        findViewById<TextView>(R.id.tvMsg)!!.text = text
    }

    fun setOkText(text: CharSequence) {
        findViewById<TextView>(R.id.btOk)!!.text = text
    }

    fun setOkText(id: Int) {
        findViewById<TextView>(R.id.btOk)!!.setText(id)
    }

    /**
     * Sets only the label; tapping cancel still runs cancelListener, then cancel().
     */
    fun setCancelText(text: CharSequence) {
        findViewById<TextView>(R.id.ivCancel)!!.text = text
    }

    fun setCancelText(id: Int) {
        findViewById<TextView>(R.id.ivCancel)!!.setText(id)
    }

    /**
     * Shows the icon and tints it orange4 through ContextCompat, whatever the icon's own colors
     * are.
     */
    fun setIcon(id: Int) {
        findViewById<View>(R.id.ivIcon)!!.visible()
        findViewById<ImageView>(R.id.ivIcon)!!.setImageResource(id)
        findViewById<ImageView>(R.id.ivIcon)!!.setColorFilter(ContextCompat.getColor(context, R.color.orange4))
    }

    /**
     * Swapping layouts drops the OK and cancel handlers set in init; later setters need matching
     * ids.
     */
    fun setLayout(id: Int) {
        setContentView(id)
    }

    fun setOkClickListener(l: ((View) -> Unit)) {
        this.okListener = l
    }

    fun setCancelClickListener(l: ((View) -> Unit)) {
        this.cancelListener = l
    }

}
