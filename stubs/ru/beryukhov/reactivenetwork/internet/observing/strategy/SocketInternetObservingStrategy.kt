// Stands in for FlowReactiveNetwork's socket probe (ru.beryukhov:flowreactivenetwork, not served).
package ru.beryukhov.reactivenetwork.internet.observing.strategy

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import ru.beryukhov.reactivenetwork.internet.observing.InternetObservingSettings

interface InternetObservingStrategy {
    fun isConnected(settings: InternetObservingSettings): Boolean
}

/** Connected when a TCP connection to the settings' host and port opens within the timeout. */
class SocketInternetObservingStrategy : InternetObservingStrategy {
    override fun isConnected(settings: InternetObservingSettings): Boolean {
        val socket = Socket()
        return try {
            socket.connect(InetSocketAddress(settings.host, settings.port), settings.timeoutMillis)
            socket.isConnected
        } catch (e: IOException) {
            false
        } finally {
            try {
                socket.close()
            } catch (e: IOException) {
                settings.errorHandler.handleError(e, "Could not close the socket")
            }
        }
    }
}
