/*
 * Holds the address typed on the email change screen and sends it, with the user's uid, as an
 * email update request through VerificationInteractor. Results come back as one-shot events: a
 * success event with no payload, or the error message for the screen to show.
 */
package com.valvonix.feature.profile.ca.view.emailchange

import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.unclassifiedcommonmodels.SingleLiveEvent
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.request.EmailReq
import com.valvonix.feature.common.ca.data.server.request.EmailReqAttributes
import com.valvonix.feature.common.ca.data.server.request.EmailReqData
import com.valvonix.feature.common.ca.data.server.request.OrderType
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.profile.ca.domain.interactor.VerificationInteractor
import timber.log.Timber

class EmailChangeVM(
    private val verificationInteractor: VerificationInteractor,
    private val userUid: String,
    baseViewModelParams: BaseViewModelParams,
    val storage: PreferenceStorage
) : BaseViewModel(baseViewModelParams) {

    val showNewEmailSendDialogCommand = SingleLiveEvent<Unit>()
    val showErrorDialogCommand = SingleLiveEvent<String?>()

    /**
     * Seeded from existVerifyEmail. Since that getter returns null, this starts as an empty
     * string, and the screen then overwrites it on every text change.
     */
    var email: String = existVerifyEmail ?: ""
    val existVerifyEmail: String?
        get() = null

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.EMAIL_CHANGE_VIEW)
    }

    fun updateEmail() {
        launchRequest {
            val params = EmailReq(
                EmailReqData(
                    OrderType.EMAIL,
                    EmailReqAttributes(
                        userUid,
                        email
                    )
                )
            )
            // The first lambda runs on success. The second receives the error message, logs it and
            // forwards it, and a null message is still posted.
            verificationInteractor.emailUpdate(params, {
                showNewEmailSendDialogCommand.call()
            }, {
                Timber.e(it)
                showErrorDialogCommand.value = it
            })
        }
    }
}
