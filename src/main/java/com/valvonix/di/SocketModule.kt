/*
 * Builds two independent Scarlet WebSocket services with Koin, both connecting to the same quotes
 * URL. Each service combines a protocol, a lifecycle and the shared Gson into a Scarlet instance.
 * Each lifecycle merges application foreground state with a ScreenLifecycle over its own
 * ScreenStatusRepository. The protocol opens an OkHttp WebSocket using a freshly created client.
 */
package com.valvonix.di

import android.app.Application
import com.valvonix.server.SocketFullService
import com.valvonix.server.SocketService
import com.valvonix.unclassifiedcommonmodels.socket.ScreenLifecycle
import com.valvonix.unclassifiedcommonmodels.socket.ScreenStatusRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.Protocol
import com.tinder.scarlet.Scarlet
import com.tinder.scarlet.lifecycle.android.AndroidLifecycle
import com.tinder.scarlet.messageadapter.gson.GsonMessageAdapter
import com.tinder.scarlet.websocket.ShutdownReason
import com.tinder.scarlet.websocket.okhttp.OkHttpWebSocket
import com.tinder.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Qualifiers form two matched chains: tiny, tinyProtocol, tinyService and home, and then full,
 * fullProtocol, fullService and trading. A mismatched qualifier fails only when Koin resolves it
 * at runtime.
 */
val tiny: StringQualifier = named("tiny")
val tinyService = named("tinyService")
val tinyProtocol = named("tinyProtocol")
val full: StringQualifier = named("full")
val fullService = named("fullService")
val fullProtocol = named("fullProtocol")
val home: StringQualifier = named("home")
val trading: StringQualifier = named("trading")
val okHttpSocket = named("OkHttpClientSocket")
val gsonSocket = named("GsonSocket")
val socketProvider = named("SocketProvider")

private const val CONNECTION_ULR = "wss://ws.quotes.example/wss/quotes_mobile_front"

val socketModule = module {
    // Registered as a factory, so each protocol gets its own OkHttpClient, while the Gson below is
    // a single shared instance.
    factory(okHttpSocket) { createOkHttpClient() }
    single(gsonSocket) { createGson() }
    // Connection state follows this combined lifecycle: application foreground combined with the
    // screen status held in the tiny repository.
    single<Lifecycle>(home) {
        AndroidLifecycle.ofApplicationForeground(get<Application>())
            .combineWith(ScreenLifecycle(get(qualifier = tiny)))
    }

    // Each chain gets a separate repository instance, so updating screen status for one service
    // does not change the other's lifecycle.
    single(tiny) { ScreenStatusRepository() }
    single(tinyProtocol) { createProtocol(this) }
    single(tinyService) { createScarletService(this) }

    single<Lifecycle>(trading) {
        AndroidLifecycle.ofApplicationForeground(get<Application>())
            .combineWith(ScreenLifecycle(get(qualifier = full)))
    }
    single(full) { ScreenStatusRepository() }
    single(fullProtocol) { createFullProtocol(this) }
    single(fullService) { createFullScarletService(this) }
}

private fun createOkHttpClient(): OkHttpClient = OkHttpClient.Builder().apply {
    val httpLoggingInterceptor = HttpLoggingInterceptor()
    // BODY logs headers and bodies of each HTTP exchange, including the WebSocket upgrade
    // handshake.
    httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
    addInterceptor(httpLoggingInterceptor)
}.build()

private fun createGson(): Gson = GsonBuilder().create()

/**
 * Scarlet starts and stops the socket as the home lifecycle changes, converts messages through
 * Gson, and exposes streams to coroutines.
 */
private fun createScarletService(scope: Scope): SocketService {
    val applicationLifecycle: Lifecycle = scope.get(qualifier = home)
    val gson: Gson = scope.get(qualifier = gsonSocket)
    val factory = GsonMessageAdapter.Factory(gson)
    val adapters = listOf(CoroutinesStreamAdapterFactory())
    val configuration = Scarlet.Configuration(lifecycle = applicationLifecycle, messageAdapterFactories = listOf(factory), streamAdapterFactories = adapters)
    val protocol: Protocol = scope.get(qualifier = tinyProtocol)
    return Scarlet(protocol, configuration).create()
}

private fun createProtocol(scope: Scope): Protocol {
    // The request lambda runs for each connection attempt. The second lambda supplies a GRACEFUL
    // reason for closing the socket.
    val requestFactory = OkHttpWebSocket.SimpleRequestFactory(
        { Request.Builder().url(CONNECTION_ULR).build() },
        { ShutdownReason.GRACEFUL })
    return OkHttpWebSocket(scope.get(qualifier = okHttpSocket), requestFactory)
}

/**
 * Mirrors createScarletService but takes the trading lifecycle and the full protocol, giving a
 * second connection to the same URL.
 */
private fun createFullScarletService(scope: Scope): SocketFullService {
    val applicationLifecycle: Lifecycle = scope.get(qualifier = trading)
    val gson: Gson = scope.get(qualifier = gsonSocket)
    val factory = GsonMessageAdapter.Factory(gson)
    val adapters = listOf(CoroutinesStreamAdapterFactory())
    val configuration = Scarlet.Configuration(lifecycle = applicationLifecycle, messageAdapterFactories = listOf(factory), streamAdapterFactories = adapters)
    val protocol: Protocol = scope.get(qualifier = fullProtocol)
    return Scarlet(protocol, configuration).create()
}

/**
 * Same setup as createProtocol, but registered separately so the full service owns its own socket.
 */
private fun createFullProtocol(scope: Scope): Protocol {
    val requestFactory = OkHttpWebSocket.SimpleRequestFactory(
        { Request.Builder().url(CONNECTION_ULR).build() },
        { ShutdownReason.GRACEFUL })
    return OkHttpWebSocket(scope.get(qualifier = okHttpSocket), requestFactory)
}
