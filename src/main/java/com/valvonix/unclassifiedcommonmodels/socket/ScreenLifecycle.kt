/*
 * Exposes a Scarlet Lifecycle that delegates to a LifecycleRegistry. Screen status changes from
 * ScreenStatusRepository push Started on RESUME and Stopped on PAUSE into it.
 */
package com.valvonix.unclassifiedcommonmodels.socket

import com.valvonix.data.enums.ScreenStatus
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.LifecycleState
import com.tinder.scarlet.lifecycle.LifecycleRegistry

class ScreenLifecycle(
    homeStatusRepository: ScreenStatusRepository,
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry()
) : Lifecycle by lifecycleRegistry {

    /**
     * Assigning the listener replaces any listener already on the repository. The repository's
     * initial RESUME is not replayed, so the registry gets no state until the next status update.
     */
    init {
        // Maps screen resume/pause to socket lifecycle start/stop
        homeStatusRepository.statusListener = { status ->
            when (status) {
                ScreenStatus.RESUME -> {
                    lifecycleRegistry.onNext(LifecycleState.Started)
                }
                ScreenStatus.PAUSE -> {
                    lifecycleRegistry.onNext(LifecycleState.Stopped)
                }
                else -> {}
            }
        }
    }
}
