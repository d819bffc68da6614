/*
 * Copies the server name from the account attribute response into a ServerModel, which
 * AccountAttributeMapper uses when it builds an account.
 */
package com.valvonix.data.mapper

import com.valvonix.data.model.ServerModel
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.server.response.AccountsResp

class ServerMapper constructor(
    preferenceStorage: PreferenceStorage
) : BaseMapper(preferenceStorage) {

    fun toModel(resp: AccountsResp.AccountInfoResp.AccountAttributeResp.ServerResp): ServerModel {
        return ServerModel(
            name =  resp.name
        )
    }

}
