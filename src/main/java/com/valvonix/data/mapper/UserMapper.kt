/*
 * Builds a UserModel from a user response, passing any nested data to UserDataMapper.
 */
package com.valvonix.data.mapper

import com.valvonix.data.model.UserModel
import com.valvonix.server.response.UserResp

class UserMapper(
  private val userDataMapper: UserDataMapper
) {
  /**
   * A null data field gives a UserModel with null data.
   */
  fun toModel(data: UserResp) = UserModel(data = data.data?.let(userDataMapper::toModel))
}
