/*
 * Passes token refresh requests straight to AuthRepositoryImpl with no logic of its own, returning
 * a null result unchanged.
 */
package com.valvonix.feature.common.ca.domain.interactor

import com.valvonix.domain.auth.repository.model.response.TokenRespNew
import com.valvonix.feature.common.ca.data.repository.AuthRepositoryImpl

class AuthInteractor(private val authRepository: AuthRepositoryImpl) {

    fun refreshToken(refreshToken: String): TokenRespNew? {
        return authRepository.refreshToken(refreshToken)
    }
}
