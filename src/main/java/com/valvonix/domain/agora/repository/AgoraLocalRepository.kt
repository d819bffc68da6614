/*
 * Holds the current list of account attributes in a StateFlow kept in the companion object, so
 * every instance reads and writes one list. setAgoraAccountsAndWallet replaces that list with the
 * attributes of each account in the profile data.
 */
package com.valvonix.domain.agora.repository

import com.valvonix.domain.agora.repository.model.AgoraUserProfileAccountAttr
import com.valvonix.domain.agora.repository.model.AgoraUserProfileDataAttribute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class AgoraLocalRepository {

    val agoraAccounts: StateFlow<List<AgoraUserProfileAccountAttr>>
        get() = _agoraAccounts

    fun setAgoraAccountsAndWallet(data: AgoraUserProfileDataAttribute) {
        _agoraAccounts.update {
            data.accounts.data.map {
                it.attributes
            }
        }
    }

    companion object {
        // Shared by all instances
        private val _agoraAccounts = MutableStateFlow<List<AgoraUserProfileAccountAttr>>(emptyList())
    }
}
