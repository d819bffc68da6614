/*
 * Holds the withdrawal web view's URL, file picker handler and pending upload callback.
 */
package com.valvonix.feature.account.presentation.withdrawal

import android.net.Uri
import android.webkit.ValueCallback

data class WithdrawalUiState(
    val url: String = "",
    val onShowFilePicker: (ValueCallback<Array<Uri>>) -> Unit,
    val valueCallback: ValueCallback<Array<Uri>>? = null,
)
