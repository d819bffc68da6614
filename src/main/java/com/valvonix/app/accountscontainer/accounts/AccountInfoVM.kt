/*
 * Holds the account details logic: it exposes the email stored at construction, asks the auth
 * interactor to email a password reset, and routes trading-account actions through the main
 * interactor. Changing a trading password publishes the result in tradingPassword, while archiving
 * pushes true into the interactor's isCloseTrading relay. Failures from every request are passed
 * to the base handleState.
 */
package com.valvonix.app.accountscontainer.accounts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvonix.data.interactor.AuthInteractor
import com.valvonix.data.interactor.MainInteractor
import com.valvonix.data.model.TradingPassword
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.server.request.PasswordReq
import com.valvonix.server.request.PasswordReqAttributes
import com.valvonix.server.request.PasswordReqData
import com.valvonix.server.request.UserTypeRequest
import com.valvonix.unclassifiedcommonmodels.BaseViewModel
import com.valvonix.unclassifiedcommonmodels.State
import kotlinx.coroutines.launch

class AccountInfoVM(
    private val authInteractor: AuthInteractor,
    private val mainInteractor: MainInteractor,
    preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    /**
     * Read once when the view model is built, so a later change in storage is not picked up here.
     */
    val email = preferenceStorage.getUserEmail()

    val tradingPassword = MutableLiveData<TradingPassword>()

    fun passwordSendByEmail() {
        viewModelScope.launch {
            // The success callback does nothing, so only failures change the view state.
            authInteractor.resetPass(
                PasswordReq(
                    PasswordReqData(
                        UserTypeRequest.PASSWORD_RESET,
                        PasswordReqAttributes(
                            email = email
                        )
                    )
                ),
                success = { },
                error = { handleState(it) }
            )
        }
    }

    fun changeTradingPassword(id: String) {
        state.postValue(State.LoadingMore)
        launch {
            mainInteractor.changeTradingPassword(
                id,
                success = { tradingPassword.value = it },
                error = { if (it != State.Loading) super.handleState(it) }
            )
        }
    }

    fun archiveTrading(id: String) {
        launchIO {
            // postValue is used because it can be called off the main thread.
            state.postValue(State.LoadingMore)
            mainInteractor.archiveTrading(
                id,
                ::handleArchive,
                { if (it != State.Loading) super.handleState(it) }
            )
        }
    }

    private fun handleArchive() {
        // Sends true to whatever observes isCloseTrading.
        mainInteractor.isCloseTrading().accept(true)
    }

    private fun handleArchiveError(message: String, code: Int) {
    }

}
