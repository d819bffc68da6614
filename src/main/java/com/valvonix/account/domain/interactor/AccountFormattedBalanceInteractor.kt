/*
 * Prefixes an account's equity, not a balance field, with a dollar sign, using the value's own
 * string form.
 */
package com.valvonix.account.domain.interactor

import com.valvonix.domain.account.entity.Account

public class AccountFormattedBalanceInteractor {

    public fun getBalanceFormatted(account: Account): String {
        return "$" + account.equity
    }
}
