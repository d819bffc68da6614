/*
 * Wraps the injected API so that callers receive only the data payload of each settings response.
 */
package com.valvonix.domain.getid.repository.remote

import com.valvonix.domain.getid.repository.remote.response.GetIdData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GetIdRemoteRepository : KoinComponent {
    private val getIdApi: GetIdApi by inject()

    fun loadGetId(verificationType: String): Flow<GetIdData> {
        val response = getIdApi.getId(verificationType)
        return flow {
            // Each response is unwrapped to its data, and errors from the upstream flow reach the
            // collector.
            response.collect {
                emit(it.data)
            }
        }
    }
}
