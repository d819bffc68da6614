/*
 * Prefixes a wallet's balance with a dollar sign, using the balance's own string form.
 */
package com.valvonix.account.domain.interactor

import com.valvonix.domain.account.entity.Wallet

public class WalletFormattedBalanceInteractor {

    public fun getBalanceFormatted(wallet: Wallet): String {
        return "$" + wallet.balance
    }
}
