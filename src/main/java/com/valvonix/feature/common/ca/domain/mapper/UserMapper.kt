/*
 * Wraps a user response into UserModel, keeping a missing data block as null and otherwise mapping
 * it with UserDataMapper.
 */
package com.valvonix.feature.common.ca.domain.mapper

import com.valvonix.feature.common.ca.data.server.response.UserResp
import com.valvonix.feature.common.ca.domain.model.UserModel

class UserMapper(private val userDataMapper: UserDataMapper) {

    fun toModel(data: UserResp): UserModel {
        return UserModel(
            data = data.data?.let { userDataMapper.toModel(it) }
        )
    }
}
