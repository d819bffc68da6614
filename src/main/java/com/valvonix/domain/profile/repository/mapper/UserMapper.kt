/*
 * Converts UserResp to UserModel through UserDataMapper. A null data field gives a UserModel whose
 * data is null.
 */
package com.valvonix.domain.profile.repository.mapper

import com.valvonix.domain.profile.repository.model.response.UserResp
import com.valvonix.domain.user.domain.entity.UserModel

class UserMapper(
    private val userDataMapper: UserDataMapper
) {
    fun toModel(data: UserResp): UserModel = UserModel(
        data = data.data?.let { userDataMapper.toModel(it) }
    )
}
