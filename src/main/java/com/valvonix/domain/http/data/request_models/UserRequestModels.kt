/*
 * User request models: fetching a user by UID, and creating a trading real account from a
 * TradingRealCreateReq payload.
 */
package com.valvonix.domain.http.data.request_models

import com.valvonix.domain.profile.repository.model.request.TradingRealCreateReq

sealed interface UserRequestModels : RequestModel {
    data class GetUserModel(val userUid: String) : UserRequestModels
    data class CreateNewTradingRealAccountNew(val data: TradingRealCreateReq) : UserRequestModels
}
