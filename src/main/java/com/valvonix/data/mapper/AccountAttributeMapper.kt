/*
 * Converts one account attribute response into an AccountAttributeModel. Balance, platform and
 * server go to their own mappers, while the account type and display title are resolved here from
 * the raw type string.
 */
package com.valvonix.data.mapper

import com.valvonix.data.enums.AccountType
import com.valvonix.data.model.AccountAttributeModel
import com.valvonix.data.model.BalanceModel
import com.valvonix.data.model.PlatformModel
import com.valvonix.data.model.ServerModel
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.server.response.AccountsResp

class AccountAttributeMapper constructor(
    private val balanceMapper: BalanceMapper,
    private val platformMapper: PlatformMapper,
    private val serverMapper: ServerMapper,
    preferenceStorage: PreferenceStorage
) : BaseMapper(preferenceStorage) {

    fun toModel(resp: AccountsResp.AccountInfoResp.AccountAttributeResp): AccountAttributeModel {
        return AccountAttributeModel(
            balance = balanceMapper.toModel(resp.balance),
            leverage = resp.leverage,
            login = resp.login,
            number = resp.number,
            platform = platformMapper.toModel(resp.platform),
            server = serverMapper.toModel(resp.server),
            type = AccountType.values().find {
                // Only the text before the first space is compared with displayedName, so a type
                // of "Pro Cent" is looked up as "Pro". A type with no match becomes UNKNOWN.
                it.displayedName == resp.type.split(" ")[0]
            } ?: AccountType.UNKNOWN,
            displayedTitle = resp.let {
                // The title compares the whole type string, not its first word, so only an exact
                // match with STANDARD's displayedName is renamed. Any other type is shown as
                // received.
                when (it.type) {
                    AccountType.STANDARD.displayedName -> {
                        "Standard Market"
                    }
                    else -> {
                        it.type
                    }
                }
            }
        )
    }
}
