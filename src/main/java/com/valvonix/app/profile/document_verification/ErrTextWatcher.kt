/*
 * Clears the error on the given CustomTIL on every text change, then passes the final text to the
 * optional callback.
 */
package com.valvonix.app.profile.document_verification

import android.text.Editable
import android.text.TextWatcher
import com.valvonix.ui.views.CustomTIL

class ErrTextWatcher(private val til: CustomTIL, private val callAfterChange: ((text: String) -> Unit)?) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        til.setErr(null)
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes the string "null" through toString.
        callAfterChange?.invoke(s.toString())
    }

}
