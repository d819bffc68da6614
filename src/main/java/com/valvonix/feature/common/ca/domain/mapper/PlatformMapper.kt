/*
 * Copies a platform response's name and humanName into a PlatformModel unchanged.
 * AccountAttributeMapper uses it for each account's platform.
 */
package com.valvonix.feature.common.ca.domain.mapper

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.response.AccountsResp
import com.valvonix.feature.common.ca.domain.model.PlatformModel

class PlatformMapper(
    preferenceStorage: PreferenceStorage,
) : BaseMapper(preferenceStorage) {

    fun toModel(resp: AccountsResp.AccountInfoResp.AccountAttributeResp.PlatformResp): PlatformModel {
        return PlatformModel(
            name = resp.name,
            humanName = resp.humanName,
        )
    }
}
