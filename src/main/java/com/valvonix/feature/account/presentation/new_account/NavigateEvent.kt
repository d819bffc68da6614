/*
 * Declares the closed set of navigation and dialog events as a sealed hierarchy of ViewModelEvent,
 * so a when over NavigateEvent can handle every case without an else branch. Object cases carry no
 * data and exist as single instances, while data class cases carry the arguments and compare by
 * value.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.feature.common.ca.domain.model.TradingPassword
import com.valvonix.feature.common.presentation.base.ViewModelEvent

sealed class NavigateEvent: ViewModelEvent {

    object BackDefault : NavigateEvent()

    object OpenAccountListScreen : NavigateEvent()

    /**
     * accountId defaults to null, so OpenAccountScreen() is a valid event with no account given.
     */
    data class OpenAccountScreen(val accountId: String? = null) : NavigateEvent()

    data class ShowDialogIslamicToPlug(val accountId: String, val internalId: Long) : NavigateEvent()

    object ShowDialogImpossibleChangeAccToIslamic : NavigateEvent()
    data class ShowDialogOk(val message: String) : NavigateEvent()
    data class ShowRegisterAlertAfterChangePassword(val tradingPassword: TradingPassword) :
        NavigateEvent()

    /**
     * login is an Int here, while OpenMT5 takes the account login as a String.
     */
    data class ShowRegisterAlertAfterCreateMT5(val login: Int, val password: String) :
        NavigateEvent()

    data class OpenMT4(val accountLogin: String) : NavigateEvent()
    data class OpenMT5(val accountLogin: String) : NavigateEvent()

    object OpenMakeDeposit : NavigateEvent()
    object OpenTransfer : NavigateEvent()
    object OpenWithdrawal : NavigateEvent()
    object OpenCreateAccount : NavigateEvent()
    object OpenProfilePaymentSystem : NavigateEvent()
    object OpenProfile : NavigateEvent()
}
