package com.valvonix.quotescore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Turns each text message into T with converter and each failure with error, and emits them on
 * scheduleItemsFlow from externalScope.
 */
abstract class EchoWebSocketListener<C : CoroutineScope, T : Any>(private val externalScope: C) : WebSocketListener() {

    private val items = MutableSharedFlow<T>(replay = 1)
    val scheduleItemsFlow: SharedFlow<T> get() = items

    abstract fun converter(value: String): T

    abstract fun error(err: Throwable): T

    override fun onMessage(webSocket: WebSocket, text: String) {
        externalScope.launch { items.emit(converter(text)) }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        externalScope.launch { items.emit(error(t)) }
    }
}
