package com.valvonix.feature.account.presentation.new_account

import com.valvonix.domain.account.data.network.response.AccountWalletModel
import com.valvonix.domain.account.domain.model.AccountModelNew

internal class SelectedAccountIdMapper {
    // Pairs the selected id with the kind of account it belongs to; the real account wins over the wallet.
    fun selectId(account: AccountModelNew?, ib: AccountWalletModel?): Pair<String, String>? {
        return if (account != null) {
            // The kind values are literal strings, so any comparison against them must match
            // exactly.
            account.id to "real_account"
        } else if (ib != null) {
            ib.id to "wallet"
        } else {
            // Neither present yields null, so callers must handle no selection.
            null
        }
    }
}
