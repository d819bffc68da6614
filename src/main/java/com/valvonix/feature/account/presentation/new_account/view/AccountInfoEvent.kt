/*
 * Closed set of seven click events; a when over AccountInfoEvent is exhaustive only if it handles
 * every subclass.
 */
package com.valvonix.feature.account.presentation.new_account.view

sealed class AccountInfoEvent {
    /**
     * Only this event carries data: the account number to copy.
     */
    data class OnClickCopyAccountNumber(val accountNumber: String) : AccountInfoEvent()
    object OnClickBtnMt5 : AccountInfoEvent()
    object OnClickBtnMt4 : AccountInfoEvent()
    object OnClickIslamicConnect : AccountInfoEvent()
    object OnClickResetPassword : AccountInfoEvent()
    object OnClickArchiveAccount : AccountInfoEvent()
    object OnClickConnectEcnDiscount : AccountInfoEvent()
}
