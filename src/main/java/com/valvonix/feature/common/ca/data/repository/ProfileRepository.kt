/*
 * Repository over ApiUser: user lookup and trading-account creation pass through the inherited
 * request wrapper, while both promo participation checks return the raw Retrofit Response
 * unchanged.
 */
package com.valvonix.feature.common.ca.data.repository

import com.valvonix.feature.common.ca.data.server.ApiUser
import com.valvonix.feature.common.ca.data.server.request.TradingCreateReq

class ProfileRepository(private val api: ApiUser) : BaseRepository() {

    /**
     * The API call finishes before request is entered, so request gets the parsed body, not a
     * deferred call.
     */
    suspend fun getUser(userId: String) = request(api.getUser(userId))

    suspend fun createNewTradingAccount(data: TradingCreateReq) = request(api.createNewTradingAccount(data))

    suspend fun getIsParticipant15Years(userId: String) = api.getIsParticipant15Years(userId)

    suspend fun getNyCouponsCompetitionIsParticipant(userId: String) = api.getNyCouponsCompetitionIsParticipant(userId)

}
