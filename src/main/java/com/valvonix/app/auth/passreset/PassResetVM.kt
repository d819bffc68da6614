/*
 * Checks an email value and requests a password reset for an address. Values in mailRelay are
 * copied into mailField and validated, and the resulting error text passes through mailErrorRelay
 * into mailError for the view; all three subscriptions last until the model is destroyed.
 * resetPass sends a password-reset request and, in its success callback, shows a dialog whose
 * confirm or dismiss posts Event.PassReset, with handleState given as the other callback.
 */
package com.valvonix.app.auth.passreset

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.valvonix.R
import com.valvonix.data.interactor.AuthInteractor
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.ext.formattedStrings
import com.valvonix.ext.strings
import com.valvonix.server.request.PasswordReq
import com.valvonix.server.request.PasswordReqAttributes
import com.valvonix.server.request.PasswordReqData
import com.valvonix.server.request.UserTypeRequest
import com.valvonix.unclassifiedcommonmodels.BaseViewModel
import com.valvonix.util.ValidUtils2
import com.jakewharton.rxrelay2.BehaviorRelay

internal class PassResetVM(
    val context: Context,
    val preferenceStorage: PreferenceStorage,
    private val authInteractor: AuthInteractor,
) : BaseViewModel() {

    var mailError: MutableLiveData<String> = MutableLiveData()

    private val mailField: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts with an empty string, so each subscriber added in init runs once right away with that
     * value.
     */
    private var mailRelay: BehaviorRelay<String> = BehaviorRelay.createDefault("")

    private var mailErrorRelay: BehaviorRelay<String> = BehaviorRelay.createDefault("")


    init {
        mailRelay.subscribe { mailField.postValue(it) }.untilDestroy()
        mailRelay.subscribe {
            // an empty error means the address is valid
            val validationResult =
                ValidUtils2.checkValue(it, 1, context.strings[R.string.enter_valid_email]) {
                    ValidUtils2.isEmail(it)
                }

            mailErrorRelay.accept(if (validationResult.valid) "" else validationResult.errorMsg)
        }.untilDestroy()
        // postValue lets the relay emit from any thread, and LiveData hands the latest value to
        // observers on the main thread.
        mailErrorRelay.subscribe { mailError.postValue(it) }.untilDestroy()
    }


    fun resetPass(email: String) {
        launch {
            authInteractor.resetPass(
                PasswordReq(
                    PasswordReqData(
                        UserTypeRequest.PASSWORD_RESET,
                        PasswordReqAttributes(email)
                    )
                ),
                {
                    showOkDialogCommand.postValue(
                        OkDialogCommand(
                            description = context.formattedStrings[R.string.long_text10].invoke(email),
                            positiveButtonHandleClick = { eventCommand.postValue(Event.PassReset) },
                            dismissHandleClick = { eventCommand.postValue(Event.PassReset) }
                        )
                    )
                },
                ::handleState
            )
        }
    }

}
