/*
 * Wraps InviteFriendApi, which Koin injects lazily on first use, and passes the API Flow through
 * unchanged for most methods.
 */
package com.valvonix.feature.invite_friend.domain.repository.remote

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class InviteFriendRemoteRepository: KoinComponent {

    private val inviteFriendApi: InviteFriendApi by inject()

    fun createPromoCode(): Flow<CreatePromoResponse> {
        return inviteFriendApi.createPromoCode()
    }

    fun sendCode(code: String): Flow<CreateChangeRequestResponse> {
        // Nests the code as attributes inside data inside the request body.
        val dataRequest = CreateChangeDataRequest(
            CreateChangeDataAttrRequest(code)
        )
        val attrRequest = CreateChangeRequest(dataRequest)
        return inviteFriendApi.sendCode(attrRequest)
    }

    fun getChangeRequest(): Flow<ChangeRequestResponse> {
        return inviteFriendApi.getChangeRequest()
    }

    /**
     * Cold flow, so each collection requests page 1 with limit 1 again, and any request error
     * reaches the collector.
     */
    fun loadClients(): Flow<ReferrerClientsResponse> = flow {
        val clients = inviteFriendApi.getClients(1, 1)
        emit(clients)
    }
}
