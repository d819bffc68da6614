/*
 * Copies text to the system clipboard as plain text, then shows a toast saying so.
 */
package com.valvonix.domain.util.interactor

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.valvonix.resource.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.toast.ToastState
import com.valvonix.uikit.design_system.view.toast.showCustomToast

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CopyInteractor : KoinComponent {

    /**
     * Resolved lazily through Koin, so a Context must be registered before the first copy.
     */
    private val context: Context by inject()
    private val resourceInteractor = ResourceInteractor()

    /**
     * The default toast text is read from resources on each call that omits it.
     */
    fun clipDataAndToast(copyText: String, label: String = "CopyTag", toastMessage: String = resourceInteractor.getStringResource(R.string.copied_to_clipboard)) {
        // If the service is not a ClipboardManager, nothing is copied but the toast still shows.
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val data = ClipData.newPlainText(label, copyText)
        manager?.setPrimaryClip(data)
        showCustomToast(ToastState(context, toastMessage, 0, null, null))
    }
}
