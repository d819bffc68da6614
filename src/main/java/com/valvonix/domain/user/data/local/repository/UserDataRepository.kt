/*
 * Holds the current user model in process memory as a StateFlow that starts null. Emitting a value
 * equal to the current one notifies no collectors.
 */
package com.valvonix.domain.user.data.local.repository

import com.valvonix.domain.user.domain.entity.UserModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object UserDataRepository {

    private val _userModel = MutableStateFlow<UserModel?>(null)

    val userModel: StateFlow<UserModel?> get() = _userModel

    suspend fun updateUserModel(userModel: UserModel?) {
        _userModel.emit(userModel)
    }
}
