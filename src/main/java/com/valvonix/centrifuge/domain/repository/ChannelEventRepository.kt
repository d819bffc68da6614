/*
 * Broadcasts channel events to current collectors through a shared flow with no replay, so
 * collectors that start later miss earlier events.
 */
package com.valvonix.centrifuge.domain.repository

import com.valvonix.centrifuge.domain.entiry.ChannelEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull

object ChannelEventRepository {

    private val _channelEventFlow = MutableSharedFlow<ChannelEvent>()
    private val channelEventFlow: SharedFlow<ChannelEvent> = _channelEventFlow

    fun getEventFlow(): Flow<ChannelEvent> = channelEventFlow.filterNotNull()

    /**
     * Suspends until every active collector takes the event; with none, it returns at once and the
     * event is lost.
     */
    suspend fun sendEvent(event: ChannelEvent) {
        _channelEventFlow.emit(event)
    }
}
