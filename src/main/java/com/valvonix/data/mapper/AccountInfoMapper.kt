/*
 * Wraps an account response in an AccountInfoModel, copying its id and passing the nested
 * attributes to AccountAttributeMapper, which in turn calls the balance, platform and server
 * mappers.
 */
package com.valvonix.data.mapper

import com.valvonix.data.model.AccountInfoModel
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.server.response.AccountsResp

class AccountInfoMapper constructor(
    private val accountAttributeMapper: AccountAttributeMapper,
    preferenceStorage: PreferenceStorage
) : BaseMapper(preferenceStorage) {

    fun toModel(resp: AccountsResp.AccountInfoResp): AccountInfoModel {
        return AccountInfoModel(
            attributes = accountAttributeMapper.toModel(resp.attributes),
            id = resp.id
        )
    }
}
