/*
 * Maps the key field text to an error message, or to an empty string when there is no error.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

import android.content.Context
import androidx.compose.runtime.State

private class KeyErrorText(
    private val keyError: State<KeyError?>,
    private val context: Context
) : Function1<String, String> {
    override fun invoke(it: String): String {
        // A KeyError.Invalid state takes priority over the format check on the text.
        val errorTextResId: Int? = when {
            keyError.value == KeyError.Invalid -> {
                TextFieldValueError.ErrorKeyValueInvalid.errorTextResId
            }
            else -> {
                it.checkKeyValue().errorTextResId
            }
        }
        // A null resource id means no error.
        errorTextResId ?: return ""
        return context.getString(errorTextResId)
    }
}
