// Stands in for FlowReactiveNetwork's probe settings (ru.beryukhov:flowreactivenetwork, not served).
package ru.beryukhov.reactivenetwork.internet.observing

import ru.beryukhov.reactivenetwork.internet.observing.error.DefaultErrorHandler
import ru.beryukhov.reactivenetwork.internet.observing.error.ErrorHandler
import ru.beryukhov.reactivenetwork.internet.observing.strategy.InternetObservingStrategy
import ru.beryukhov.reactivenetwork.internet.observing.strategy.SocketInternetObservingStrategy

class InternetObservingSettings private constructor(
    val host: String,
    val port: Int,
    val timeoutMillis: Int,
    val intervalMillis: Long,
    val strategy: InternetObservingStrategy,
    val errorHandler: ErrorHandler,
) {
    class Builder internal constructor() {
        private var host = "localhost"
        private var port = 80
        private var strategy: InternetObservingStrategy = SocketInternetObservingStrategy()
        private var errorHandler: ErrorHandler = DefaultErrorHandler()

        fun host(host: String) = apply { this.host = host }
        fun port(port: Int) = apply { this.port = port }
        fun strategy(strategy: InternetObservingStrategy) = apply { this.strategy = strategy }
        fun errorHandler(errorHandler: ErrorHandler) = apply { this.errorHandler = errorHandler }
        /**
         * Timeout and interval are fixed at 2000 ms here, the library's defaults, but unlike the
         * library's builder this one has no setters to change them.
         */
        fun build() = InternetObservingSettings(host, port, 2000, 2000L, strategy, errorHandler)
    }

    companion object {
        fun builder() = Builder()
    }
}
