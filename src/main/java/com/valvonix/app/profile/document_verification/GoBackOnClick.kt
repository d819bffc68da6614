/*
 * Click handler that calls the view model's onBack only when goBack is true; false or null ignore
 * the click.
 */
package com.valvonix.app.profile.document_verification

import android.view.View

class GoBackOnClick(
    private val goBack: Boolean?,
    private val view: DocumentVerificationView
) :
    (v: View) -> Unit {
    override fun invoke(v: View) {
        when (goBack) {
            true -> view.vm.onBack()
            else -> return
        }
    }
}
