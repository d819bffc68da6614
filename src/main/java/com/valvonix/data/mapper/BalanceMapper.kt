/*
 * Converts a balance response into a BalanceModel, keeping the amount as given and resolving the
 * currency string to a Currency value.
 */
package com.valvonix.data.mapper

import com.valvonix.data.enums.Currency
import com.valvonix.data.model.BalanceModel
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.server.response.AccountsResp

class BalanceMapper constructor(
    preferenceStorage: PreferenceStorage
) : BaseMapper(preferenceStorage) {

    fun toModel(resp: AccountsResp.AccountInfoResp.AccountAttributeResp.BalanceResp): BalanceModel {
        return BalanceModel(
            amount = resp.amount,
            currency = Currency.values().find {
                // The currency string must equal displayedName exactly, including case; any other
                // value becomes Currency.UNKNOWN.
                it.displayedName == resp.currency
            } ?: Currency.UNKNOWN
        )
    }
}
