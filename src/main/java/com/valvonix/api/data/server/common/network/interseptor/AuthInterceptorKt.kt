@file:JvmName("AuthInterceptorKt")

package com.valvonix.api.data.server.common.network.interseptor

import com.valvonix.core.data.model.UserSession
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.ApiAuth
import com.valvonix.feature.common.ca.data.server.request.RefreshTokenReq
import com.valvonix.feature.common.ca.data.server.response.TokenResp
import com.valvonix.feature.common.util.Utils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.internal.closeQuietly
import org.joda.time.DateTime
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Builds an OkHttp interceptor that adds a bearer token and JSON headers to each request. When the
 * response is 401 or 403, it refreshes the token. The first thread to see a failure takes a lock
 * shared through Koin, calls refreshToken, and passes the result to setNewSession, which stores
 * the new session and returns the token to retry with. Threads that find the lock held poll until
 * it is released, then replay the request with whatever token is in storage. The caller gets the
 * last response.
 */
fun Scope.getAuthInterceptor(
  preferenceStorage: PreferenceStorage,
  gson : Gson
): Interceptor =
  Interceptor { chain ->
    val jwt: String? =
      preferenceStorage.userSession.accessToken
          .takeIf { it.isNotEmpty() }
          ?: preferenceStorage.getDemoUserSession()?.takeIf { it.isNotEmpty() }

    val builder = chain.request().newBuilder()

    if (jwt.isNullOrEmpty().not())
      builder.addHeader("Authorization", "Bearer ${jwt.orEmpty()}")

    builder.addHeader("Content-Type", "application/json")
    builder.addHeader("Accept", "application/json")

    var response = chain.proceed(builder.build())

    // Both 401 and 403 lead to a refresh. Any other code returns the first response unchanged.
    val needRefresh = response.code == 401 || response.code == 403

    if (needRefresh) {
      // The lock is looked up by name from Koin. Threads coordinate only when they receive the
      // same instance.
      val lock = get<ReentrantLock>(named("reentrant_lock_update_jwt"))
      Timber.d("TEST_JWT: threadId: ${Thread.currentThread().id}; isLock: ${lock.isLocked}")
      if (lock.isLocked) {
        // another thread is refreshing the token: wait for it, then repeat with the stored token
        runBlocking {
          // This loop blocks the calling thread and checks once a second until the refreshing
          // thread releases the lock. Only then is the failed response closed.
          while (lock.isLocked) {
            delay(1000)
          }
          response.closeQuietly()
          Timber.d("TEST_JWT: threadId: ${Thread.currentThread().id}; runBlocking isLock: ${lock.isLocked}")
        }

        // This reads the token the lock holder wrote through setNewSession. If the refresh stored
        // nothing, the retry uses the old token.
        response =
          chain
              .proceed(
                builder
                    .removeHeader("Authorization")
                    .addHeader(
                      "Authorization",
                      "Bearer ${preferenceStorage.userSession.accessToken}"
                    )
                    .build()
              )
      } else {
        // Holding the lock while refreshing is what sends other threads into the waiting branch
        // above.
        lock.withLock {
          Timber.d("TEST_JWT: with lock threadId: ${Thread.currentThread().id}; isLock: ${lock.isLocked}")
          val newToken =
            runBlocking {
              Timber.d("TEST_JWT: runBlocking: with lock threadId: ${Thread.currentThread().id}")
              setNewSession(
                preferenceStorage,
                refreshToken(
                  userSession = preferenceStorage.userSession,
                  gson =  gson,
                  okHttpClient = get<OkHttpClient>(named("client_refresh_jwt")),
                  newApiBaseUrl = get<String>(named("url_new_api_base"))
                )
              )
            }

          // A null or empty result means the server rejected the refresh with 400 to 403, or
          // returned 2xx with no body. In that case the original 401 or 403 response is returned.
          if (!newToken.isNullOrEmpty()) {
            // The failed response is closed before it is replaced, so its connection is released.
            response.closeQuietly()
            Timber.d("TEST_JWT: closeQuietly: with lock threadId: ${Thread.currentThread().id}")

            response =
              chain
                  .proceed(
                    builder
                        .removeHeader("Authorization")
                        .addHeader(
                          "Authorization",
                          "Bearer $newToken"
                        )
                        .build()
                  )
          }
        }
      }
    }

    response
  }

/**
 * Turns the refresh response into the token the interceptor should retry with. It returns null
 * only when there is nothing to retry.
 */
private fun setNewSession(
  preferenceStorage: PreferenceStorage,
  tokenResp: Response<TokenResp>?
): String? =
  when {
    // The expiry is counted from now. For example, expiresInSeconds of 3600 gives now plus
    // 3,600,000 ms. A 2xx response with a null body makes this branch yield null.
    tokenResp?.code() in 200..299 -> {
      tokenResp?.body()?.let { tokenResp ->
        val currentDateTime = DateTime.now()
        val preference =  preferenceStorage.userSession()
        val tokenSession =
          UserSession(
            jwToken = tokenResp.accessToken,
            refreshToken = tokenResp.refreshToken,
            tokenExpiredTimestamp = currentDateTime.plusSeconds(tokenResp.expiresInSeconds).millis,
            occupationId = tokenResp.twoFactor ?: ""
          )
        Utils.setTokenRefreshedTimestamp(currentDateTime)
        preferenceStorage.setRefreshTime(currentDateTime)
        // The current session's stub is copied over so that replacing the session keeps it.
        tokenSession.stub = preferenceStorage.userSession.stub
        preference.set(tokenSession)
        Timber.d("TEST_JWT: runBlocking: with lock threadId: ${Thread.currentThread().id}; preferenceStorage: new token set")
        tokenResp.accessToken
      }
    }

    // refresh was rejected: the request is not repeated
    tokenResp?.code() in 400..403 -> {
      null
    }

    else -> {
      // Every other outcome lands here and returns the stored token, so the request is retried
      // with it. This includes a null response from an empty refresh token, and 5xx codes.
      preferenceStorage.userSession().get().accessToken
    }
  }

/**
 * Returns null without any network call when there is no refresh token. Dispatchers.Unconfined
 * starts the work on the caller's runBlocking thread.
 */
private suspend fun refreshToken(
  userSession: UserSession,
  gson: Gson,
  okHttpClient: OkHttpClient,
  newApiBaseUrl: String? = null
): Response<TokenResp>? =
  withContext(Dispatchers.Unconfined) {
    if (userSession.refreshToken.isEmpty()) {
      return@withContext null
    }

    // A Retrofit client is built on each refresh, using the named base URL and the dedicated
    // refresh OkHttpClient.
    val apiAuth: ApiAuth =
      Retrofit.Builder()
        .baseUrl(newApiBaseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(ApiAuth::class.java)

    val refreshTokenReq = RefreshTokenReq(userSession.refreshToken)

    apiAuth.refreshTokenWithResponse(refreshTokenReq)
  }
