/*
 * Formats a balance for display and shows the starting balance instead of a zero balance during
 * the first five minutes after account creation.
 */
package com.valvonix.domain.util.interactor

import com.valvonix.core.ext.formatAmount
import java.math.BigDecimal
import java.util.Date

class BalanceInteractor {

    fun formBalanceForUi(
        balance: BigDecimal?,
        sign: String,
        createdAt: Date? = null,
        startBalance: BigDecimal? = null,
    ): String {
        val now = Date().time
        // The window is in milliseconds: 1000 * 60 * 5 = 300000.
        val correctBalanceVisibilityWindow = 1000 * 60 * 5 // Currently 5 minutes
        // This is null when createdAt is null. toLong truncates, so 0.75 counts as zero. For
        // example, an account created 2 minutes ago with balance 0 and startBalance 100 shows 100.
        val isBalanceNewAccountCorrection = createdAt?.let {
            it.time >= now - correctBalanceVisibilityWindow &&
                balance?.toLong() == 0L &&
                startBalance != null &&
                balance != null
        }

        return (
            when (isBalanceNewAccountCorrection) {
                // startBalance cannot be null here because the condition already required it.
                true -> startBalance.toString()
                else -> balance.toString()
            }
            ).formatAmount(sign)
    }
}
