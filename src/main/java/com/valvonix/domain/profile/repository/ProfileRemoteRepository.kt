/*
 * Thin profile repository over ApiUser. getUser passes its result through the inherited request
 * helper. Trading-account creation hands back the API Flow directly.
 */
package com.valvonix.domain.profile.repository

import com.valvonix.domain.base.data.network.repository.BaseRepository
import com.valvonix.domain.profile.repository.model.request.TradingRealCreateReq
import com.valvonix.domain.profile.repository.model.response.TradingCreateResp
import com.valvonix.domain.profile.repository.model.response.UserResp
import kotlinx.coroutines.flow.Flow

class ProfileRemoteRepository(
    private val api: ApiUser,
) : BaseRepository() {

    /**
     * api.getUser completes before request runs, so request gets the finished UserResp.
     */
    suspend fun getUser(userId: String): UserResp =
        request(api.getUser(userId))

    /**
     * Unlike getUser, this skips the request helper and returns the API Flow unchanged.
     */
    fun createNewTradingRealAccountNew(data: TradingRealCreateReq): Flow<TradingCreateResp> {
        return api.createNewTradingRealAccountNew(data)
    }
}
