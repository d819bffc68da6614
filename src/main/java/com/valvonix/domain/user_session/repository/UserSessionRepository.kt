/*
 * Singleton facade over UserSessionDao; each method forwards directly to the DAO, so the
 * repository adds no caching or transformation.
 */
package com.valvonix.domain.user_session.repository

import com.valvonix.domain.user_session.data.UserSessionEntity
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object UserSessionRepository : KoinComponent {
    /**
     * Koin resolves this on first access, so a Koin module must provide UserSessionDao before any
     * repository call.
     */
    private val userDao: UserSessionDao by inject()

    fun insertSession(session: UserSessionEntity) {
        userDao.insert(session)
    }

    fun getSession(): UserSessionEntity? = userDao.get()

    fun deleteAll() {
        userDao.deleteAll()
    }

    fun getSessionFlow(): Flow<UserSessionEntity?> = userDao.getFlow()
}
