/*
 * Auth-facing view of the shared bus: it sends auth events through AppEventRepository and narrows
 * its stream to the auth subset.
 */
package com.valvonix.domain.event.domain.interactor

import com.valvonix.domain.event.data.local.model.AuthEvent
import com.valvonix.domain.event.data.local.repository.AppEventRepository

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

object AuthEventInteractor {
    private val appEventRepository = AppEventRepository

    // Only the auth events out of the shared app event stream
    val authEventFlow: Flow<AuthEvent>
        get() = appEventRepository.eventFlow
            .filter {
                it is AuthEvent
            }.map {
                // Filter alone keeps the element type AppEvent, so the safe cast plus
                // filterNotNull yields Flow<AuthEvent>; nothing is dropped here.
                it as? AuthEvent
            }.filterNotNull()

    suspend fun sendAuthEvent(event: AuthEvent) {
        appEventRepository.sendEvent(event)
    }

    /**
     * Returns at once; the launched coroutine, tied to no lifecycle, suspends in emit until
     * subscribers receive it.
     */
    fun sendAuthEventNonBlocking(event: AuthEvent) {
        GlobalScope.launch {
            appEventRepository.sendEvent(event)
        }
    }
}
