/*
 * Data-layer implementation of IAuth2FARepository. Each suspend method calls the matching
 * ApiAuth2FA endpoint and returns the raw Retrofit Response. It checks neither status code nor
 * body, so nothing here throws on a failed HTTP status. Auth2FAInteractor interprets the codes.
 */
package com.valvonix.feature.tabmore.ca.data.repository

import com.valvonix.api.data.server.auth2FA.ApiAuth2FA
import com.valvonix.api.data.server.auth2FA.request.DisableTotpReq
import com.valvonix.api.data.server.auth2FA.request.EnableTotpReq
import com.valvonix.api.data.server.auth2FA.response.GenerateTotpSecretResp
import com.valvonix.api.data.server.auth2FA.response.Status2FAResp
import com.valvonix.feature.common.ca.data.repository.BaseRepository
import com.valvonix.feature.tabmore.ca.domain.repositoryContract.IAuth2FARepository

import okhttp3.ResponseBody

import retrofit2.Response

class Auth2FARepository (
    private val auth2FAApi: ApiAuth2FA
) : BaseRepository(), IAuth2FARepository {

    override suspend fun generateTotpSecret(): Response<GenerateTotpSecretResp> {
        return auth2FAApi.generateTotpSecret()
    }
    /**
     * Enable and disable return an untyped ResponseBody; the interactor reads only their status
     * codes.
     */
    override suspend fun enable2FA(totpReq: EnableTotpReq): Response<ResponseBody> {
        return auth2FAApi.enable2FA(totpReq)
    }
    override suspend fun disable2FA(totpDisableReq: DisableTotpReq): Response<ResponseBody> {
        return auth2FAApi.disable2FA(totpDisableReq)
    }
    override suspend fun status2FA(): Response<Status2FAResp> {
        return auth2FAApi.status2FA()
    }

}
