/*
 * Process-wide event bus: one hot stream held in a singleton that any caller emits into and any
 * collector reads.
 */
package com.valvonix.domain.event.data.local.repository

import com.valvonix.domain.event.data.local.model.AppEvent

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object AppEventRepository {
    /**
     * No replay or buffer: emit suspends until every current subscriber takes the event, and
     * events sent with no subscriber are lost.
     */
    private val appEventFlow = MutableSharedFlow<AppEvent>()
    suspend fun sendEvent(event: AppEvent) = appEventFlow.emit(event)
    val eventFlow: SharedFlow<AppEvent>
        get() = appEventFlow.asSharedFlow()
}
