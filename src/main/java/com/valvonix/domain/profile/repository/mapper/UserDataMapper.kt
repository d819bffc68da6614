/*
 * Converts UserDataResp to UserDataModel, turning a null type or id into an empty string.
 */
package com.valvonix.domain.profile.repository.mapper

import com.valvonix.domain.profile.repository.model.response.UserDataResp
import com.valvonix.domain.user.domain.entity.UserDataModel

class UserDataMapper(
    private val attributesMapper: AttributesMapper
) {
    /**
     * A null attributes block stays null rather than reaching the injected AttributesMapper.
     */
    fun toModel(data: UserDataResp): UserDataModel = UserDataModel(
        type = data.type.orEmpty(),
        id = data.id.orEmpty(),
        attributes = data.attributes?.let { attributesMapper.toModel(it) }
    )
}
