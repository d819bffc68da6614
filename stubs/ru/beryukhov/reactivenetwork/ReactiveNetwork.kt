// Stands in for FlowReactiveNetwork (ru.beryukhov:flowreactivenetwork, not served): internet connectivity
// as a Flow, probing the host and port the settings name (the app's setting points them at this
// machine).
package ru.beryukhov.reactivenetwork

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.beryukhov.reactivenetwork.internet.observing.InternetObservingSettings

class ReactiveNetwork {
    /** Emits whether the probe succeeds, first at once, then every interval when it changes. */
    fun observeInternetConnectivity(settings: InternetObservingSettings): Flow<Boolean> = flow {
        while (true) {
            emit(settings.strategy.isConnected(settings))
            delay(settings.intervalMillis)
        }
    }.distinctUntilChanged().flowOn(Dispatchers.IO)
}
