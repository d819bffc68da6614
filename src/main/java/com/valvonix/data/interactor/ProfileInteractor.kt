/*
 * Fetches a user profile and creates a trading account through the profile repository. Each call
 * runs its repository work inside the inherited execute helper, which also receives the caller's
 * onState callback, and hands the result to onSuccess.
 */
package com.valvonix.data.interactor

import com.valvonix.data.mapper.UserMapper
import com.valvonix.data.model.UserModel
import com.valvonix.data.repository.ProfileRepository
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.data.storage.SharedPreferencesStorage
import com.valvonix.server.ApiAuth
import com.valvonix.server.request.TradingCreateReq
import com.valvonix.server.response.TradingCreateResp
import com.valvonix.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.unclassifiedcommonmodels.State

/**
 * Only repository and userMapper are kept as fields; the other four dependencies are passed
 * straight to BaseInteractor.
 */
class ProfileInteractor(
    private val repository: ProfileRepository,
    private val userMapper: UserMapper,
    errorHandler: ErrorHandler,
    apiAuth: ApiAuth,
    preferenceStorage: PreferenceStorage,
    sharedPreferencesStorage: SharedPreferencesStorage
) : BaseInteractor(errorHandler, apiAuth, preferenceStorage, sharedPreferencesStorage) {

    suspend fun getUser(userId: String, onSuccess: (UserModel) -> Unit, onState: (State) -> Unit) {
        execute(onState) {
            // The repository result goes through userMapper.toModel first, so callers receive a
            // UserModel.
            onSuccess(
                userMapper.toModel(repository.getUser(userId))
            )
        }
    }

    suspend fun createTradingAccount(
        data: TradingCreateReq,
        onSuccess: (TradingCreateResp) -> Unit,
        onState: (State) -> Unit
    ) {
        execute(onState) {
            // The repository's TradingCreateResp reaches onSuccess unmapped.
            onSuccess(
                repository.createNewTradingAccount(data)
            )
        }
    }
}
