/*
 * Formats an account's login as its display number with a leading "#".
 */
package com.valvonix.account.domain.interactor

import com.valvonix.domain.account.entity.Account

public class AccountFormattedNumberInteractor {

    public fun getAccountNumberFormatted(account: Account): String = "#" + account.accountLogin
}
