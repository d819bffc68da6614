package com.valvonix.feature.common.presentation.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.isVisible
import com.valvonix.feature.common.databinding.DialogRegisterBinding

class DialogRegister(
    context: Context,
    okAction: () -> Unit,
    copyValuesAction: () -> Unit
) : Dialog(context) {
    private lateinit var binding: DialogRegisterBinding

    companion object {
        /**
         * Shared by every instance and set only by the show and dismiss listeners below, so it
         * reflects the latest such event of any instance.
         */
        var isDialogRegisterShowing = false
            private set
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        binding.btOk?.setOnClickListener {
            dismiss()
            // Runs after dismiss(), so the action starts with the dialog already closing.
            okAction()
        }

        binding.ivCancel?.setOnClickListener {
            dismiss()
        }

        // Runs during construction, so it runs even if the dialog is never shown.
        copyValuesAction()

        this.setOnShowListener {
            isDialogRegisterShowing = true
        }

        this.setOnDismissListener {
            isDialogRegisterShowing = false
        }
    }

    fun setButtonOkText(txt: String) {
        binding.btOk.text = txt
    }

    fun setButtonCanceledText() {
        // Takes no text; it only makes the cancel view visible.
        binding.ivCancel.isVisible = true
    }

    fun setTexts(titleId: Int) {
        // getString drops any styling in the resource, so the title is plain text.
        val title = context.getString(titleId)
        binding.alertTitle.text = title
    }
}
