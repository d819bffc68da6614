/*
 * Builds a BalanceModel, keeping the amount and resolving the currency string to a Currency entry.
 */
package com.valvonix.feature.common.ca.domain.mapper

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.response.AccountsResp
import com.valvonix.feature.common.ca.domain.enums.Currency
import com.valvonix.feature.common.ca.domain.model.BalanceModel

class BalanceMapper(
    preferenceStorage: PreferenceStorage,
) : BaseMapper(preferenceStorage) {

    fun toModel(resp: AccountsResp.AccountInfoResp.AccountAttributeResp.BalanceResp): BalanceModel {
        // The match is an exact, case-sensitive comparison with displayedName, so any string that
        // matches no entry, including a differently cased one, yields Currency.UNKNOWN.
        return BalanceModel(
            amount = resp.amount,
            currency = Currency.values().find { it.displayedName.equals(resp.currency) } ?: Currency.UNKNOWN
        )
    }
}
