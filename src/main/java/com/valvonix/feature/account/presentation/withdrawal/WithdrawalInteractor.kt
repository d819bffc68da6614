/*
 * Builds the withdrawal page URL. A feature flag picks the new or the old path on the host, and
 * fixed utm tracking parameters are appended. Then the wallet id, or failing that the account id,
 * is attached as account_uuid with a matching account_type.
 */
package com.valvonix.feature.account.presentation.withdrawal

import android.net.Uri
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.feature.common.core.util.Utils

class WithdrawalInteractor {

    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()

    fun buildWithdrawalUrl(accountId: String?, walletId: String?): String {
        val builtUri = (if (allowedFeaturesInteractor.isAllowedNewWithdrawal()) {
            Uri.parse(Utils.getHost() + "finance/withdraw")
        } else {
            Uri.parse(Utils.getHost() + "trader/new_withdrawals/new")
        }).buildUpon()
            .appendQueryParameter("utm_term", "2.1.133")
            .appendQueryParameter("utm_source", "mobile_android")
            .appendQueryParameter("utm_medium", "app")
            .appendQueryParameter("utm_campaign", "payment")
            .appendQueryParameter("utm_id", "mobile_app")

        // The wallet takes priority. With walletId "w1" and accountId "a1", the query ends
        // account_type=wallet&account_uuid=w1 and the method returns before the account block.
        walletId?.let { walletId ->
            builtUri.appendQueryParameter("account_type", "wallet")
            builtUri.appendQueryParameter("account_uuid", walletId)?.let {
                return builtUri.build().toString()
            }
        }

        // This block runs only when walletId is null. If accountId is also null, the URL carries
        // only the utm parameters.
        accountId?.let { accountId ->
            builtUri.appendQueryParameter("account_type", "real_account")
            builtUri.appendQueryParameter("account_uuid", accountId)
        }

        return builtUri.build().toString()
    }
}
