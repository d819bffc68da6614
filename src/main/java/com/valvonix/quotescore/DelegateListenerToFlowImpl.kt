/*
 * Opens a WebSocket as soon as it is constructed and closes it the first time the lifecycle owner
 * pauses, after which it stops observing. recreate reopens the socket on demand. Messages pass
 * through echoListener, whose scheduleItemsFlow is exposed directly as flow, so collectors keep
 * the same flow across recreations.
 */
package com.valvonix.quotescore

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import okhttp3.WebSocket

class DelegateListenerToFlowImpl<T : Any>(
    override val wsUrl: String,
    override val echoListener: EchoWebSocketListener<CoroutineScope, T>,
    override val lifecycleOwner: LifecycleOwner?
) : DelegateListenerToFlow<T> {

    private var socket: WebSocket? = null

    init {
        socket = createSocket()
        lifecycleOwner?.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause() {
        lifecycleOwner?.lifecycle?.removeObserver(this)
        closeSocket()
    }

    /**
     * Returns false when no socket exists, for example after createSocket rejected the URL.
     */
    override fun closeSocket() = socket?.close(1000, "Normal closure") ?: false

    override fun recreate() {
        closeSocket()
        socket = createSocket()
    }

    /**
     * Yields null instead of throwing when Quotes.instance rejects the URL.
     */
    override fun createSocket(): WebSocket? {
        return try {
            Quotes.instance(wsUrl, echoListener)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    override val flow: SharedFlow<T>
        get() = echoListener.scheduleItemsFlow
}
