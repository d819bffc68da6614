/*
 * Refreshes auth tokens by sending a RefreshTokenReq through the injected ApiAuthNew, executing
 * the call in place and returning its body, which may be null.
 */
package com.valvonix.feature.common.ca.data.repository

import com.valvonix.domain.auth.repository.ApiAuthNew
import com.valvonix.domain.auth.repository.model.request.RefreshTokenReq
import com.valvonix.domain.auth.repository.model.response.TokenRespNew
import com.valvonix.domain.base.data.network.repository.BaseRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AuthRepositoryImpl : BaseRepository(), KoinComponent {

    /**
     * Koin resolves this lazily on first use, so ApiAuthNew must be registered before refreshToken
     * runs.
     */
    private val authApiNew: ApiAuthNew by inject()

    fun refreshToken(refreshToken: String): TokenRespNew? {
        return authApiNew.refreshToken(
            RefreshTokenReq(refreshToken)
        ).execute()!!.body()
    }
}
