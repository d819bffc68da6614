/*
 * Passes order and profile requests straight through to ApiAgora, which is resolved from Koin on
 * first use. It returns the Flows ApiAgora produces unchanged, with no caching or transformation
 * here.
 */
package com.valvonix.domain.agora.repository

import com.valvonix.domain.agora.repository.model.AgoraUserProfileResponse
import com.valvonix.domain.agora.repository.model.OrdersResponse
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AgoraRemoteRepository : KoinComponent {
    private val apiAgora by inject<ApiAgora>()


    /**
     * Arguments are forwarded by name, so their order here need not match the API method's.
     */
    fun getOrderFlow(
        login: Int,
        platform: String,
        status: String,
        userUid: String,
        pageNumber: Int,
        pageSize: Int,
    ): Flow<OrdersResponse> = apiAgora.getOrdersFlow(
        login = login,
        status = status,
        userUid = userUid,
        platform = platform,
        pageSize = pageSize,
        pageNumber = pageNumber
    )

    fun getUserProfile() : Flow<AgoraUserProfileResponse> = apiAgora.getUserProfile()


}
