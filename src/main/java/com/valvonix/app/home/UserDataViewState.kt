/*
 * Three user-data states: Data carries a UserNameResp and a gold flag; Default and Error carry
 * nothing.
 */
package com.valvonix.app.home

import com.valvonix.feature.common.ca.data.server.response.UserNameResp

sealed class UserDataViewState {

    data class Data(
        val userNameModel: UserNameResp,
        val isUserGoldState: Boolean
    ) : UserDataViewState()

    object Default : UserDataViewState()

    object Error : UserDataViewState()
}
