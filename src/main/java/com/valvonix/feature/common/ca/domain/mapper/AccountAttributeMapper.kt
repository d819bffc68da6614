package com.valvonix.feature.common.ca.domain.mapper

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.response.AccountsResp
import com.valvonix.feature.common.ca.domain.enums.AccountType
import com.valvonix.feature.common.ca.domain.model.AccountAttributeModel

class AccountAttributeMapper(
    private val balanceMapper: BalanceMapper,
    private val platformMapper: PlatformMapper,
    private val serverMapper: ServerMapper,
    preferenceStorage: PreferenceStorage,
) : BaseMapper(preferenceStorage) {

    fun toModel(resp: AccountsResp.AccountInfoResp.AccountAttributeResp): AccountAttributeModel {
        // type looks up only the first space-separated word of resp.type, e.g. "X Y" is
        // matched as "X". An empty type still yields index 0, so it never throws, and no match
        // gives UNKNOWN. typeRaw becomes "Standard Market" only on an exact STANDARD displayedName.
        return AccountAttributeModel(
            balance = balanceMapper.toModel(resp.balance),
            leverage = resp.leverage,
            login = resp.login,
            number = resp.number,
            internalId = resp.internalId,
            platform = platformMapper.toModel(resp.platform),
            server = serverMapper.toModel(resp.server),
            type = AccountType.values().find { it.displayedName.equals(resp.type.split(" ")[0]) } ?: AccountType.UNKNOWN,
            typeRaw = if(resp.type == AccountType.STANDARD.displayedName) "Standard Market" else resp.type,
            isIslamic = resp.isIslamic,
            allowedIslamic = resp.allowedIslamic,
            accountGroupRequestIsActive = resp.accountGroupRequestIsActive,
            equity = resp.equity,
        )
    }
}
