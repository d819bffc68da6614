/*
 * Copies the server name of an account's server response into a ServerModel, which
 * AccountAttributeMapper places in the account attributes.
 */
package com.valvonix.feature.common.ca.domain.mapper

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.response.AccountsResp
import com.valvonix.feature.common.ca.domain.model.ServerModel

class ServerMapper(
    preferenceStorage: PreferenceStorage,
) : BaseMapper(preferenceStorage) {

    fun toModel(resp: AccountsResp.AccountInfoResp.AccountAttributeResp.ServerResp): ServerModel {
        return ServerModel(
            name = resp.name,
        )
    }
}
