/*
 * Converts one account entry from the accounts response into an AccountInfoModel, passing the id
 * through and handing the nested attributes to AccountAttributeMapper, which in turn calls the
 * balance, platform and server mappers.
 */
package com.valvonix.feature.common.ca.domain.mapper

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.response.AccountsResp
import com.valvonix.feature.common.ca.domain.model.AccountInfoModel

class AccountInfoMapper(
    private val accountAttributeMapper: AccountAttributeMapper,
    preferenceStorage: PreferenceStorage,
) : BaseMapper(preferenceStorage) {

    fun toModel(resp: AccountsResp.AccountInfoResp): AccountInfoModel {
        return AccountInfoModel(
            attributes = accountAttributeMapper.toModel(resp.attributes),
            id = resp.id,
        )
    }
}
