/*
 * Sealed, so every executor lives in this module and package.
 */
package com.valvonix.feature.http.domain.repository.remote.executor

import com.valvonix.domain.http.data.request_models.RequestModel

internal sealed interface BaseRequestExecutor<T : RequestModel> {
    suspend fun execute(requestModel: T): Any?
}
