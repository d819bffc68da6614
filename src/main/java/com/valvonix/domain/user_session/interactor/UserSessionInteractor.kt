/*
 * Wraps UserSessionRepository to store, read, observe and delete the user session, and builds a
 * session entity from a token response.
 */
package com.valvonix.domain.user_session.interactor

import com.valvonix.domain.auth.repository.model.response.TokenRespNew
import com.valvonix.domain.user_session.data.UserSessionEntity
import com.valvonix.domain.user_session.repository.UserSessionRepository
import kotlinx.coroutines.flow.Flow

class UserSessionInteractor {

    private val userSessionRepository = UserSessionRepository

    /**
     * Does the same as deleteAll.
     */
    fun clear() {
        userSessionRepository.deleteAll()
    }

    fun deleteAll() {
        userSessionRepository.deleteAll()
    }

    fun set(tokens: TokenRespNew) {
        // The id stays at its default of 0, so every session built here gets the same key.
        val session = UserSessionEntity().apply {
            this.accessToken = tokens.accessToken
            // A missing refresh token or two-factor value is stored as an empty string, while
            // missing web-view tokens stay null.
            this.refreshToken = tokens.refreshToken ?: ""
            webViewAccessToken = tokens.webViewTokens?.accessToken
            webViewRefreshToken = tokens.webViewTokens?.refreshToken
            twoFactor = tokens.twoFactor ?: ""
        }
        set(session)
    }

    fun set(session: UserSessionEntity) {
        userSessionRepository.insertSession(session)
    }

    fun get(): UserSessionEntity? = userSessionRepository.getSession()

    fun getFlow(): Flow<UserSessionEntity?> = userSessionRepository.getSessionFlow()

}
