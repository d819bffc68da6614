/*
 * Adds a bearer Authorization header to every outgoing OkHttp request when the stored user session
 * holds a non-empty access token, and passes the request on unchanged otherwise.
 */
package com.valvonix.api.common.data.server.network.interseptor

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AuthInterceptor: Interceptor, KoinComponent {
    private val preferenceStorage: PreferenceStorage by inject()
    private val userDataStoreInteractor = UserDataStoreInteractor()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The session is read on each call, so a new token applies to the next request, and an
        // empty token sends no header.
        val token = userDataStoreInteractor.getUserSession().accessToken.takeIf { it.isNotEmpty() }
        val request = if (token != null) {
            chain.request().newBuilder().addHeader(
                "Authorization", "Bearer $token")
        } else {
            chain.request().newBuilder()
        }
        return chain.proceed(request.build())
    }
}
