/*
 * Holds an immutable snapshot of the verification screen: the URL to load, the UI action callbacks
 * and the pending WebView file-chooser callback, replaced by copy on each change.
 */
package com.valvonix.feature.profile.presentation.ui.verification_payment_system

import android.net.Uri
import android.webkit.ValueCallback

data class VerificationUiState(
    val url: String = "",
    val onClickBack: () -> Unit,
    val showFilePickerBottomSheet: (onImageSelected: (Uri) -> Unit, onClose: () -> Unit) -> Unit,
    val onShowFilePicker: (ValueCallback<Array<Uri>>?) -> Unit,
    val valueCallback: ValueCallback<Array<Uri>>? = null,
    val activityResult: Array<Uri>? = null,
)
