/*
 * Forwards each invocation, with its View, to the wrapped cancel lambda.
 */
package com.valvonix.app.profile.document_verification

import android.view.View

class CancelClickListener(private val cancel: (v: View) -> Unit) :
    (v: View) -> Unit {
    override fun invoke(v: View) {
        cancel.invoke(v)
    }
}
