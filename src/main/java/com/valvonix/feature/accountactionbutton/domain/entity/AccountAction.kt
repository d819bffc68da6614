/*
 * Closed set of account actions: creating an account needs no data, a deposit needs an account id,
 * and a trade also needs login and platform.
 */
package com.valvonix.feature.accountactionbutton.domain.entity

sealed class AccountAction {
    object CreateAccount : AccountAction()

    data class Deposit(
        val accountId: String,
    ) : AccountAction()

    data class Trade(
        val accountId: String,
        val accountLogin: Long,
        val tradePlatform: TradePlatform,
    ) : AccountAction()
}
