/*
 * Routes each user request model to the matching ApiUser call and returns its response typed as
 * Any?. The API proxy is created once from the shared RetrofitConfigurator client and is reused
 * for both calls.
 */
package com.valvonix.feature.http.domain.repository.remote.executor

import com.valvonix.domain.http.data.request_models.UserRequestModels
import com.valvonix.domain.profile.repository.model.response.TradingCreateResp
import com.valvonix.domain.profile.repository.model.response.UserResp
import com.valvonix.feature.http.domain.repository.remote.RetrofitConfigurator
import com.valvonix.feature.http.domain.repository.remote.api.ApiUser

object UserRequestExecutor : BaseRequestExecutor<UserRequestModels> {

    /**
     * Created on first access to the object, so RetrofitConfigurator.retrofit must be usable by
     * then.
     */
    private val api = RetrofitConfigurator.retrofit.create(ApiUser::class.java)

    private suspend fun createNewTradingRealAccountNew(userModel: UserRequestModels.CreateNewTradingRealAccountNew): TradingCreateResp =
        api.createNewTradingRealAccountNew(userModel.data)

    private suspend fun getUserModel(userModel: UserRequestModels.GetUserModel): UserResp =
        api.getUser(userModel.userUid)

    override suspend fun execute(requestModel: UserRequestModels): Any? {
        // With no else branch, this when compiles only while these two cases cover every
        // UserRequestModels type, so a new type needs a branch here.
        return when (requestModel) {
            is UserRequestModels.GetUserModel -> getUserModel(requestModel)
            is UserRequestModels.CreateNewTradingRealAccountNew -> createNewTradingRealAccountNew(
                requestModel
            )
        }
    }
}
