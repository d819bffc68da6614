/*
 * Stores a display name derived from the name response as the UI state's profileName.
 */
package com.valvonix.feature.home.presentation

import com.valvonix.domain.account.data.network.response.UserNameResp

import kotlinx.coroutines.flow.update

internal fun HomeScreenVM.setUserName(userNameResp: UserNameResp?) = _uiState.update {
    // A firstName of "aNNA" becomes "Anna"; if firstName or the whole response is null, fullName
    // is used, or else an empty name.
    val name = userNameResp?.let {
        it.firstName?.lowercase()?.replaceFirstChar { char ->
            char.uppercase()
        }
    } ?: userNameResp?.fullName.orEmpty()

    it.copy(profileName = name)
}
