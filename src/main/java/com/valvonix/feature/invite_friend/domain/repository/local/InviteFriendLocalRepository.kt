/*
 * Keeps a referrer-client paging stream and an existence flag in a companion object, so every
 * repository instance shares them. The flag is set through the suspend updater and read as a
 * StateFlow that starts at false.
 */
package com.valvonix.feature.invite_friend.domain.repository.local

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.valvonix.feature.invite_friend.domain.entity.ReferrerClient
import com.valvonix.feature.invite_friend.domain.paging.ReferrerClientsPagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InviteFriendLocalRepository {

    fun getReferrerClientsPagerDataFlow(): Flow<PagingData<ReferrerClient>> {
        return referrerClientsPagerData.flow
    }

    suspend fun updateCountReferrerClients(isExist: Boolean) {
        _isExistReferrerClients.emit(isExist)
    }

    fun isExistReferrerClients(): StateFlow<Boolean> = _isExistReferrerClients.asStateFlow()

    companion object {
        private val _isExistReferrerClients = MutableStateFlow(false)
        // Loads 13 items per page, including the first load, and fetches the next page once the
        // reader is within one item of the loaded end; each refresh builds a new paging source.
        private val referrerClientsPagerData = Pager(
            config = PagingConfig(
                pageSize = 13,
                prefetchDistance = 1,
                initialLoadSize = 13,
            ),
            pagingSourceFactory = { ReferrerClientsPagingSource() }
        )
    }
}
