/*
 * Declares a lifecycle-aware holder for a WebSocket to wsUrl whose messages, converted by
 * echoListener, are exposed as flow, with calls to close, reopen or create the socket.
 */
package com.valvonix.quotescore

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import okhttp3.WebSocket

interface DelegateListenerToFlow<T : Any> : LifecycleObserver {
    val wsUrl: String
    val echoListener: EchoWebSocketListener<CoroutineScope, T>
    val flow: SharedFlow<T>
    val lifecycleOwner: LifecycleOwner?

    fun onPause()

    fun closeSocket(): Boolean
    fun recreate()
    fun createSocket(): WebSocket?
}
