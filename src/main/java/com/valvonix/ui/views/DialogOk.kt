/*
 * Shows a centered, untitled dialog with one OK button. Setters fill in the title, message, icon
 * and button text after construction. Title and message views are hidden when given empty text. An
 * optional cancel control is wired only if the current layout contains it.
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

import com.valvonix.R
import com.valvonix.ext.toggleVisibility
import com.valvonix.ext.visible

class DialogOk(context: Context) : Dialog(context) {

    /**
     * Read at click time, so it can be set any time before OK is pressed; when it is null, OK just
     * dismisses.
     */
    private var okListener: ((View) -> Unit)? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_ok)
        this.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Runs the listener first, then dismisses the dialog.
        findViewById<TextView>(R.id.btOk)!!.setOnClickListener{
            this.okListener?.invoke(it)
            dismiss()
        }
    }

    override fun setTitle(title: CharSequence?) {
        // Hidden for null or empty titles, shown otherwise.
        findViewById<View>(R.id.tvTitle)!!.toggleVisibility(!title.isNullOrEmpty())
        findViewById<TextView>(R.id.tvTitle)!!.text = title
    }

    override fun setTitle(textId: Int) {
        val text = context.resources.getText(textId)
        findViewById<View>(R.id.tvTitle)!!.toggleVisibility(text.isNotEmpty())
        findViewById<TextView>(R.id.tvTitle)!!.text = text
    }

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
     * Makes the icon visible and tints it orange4, whatever the icon's own colors are.
     */
    fun setIcon(id: Int) {
        findViewById<View>(R.id.ivIcon)!!.visible()
        findViewById<ImageView>(R.id.ivIcon)!!.setImageResource(id)
        findViewById<ImageView>(R.id.ivIcon)!!.setColorFilter(context.resources.getColor(R.color.orange4))
    }

    /**
     * Replaces the whole content view, so the OK handler wired in init is lost and later setters
     * need the same ids in the new layout.
     */
    fun setLayout(id: Int) {
        setContentView(id)
    }

    /**
     * A null txt keeps the existing label. If the layout has no ivCancel, nothing happens.
     */
    fun setOnClickCancel(txt: String? = null, call: (View) -> Unit) {
        findViewById<TextView>(R.id.ivCancel)?.let {
            txt?.let { t -> it.text = t }
            findViewById<TextView>(R.id.ivCancel)!!.visibility = View.VISIBLE
            it.setOnClickListener { v ->
                call.invoke(v)
                dismiss()
            }
        }
    }

    fun setOkClickListener(l: ((View) -> Unit)) {
        this.okListener = l
        dismiss()
    }

}
