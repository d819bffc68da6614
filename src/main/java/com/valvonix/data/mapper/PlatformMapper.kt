/*
 * Copies the platform response's name and humanName unchanged into a PlatformModel for
 * AccountAttributeMapper. The inherited locale is not used here.
 */
package com.valvonix.data.mapper

import com.valvonix.data.model.PlatformModel
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.server.response.AccountsResp

class PlatformMapper constructor(
    preferenceStorage: PreferenceStorage
) : BaseMapper(preferenceStorage) {

    fun toModel(resp: AccountsResp.AccountInfoResp.AccountAttributeResp.PlatformResp): PlatformModel {
        return PlatformModel(
            name = resp.name,
            humanName = resp.humanName
        )
    }
}
