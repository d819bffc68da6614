/*
 * Retries a request whose host lookup fails with UnknownHostException, up to three attempts in
 * all, about one second apart. Any response, whatever its status, and any other exception return
 * on the first attempt.
 */
package com.valvonix.api.common.data.server.network.interseptor

import java.io.IOException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class RetryInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var tryCount = 0
        while (true) {
            try {
                val response = chain.proceed(request)
                return response
            } catch(e: UnknownHostException) {
                // After the third failed lookup the exception is rethrown to the caller.
                tryCount++
                if (tryCount >= 3) {
                    throw e
                } else {
                    try {
                        // The sleep blocks the calling thread. If it is interrupted, the error is
                        // logged and the next attempt starts without a wait.
                        Thread.sleep(1000)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                        Timber.e("Error sleep thread: $Unit")
                    }

                }
            }
        }
    }
}
