/*
 * Opens an OkHttp WebSocket to the given URL with the given listener attached.
 */
package com.valvonix.quotescore

import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import java.util.concurrent.TimeUnit

class Quotes {

    companion object {

        /**
         * @param [url] - websocket address for subscribing to coin quotes
         * @param [list] - listener receiving messages in real time
         */
        @Throws(IllegalArgumentException::class)
        @JvmStatic
        fun <C : CoroutineScope, T : Any> instance(url: String, list: EchoWebSocketListener<C, T>): WebSocket {
            // An invalid URL string makes url() throw IllegalArgumentException. An
            // IllegalStateException from build() is rethrown as that same type, so callers need to
            // catch only IllegalArgumentException.
            val request = try {
                Request.Builder().url(url).build()
            } catch (e: IllegalStateException) {
                throw IllegalArgumentException(e.message)
            }
            // A read timeout of 0 disables it, so an idle socket waiting for quotes is not
            // dropped. Each call builds a new client.
            return OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build()
                .newWebSocket(request, list)

        }
    }
}
