/*
 * Holds email validation state and sends the password reset request for the reset screen. Each
 * value in mailRelay is posted to mailField and checked as an email. The resulting message flows
 * through mailErrorRelay into mailError, and it is empty when the email is valid. resetPass builds
 * a PASSWORD_RESET request with the stored userId and formats a confirmation text through the
 * weakly held context. On success it shows an OK dialog that posts Event.PassReset, and its other
 * callback goes to handleState.
 */
package com.valvonix.auth.presentation.auth.passreset

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.valvonix.R
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.util.ext.getFormattedStrings
import com.valvonix.core.util.ext.getStrings
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.request.PasswordReq
import com.valvonix.feature.common.ca.data.server.request.PasswordReqAttributes
import com.valvonix.feature.common.ca.data.server.request.PasswordReqData
import com.valvonix.feature.common.ca.data.server.request.UserTypeRequest
import com.valvonix.feature.common.ca.domain.interactor.AuthInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.common.util.ValidUtils2
import com.jakewharton.rxrelay2.BehaviorRelay
import java.lang.ref.WeakReference

class PassResetVM(
    context: Context,
    private val preferenceStorage: PreferenceStorage,
    private val authInteractor: AuthInteractor,
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {
    /**
     * Held weakly so the view model does not keep the context alive, and resetPass gets a null
     * message once the context has been collected.
     */
    private val weakContext: WeakReference<Context> = WeakReference(context)

    init {
        firebaseEventPropertyScreen = AnalyticsPropertyScreen.PASS_RESET_VIEW
    }

    // field with error checking
    var mailError = MutableLiveData<String>()

    private val mailField = MutableLiveData<String>()

    // Subject State

    private val mailRelay = BehaviorRelay.createDefault("")

    /**
     * Carries the current validation message, and the empty string stands for no error.
     */
    private val mailErrorRelay = BehaviorRelay.createDefault("")

    init {
        mailRelay.subscribe {
            mailField.postValue(it)
        }.untilDestroy()

        // BehaviorRelay replays its current value on subscribe, so the default empty string is
        // validated at once. The context parameter is used here, not weakContext, and the message
        // is looked up on every emission.
        mailRelay.subscribe { email ->
            val validateResult = ValidUtils2.checkValue(
                email, rule = 1,
                message = context.getStrings()[R.string.enter_valid_email],
                validateFunction = { ValidUtils2.isEmail(it) }
            )
            // Mapping a valid result to an empty string lets observers clear the error from the
            // same stream instead of a separate flag.
            mailErrorRelay.accept(if (validateResult.valid) "" else validateResult.errorMsg)
        }.untilDestroy()

        // This is subscribed after the validator has already run on the default value.
        // mailErrorRelay replays its latest value, so that first result still reaches mailError.
        mailErrorRelay.subscribe {
            mailError.postValue(it)
        }.untilDestroy()
    }

    fun resetPass(email: String) {
        launch {
            val req = PasswordReq(
                PasswordReqData(
                    UserTypeRequest.PASSWORD_RESET,
                    PasswordReqAttributes(
                        email = email,
                        userId = preferenceStorage.userId
                    )
                )
            )
            // Resolved before the request so the text, with the email inserted, is ready when the
            // success callback builds the dialog.
            val resetText = weakContext.get()
                ?.getFormattedStrings()
                ?.get(R.string.long_text10)
                ?.invoke(email)
            // The first lambda runs the success path, and the trailing lambda passes its argument
            // to handleState.
            authInteractor.resetPass(req, {
                // Confirm and dismiss post the same event, so the view navigates up however the
                // dialog is closed.
                showOkDialogCommand.postValue(
                    OkDialogCommand(
                        message = resetText,
                        okAction = { eventCommand.postValue(Event.PassReset) },
                        dismissAction = { eventCommand.postValue(Event.PassReset) },
                    )
                )
            }) {
                handleState(it)
            }
        }
    }
}
