/*
 * Maps a user data response: null type and id become empty strings, while attributes stay null
 * when absent and otherwise go through AttributesMapper.
 */
package com.valvonix.feature.common.ca.domain.mapper

import com.valvonix.feature.common.ca.data.server.response.UserDataResp
import com.valvonix.feature.common.ca.domain.model.UserDataModel

class UserDataMapper(private val attributesMapper: AttributesMapper) {

    fun toModel(data: UserDataResp): UserDataModel {
        return UserDataModel(
            type = data.type.orEmpty(),
            id = data.id.orEmpty(),
            attributes = data.attributes?.let { attributesMapper.toModel(it) }
        )
    }
}
