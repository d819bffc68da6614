/*
 * Shows a centered registration prompt with an OK button and a close icon. copyValuesAction runs
 * once during construction, after the layout is set and before the dialog is shown. Missing
 * buttons are skipped rather than crashing.
 */
package com.valvonix.ui.views

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView

import com.valvonix.R

class DialogRegister(
    context: Context,
    okAction: () -> Unit,
    copyValuesAction: () -> Unit
) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_register)
        this.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Dismisses first, then runs okAction, so okAction runs after the dialog is already
        // closing.
        findViewById<AppCompatButton>(R.id.btOk)?.setOnClickListener {
            dismiss()
            okAction()
        }
        // Only closes the dialog; no callback runs on this path.
        findViewById<AppCompatImageView>(R.id.ivCancel)?.setOnClickListener {
            this.dismiss()
        }
        copyValuesAction()
    }

    fun setButtonOkText(text: String) {
        findViewById<AppCompatButton>(R.id.btOk)!!.text = text
    }

    /**
     * Only makes the close icon visible; its text and behavior do not change.
     */
    fun setButtonCanceledText() {
        findViewById<AppCompatImageView>(R.id.ivCancel)!!.visibility = View.VISIBLE
    }

    /**
     * Takes a string resource id, not literal text.
     */
    fun setTexts(titleInt: Int) {
        findViewById<TextView>(R.id.alertTitle)!!.text =
            context.getString(titleInt)
    }

}
