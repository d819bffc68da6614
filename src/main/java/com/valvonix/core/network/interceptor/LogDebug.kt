/*
 * Holds an OkHttp builder, lazily injects an Android Context through Koin on first access, and
 * logs debug messages under one Logcat tag.
 */
package com.valvonix.core.network.interceptor

import android.content.Context
import android.util.Log
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LogDebug(private val okHttpClientBuilder: OkHttpClient.Builder) : KoinComponent {


  val context: Context by inject()

  fun addInterceptors() {
  }

  private fun logMessage(m: String) {
    Log.d("APP_OkHttpClientLog", m)
  }
}
