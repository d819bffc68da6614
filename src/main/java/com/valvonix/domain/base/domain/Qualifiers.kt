/*
 * Holds five compile-time string constants whose values name Retrofit and OkHttp client variants.
 */
package com.valvonix.domain.base.domain

object Qualifiers {
    const val API_RETROFIT = "apiRetrofit"
    const val API_RETROFIT_KS = "apiRetrofitFlow"
    const val API_RETROFIT_CONFIG = "apiRetrofitConfig"
    const val OK_HTTP_CLIENT = "okHttpClient"
    const val OK_HTTP_CLIENT_SOCKET = "okHttpClientSocket"
}
