/*
 * Chooses the big and small icon drawables, and for Islamic accounts also a background color, that
 * represent an account. The choice rests on a gold flag from AccountStateInteractor and on the
 * account's server, Islamic flag, type name and type. These are checked in a fixed order, and the
 * first match returns. Every branch has a gold and a plain variant.
 */
package com.valvonix.account.domain.interactor

import com.valvonix.account.R
import com.valvonix.account.domain.entity.AccountBackgroundData
import com.valvonix.domain.account.domain.interactor.AccountMainInteractor
import com.valvonix.domain.account.domain.interactor.AccountStateInteractor
import com.valvonix.domain.account.entity.Account
import com.valvonix.domain.account.entity.AccountType
import com.valvonix.domain.account.entity.isDemo

internal class AccountIconInteractor {

    /**
     * Each AccountIconInteractor builds its own state and main interactors rather than receiving
     * them.
     */
    private val accountStateInteractor = AccountStateInteractor()
    private val accountMainInteractor = AccountMainInteractor()

    /**
     * Precedence is demo, then Islamic, then copy trading, then account type; for example, a
     * non-gold copy trading account of type ECN gets the copy trading icons, not the ECN ones, and
     * a gold demo Islamic account gets the demo gold icons.
     */
    suspend fun getAccountIcon(account: Account): AccountBackgroundData {
        // The gold flag is read once, before any check, and reused by every branch below.
        val isGold = accountStateInteractor.isGold()

        // Demo is checked first, so demo accounts never show Islamic or copy trading icons,
        // whatever their other fields say.
        if (account.server.isDemo()) {
            if (isGold) {
                return AccountBackgroundData(
                    backgroundIconBig = R.drawable.account_icon_big_demo_gold,
                    backgroundIconSmall = R.drawable.account_icon_demo_gold,
                    backgroundColor = null,
                )
            } else {
                return AccountBackgroundData(
                    backgroundIconBig = R.drawable.account_icon_big_demo,
                    backgroundIconSmall = R.drawable.account_icon_demo,
                    backgroundColor = null,
                )
            }
        }

        // Reached only for non-demo accounts; this is the only branch that sets a non-null
        // backgroundColor, and every other branch leaves it null.
        if (account.isIslamic) {
            if (isGold) {
                return AccountBackgroundData(
                    backgroundIconBig = R.drawable.account_icon_big_islamic_gold,
                    backgroundIconSmall = R.drawable.account_icon_islamic_gold,
                    backgroundColor = 0xFFF0E5C7,
                )
            } else {
                return AccountBackgroundData(
                    backgroundIconBig = R.drawable.account_icon_big_islamic,
                    backgroundIconSmall = R.drawable.account_icon_islamic,
                    backgroundColor = 0xFFE2DBD3,
                )
            }
        }

        // Copy trading is decided from the accountTypeName string, not the accountType value, so
        // any account type that passes this check gets these icons.
        if (accountMainInteractor.isCopyTradingAccount(account.accountTypeName)) {
            if (isGold) {
                return AccountBackgroundData(
                    backgroundIconBig = R.drawable.account_icon_big_copy_trading_gold,
                    backgroundIconSmall = R.drawable.account_icon_copy_trading_gold,
                    backgroundColor = null,
                )
            } else {
                return AccountBackgroundData(
                    backgroundIconBig = R.drawable.account_icon_big_copy_trading,
                    backgroundIconSmall = R.drawable.account_icon_copy_trading,
                    backgroundColor = null,
                )
            }
        }

        // Only non-demo, non-Islamic, non-copy-trading accounts reach this point, and the icon
        // then follows accountType alone.
        if (isGold) {
            // STANDARD, FIXED, CRYPTO, ECN and ZERO get their own gold icons; any other
            // accountType falls back to the standard gold icons.
            return when (account.accountType) {
                AccountType.STANDARD -> AccountBackgroundData(
                    backgroundIconBig = R.drawable.account_icon_big_standard_gold,
                    backgroundIconSmall = R.drawable.account_icon_standard_gold,
                    backgroundColor = null,
                )
                AccountType.FIXED -> AccountBackgroundData(
                    backgroundIconBig = R.drawable.account_icon_big_fixed_gold,
                    backgroundIconSmall = R.drawable.account_icon_fixed_gold,
                    backgroundColor = null,
                )
                AccountType.CRYPTO -> AccountBackgroundData(
                    backgroundIconBig = R.drawable.account_icon_big_crypto_gold,
                    backgroundIconSmall = R.drawable.account_icon_crypto_gold,
                    backgroundColor = null,
                )
                AccountType.ECN -> AccountBackgroundData(
                    backgroundIconBig = R.drawable.account_icon_big_ecn_gold,
                    backgroundIconSmall = R.drawable.account_icon_ecn_gold,
                    backgroundColor = null,
                )
                AccountType.ZERO -> AccountBackgroundData(
                    backgroundIconBig = R.drawable.account_icon_big_zero_gold,
                    backgroundIconSmall = R.drawable.account_icon_zero_gold,
                    backgroundColor = null,
                )
                else -> AccountBackgroundData(
                    backgroundIconBig = R.drawable.account_icon_big_standard_gold,
                    backgroundIconSmall = R.drawable.account_icon_standard_gold,
                    backgroundColor = null,
                )
            }
        } else {
            // Same mapping without gold; any accountType other than the five listed falls back to
            // the standard icons.
            return when (account.accountType) {
                AccountType.STANDARD -> AccountBackgroundData(
                    backgroundIconBig = R.drawable.account_icon_big_standard,
                    backgroundIconSmall = R.drawable.account_icon_standard,
                    backgroundColor = null,
                )
                AccountType.FIXED -> AccountBackgroundData(
                    backgroundIconBig = R.drawable.account_icon_big_fixed,
                    backgroundIconSmall = R.drawable.account_icon_fixed,
                    backgroundColor = null,
                )
                AccountType.CRYPTO -> AccountBackgroundData(
                    backgroundIconBig = R.drawable.account_icon_big_crypto,
                    backgroundIconSmall = R.drawable.account_icon_crypto,
                    backgroundColor = null,
                )
                AccountType.ECN -> AccountBackgroundData(
                    backgroundIconBig = R.drawable.account_icon_big_ecn,
                    backgroundIconSmall = R.drawable.account_icon_ecn,
                    backgroundColor = null,
                )
                AccountType.ZERO -> AccountBackgroundData(
                    backgroundIconBig = R.drawable.account_icon_big_zero,
                    backgroundIconSmall = R.drawable.account_icon_zero,
                    backgroundColor = null,
                )
                else -> AccountBackgroundData(
                    backgroundIconBig = R.drawable.account_icon_big_standard,
                    backgroundIconSmall = R.drawable.account_icon_standard,
                    backgroundColor = null,
                )
            }
        }
    }
}
