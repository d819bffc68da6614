/*
 * Submits an email change for one user and reports the result through one-shot view commands. The
 * view fills email, then calls updateEmail, which inside launch builds an EMAIL request from
 * userUid and that email. It hands VerificationInteractor callbacks for success, error and state
 * updates.
 */
package com.valvonix.app.emailchange

import com.valvonix.data.interactor.VerificationInteractor
import com.valvonix.server.request.EmailReq
import com.valvonix.server.request.EmailReqAttributes
import com.valvonix.server.request.EmailReqData
import com.valvonix.server.request.OrderType
import com.valvonix.unclassifiedcommonmodels.BaseViewModel
import com.valvonix.unclassifiedcommonmodels.SingleLiveEvent
import timber.log.Timber

class EmailChangeVM(
    private val verificationInteractor: VerificationInteractor,
    private val userUid: String
) : BaseViewModel() {

    val showNewEmailSendDialogCommand = SingleLiveEvent<Unit>()
    val showErrorDialogCommand = SingleLiveEvent<String>()

    /**
     * Read only when updateEmail runs, so set it first; an empty value is sent unchanged.
     */
    var email = ""

    fun updateEmail() {
        launch {
            verificationInteractor.emailUpdate(
                reqBody = EmailReq(EmailReqData(OrderType.EMAIL, attributes = EmailReqAttributes(userId = userUid, email = this@EmailChangeVM.email))),
                onSuccess =  { showNewEmailSendDialogCommand.call() },
                onError =  { string ->
                    Timber.e(string)
                    showErrorDialogCommand.value = string
                },
                onStateUpdate = { handleState(it) }
            )
        }
    }

}
