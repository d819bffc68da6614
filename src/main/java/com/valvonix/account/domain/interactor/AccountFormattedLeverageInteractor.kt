/*
 * Fills the account_leverage string resource with the account's leverage; the resource is used as
 * a format pattern, so its placeholder must suit the leverage value's type.
 */
package com.valvonix.account.domain.interactor

import android.content.Context

import com.valvonix.account.R
import com.valvonix.domain.account.entity.Account

public class AccountFormattedLeverageInteractor {

    public fun getAccountLeverageFormatted(context: Context, account: Account): String =
        context.getString(R.string.account_leverage).format(account.leverage)
}
