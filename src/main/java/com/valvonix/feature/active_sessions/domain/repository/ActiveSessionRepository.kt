/*
 * Hands session listing and the closing of a user's other sessions to an ApiSession that Koin
 * injects lazily, returning each call's Flow unchanged.
 */
package com.valvonix.feature.active_sessions.domain.repository

import com.valvonix.domain.base.data.DataListResponse
import com.valvonix.feature.active_sessions.domain.ApiSession
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActiveSessionRepository : KoinComponent {

    private val apiSession: ApiSession by inject()

    fun getAllSessions(userUid: String): Flow<DataListResponse> {
        return apiSession.getAllSessions(userUid)
    }

    fun closeAllOtherSessions(userUid: String): Flow<DataListResponse> {
        return apiSession.closeAllOtherSessions(userUid)
    }
}
