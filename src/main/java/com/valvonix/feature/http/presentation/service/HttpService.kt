/*
 * Runs queued HTTP requests in the background, but only while the connectivity flow reports true.
 * Each request comes paired with its own response flow, runs on the IO dispatcher, and its result
 * is emitted back on that flow.
 */
package com.valvonix.feature.http.presentation.service

import com.valvonix.domain.app.interactor.CheckInternetInteractor
import com.valvonix.domain.http.data.request_models.RequestModel
import com.valvonix.domain.http.domain.interactor.HttpServiceInteractor
import com.valvonix.feature.http.domain.repository.remote.executor.ExecutorsFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest

internal class HttpService {

    internal val httpServiceInteractor = HttpServiceInteractor()
    private val checkInternetInteractor = CheckInternetInteractor()

    init {
        GlobalScope.launch {
            checkInternetInteractor
                .internetStateWithCheckBackgroundAppFlow()
                .collectLatest { isActive ->
                    if (isActive) {
                        // collectLatest cancels this collection whenever a new connectivity state
                        // arrives. Requests stop being taken when the state turns false, and
                        // collection starts again on the next true.
                        httpServiceInteractor.requests.collect { (request, flow) ->
                            GlobalScope.launch(Dispatchers.IO) {
                                makeRequest(
                                    request,
                                    flow
                                )
                            }
                        }
                    }
                }
        }
    }

    private suspend fun makeRequest(
        requestModel: RequestModel,
        responseFlow: MutableSharedFlow<Result<Any?>>
    ) {
        // Failures from choosing or running the executor become a failed Result on the caller's
        // flow instead of escaping the coroutine.
        responseFlow.emit(
            runCatching {
                ExecutorsFactory.getRequestExecutor(requestModel).execute(requestModel)
            }
        )
    }
}
