/*
 * Wraps HttpRepository: it turns each Result into its value for callers and passes on the
 * repository's stream of requests, each paired with a shared flow of Result values.
 */
package com.valvonix.domain.http.domain.interactor

import com.valvonix.domain.http.data.repository.HttpRepository
import com.valvonix.domain.http.data.request_models.RequestModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

internal class HttpServiceInteractor {
    private val httpRepository = HttpRepository()

    suspend fun <Res> putRequest(request: RequestModel): Flow<Res> {
        return httpRepository
            .putRequest<RequestModel, Res>(request)
            .map {
                // A failed Result throws its exception into the collector, which ends the flow
                // unless it is caught downstream.
                it.getOrThrow()
            }
    }

    fun getRequests(): Flow<Pair<RequestModel, MutableSharedFlow<Result<Any?>>>> {
        return httpRepository.getRequests()
    }

    /**
     * Same stream as getRequests(); the JvmName annotation names the JVM getter "requests".
     */
    val requests: Flow<Pair<RequestModel, MutableSharedFlow<Result<Any?>>>>
        @JvmName("requests") get() = getRequests()
}
