/*
 * Receives the context and client builder during OkHttp setup, and leaves the builder unchanged.
 */
@file:JvmName("LogDebugInterceptorKt")

package com.valvonix.api.data.server.common.network.interseptor

import android.content.Context
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope

fun Scope.addLogDebugInterceptor(
  context: Context,
  okHttpClientBuilder: OkHttpClient.Builder
) {
  // no debug interceptors are added
}
