/*
 * Rebuilds each outgoing request with the one RefreshRequestTag given at construction attached as
 * its tag, then forwards it down the chain.
 */
package com.valvonix.core.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class TaggingInterceptor(private val refreshRequestTag: RefreshRequestTag) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val requestBuilder = chain.request().newBuilder()
    requestBuilder.tag(refreshRequestTag)
    val modifiedRequest = requestBuilder.build()
    return chain.proceed(modifiedRequest)
  }
}
