/*
 * Wraps two ApiUser calls, fetching a user by id and creating a trading account, and returns
 * whatever the inherited request helper yields for each.
 */
package com.valvonix.data.repository

import com.valvonix.server.ApiUser
import com.valvonix.server.request.TradingCreateReq
import com.valvonix.server.response.TradingCreateResp
import com.valvonix.server.response.UserResp

class ProfileRepository(private val api: ApiUser) :
    BaseRepository() {

    suspend fun getUser(userId: String): UserResp = request(api.getUser(userId))

    suspend fun createNewTradingAccount(data: TradingCreateReq): TradingCreateResp = request(
        api.createNewTradingAccount(data)
    )
}
