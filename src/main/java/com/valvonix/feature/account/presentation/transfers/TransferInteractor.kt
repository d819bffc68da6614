/*
 * Builds the transfer page URL with android.net.Uri.Builder: the configured host plus a fixed
 * path, constant tracking query parameters, then optionally the account to open the page for.
 */
package com.valvonix.feature.account.presentation.transfers

import android.net.Uri
import com.valvonix.feature.common.core.util.Utils

class TransferInteractor {

    /**
     * When both ids are null, only the tracking parameters are appended; appendQueryParameter
     * percent-encodes each id value.
     */
    fun buildUrlTransfer(walletId: String?, accountId: String?) : String {
        // Utils.getHost() is joined directly to the path, so it must end with a slash.
        val uriBuilder = Uri.parse("${Utils.getHost()}finance/transfer")
            .buildUpon()
            .appendQueryParameter("utm_term", "2.1.133")
            .appendQueryParameter("utm_source", "mobile_android")
            .appendQueryParameter("utm_medium", "app")
            .appendQueryParameter("utm_campaign", "payment")
            .appendQueryParameter("utm_id", "mobile_app")

        // A wallet takes precedence over a real account
        when {
            walletId != null -> {
                uriBuilder.appendQueryParameter("account_type", "wallet")
                uriBuilder.appendQueryParameter("account_uuid", walletId)
            }
            accountId != null -> {
                uriBuilder.appendQueryParameter("account_type", "real_account")
                uriBuilder.appendQueryParameter("account_uuid", accountId)
            }
            else -> {}
        }

        // For example, walletId "w1" yields
        // …finance/transfer?utm_term=2.1.133&…&utm_id=mobile_app&account_type=wallet&account_uuid=w1.
        return uriBuilder.build().toString()
    }
}
