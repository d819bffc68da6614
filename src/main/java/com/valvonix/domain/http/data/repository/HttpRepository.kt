/*
 * Passes requests to a consumer through one rendezvous channel shared by all instances. putRequest
 * suspends until a collector of getRequests receives the pair, and the consumer answers by
 * emitting into the paired flow.
 */
package com.valvonix.domain.http.data.repository

import com.valvonix.domain.http.data.request_models.RequestModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.take

class HttpRepository {

    companion object {
        private val queue = Channel<Pair<RequestModel, MutableSharedFlow<Result<Any?>>>>(Channel.RENDEZVOUS)
    }

    fun getRequests(): Flow<Pair<RequestModel, MutableSharedFlow<Result<Any?>>>> {
        return queue.receiveAsFlow()
    }

    suspend fun <Req : RequestModel, Res> putRequest(
        request: Req
    ): Flow<Result<Res>> {
        // Replay of one keeps the answer if it is emitted before the caller starts collecting;
        // take(1) then ends the flow.
        val responder = MutableSharedFlow<Result<Res>>(1)
        @Suppress("UNCHECKED_CAST")
        queue.send(request to responder as MutableSharedFlow<Result<Any?>>)
        return responder.take(1)
    }
}
