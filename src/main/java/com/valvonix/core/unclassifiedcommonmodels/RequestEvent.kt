/*
 * Events a request emits: started (isRefreshMore defaults to false), loaded, or failed with an
 * AppFailure.
 */
package com.valvonix.core.unclassifiedcommonmodels

sealed class RequestEvent {
    data class StartLoadingRequestEvent(val isRefreshMore: Boolean = false) : RequestEvent()
    object LoadedRequestEvent : RequestEvent()
    data class ErrorRequestEvent(val failure: AppFailure) : RequestEvent()
}
