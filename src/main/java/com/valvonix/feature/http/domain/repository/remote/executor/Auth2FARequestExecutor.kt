/*
 * Routes each two-factor request model to its call on an ApiAuth2FA service, which is created once
 * from the shared RetrofitConfigurator instance. Disable and enable pass the model's payload
 * through and return Unit, so callers get nothing back from them. Status returns the raw Retrofit
 * Response with its Status2FAResp body.
 */
package com.valvonix.feature.http.domain.repository.remote.executor

import com.valvonix.domain.auth.repository.model.response.Status2FAResp
import com.valvonix.domain.http.data.request_models.Auth2FARequestModels
import com.valvonix.feature.http.domain.repository.remote.RetrofitConfigurator
import com.valvonix.feature.http.domain.repository.remote.api.ApiAuth2FA
import retrofit2.Response
import retrofit2.create

internal object Auth2FARequestExecutor : BaseRequestExecutor<Auth2FARequestModels> {
    private val api = RetrofitConfigurator.retrofit.create<ApiAuth2FA>()

    private suspend fun disable2FA(requestModel: Auth2FARequestModels.Disable2FA) {
        api.disable2FA(totpDisableReq = requestModel.totpDisableReq)
    }

    private suspend fun enable2FA(requestModel: Auth2FARequestModels.Enable2FA) {
        api.enable2FA(totpReq = requestModel.totpReq)
    }

    private suspend fun status2FA(): Response<Status2FAResp> =
        api.status2FA()

    /**
     * The when has no else branch, so every new Auth2FARequestModels subtype needs a branch here
     * before this compiles.
     */
    override suspend fun execute(requestModel: Auth2FARequestModels): Any = when (requestModel) {
        is Auth2FARequestModels.Disable2FA -> disable2FA(requestModel)
        is Auth2FARequestModels.Enable2FA -> enable2FA(requestModel)
        is Auth2FARequestModels.Status2FA -> status2FA()
    }

}
