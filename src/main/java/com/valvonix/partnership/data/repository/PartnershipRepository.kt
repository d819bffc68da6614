/*
 * Wraps two Koin-injected partnership APIs: loading partner changes publishes Result states to a
 * shared StateFlow, while cancelling and sending a partner code return the API's flows directly.
 */
package com.valvonix.partnership.data.repository

import com.valvonix.feature.common.ca.data.server.ApiPartnership
import com.valvonix.feature.common.ca.data.server.ApiPartnershipFlow
import com.valvonix.feature.common.ca.data.server.request.SendPartnerCodeRequest
import com.valvonix.feature.common.ca.data.server.response.PartnerChangesResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PartnershipRepository : KoinComponent {

    private val api: ApiPartnership by inject()

    private val apiFlow: ApiPartnershipFlow by inject()

    companion object {
        // Shared across instances and starts in Loading, so observers see Loading before any load
        // finishes.
        private val _statePartnerChanges = MutableStateFlow<Result<PartnerChangesResponse>>(Result.Loading)
        val statePartnerChanges: StateFlow<Result<PartnerChangesResponse>> = _statePartnerChanges
    }

    fun cancelRequest(): Flow<Any> =
        apiFlow.cancelRequest()

    suspend fun loadPartnerChanges() =
        try {
            _statePartnerChanges.emit(Result.Loading)
            _statePartnerChanges.emit(Result.Success(api.getPartnerChanges()))
        } catch (e: Exception) {
            // Failures from getPartnerChanges are published as Error instead of being thrown to
            // the caller.
            _statePartnerChanges.emit(Result.Error(e))
        }

    /**
     * Wraps the code in the nested request body; type defaults to change_request.
     */
    fun sendPartnerCode(code: String, type: String = "change_request"): Flow<Unit> =
        api.sendPartnerCode(SendPartnerCodeRequest(SendPartnerCodeRequest.Data(type, SendPartnerCodeRequest.Data.Code(code))))
}
