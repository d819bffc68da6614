/*
 * Wraps ApiAuth calls for the user name, the trading password, archiving and the client IP
 * address. Loading the user name also publishes each response to a state flow held in the
 * companion object, so observers of any instance see the latest name.
 */
package com.valvonix.domain.account.data.local.repository

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.account.data.network.response.UserNameResp
import com.valvonix.domain.auth.repository.ApiAuth
import com.valvonix.domain.auth.repository.model.response.TradingPasswordResp
import com.valvonix.domain.base.data.network.repository.BaseRepository
import com.valvonix.domain.profile.repository.model.response.UserIpAddress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.transform
import retrofit2.Response

class MainRepository(private val apiAuth: ApiAuth, val preferenceStorage: PreferenceStorage) :
    BaseRepository() {
    fun loadUserName() : Flow<UserNameResp> {
        // Each response is stored in the shared state before it goes downstream, and nothing is
        // stored until the returned flow is collected.
        return apiAuth.loadUserName().transform { userResponse ->
            _userName.emit(userResponse)
            emit(userResponse)
        }
    }

    fun changeTradingPasswordNew(id: String): Flow<TradingPasswordResp> = apiAuth.changeTradingPasswordNew(id)

    fun archiveTrading(id: String): Flow<Response<Unit>> = apiAuth.archiveTrading(id)

    suspend fun getClientIpAddress(): UserIpAddress = request(apiAuth.getUserIpAddress())

    companion object {
        // Holds null until the first user name loads, and is shared by all instances of this
        // class.
        private val _userName: MutableStateFlow<UserNameResp?> = MutableStateFlow(null)
        val userName: StateFlow<UserNameResp?> = _userName
    }
}
