/*
 * Refreshes OkHttp credentials after an authentication challenge. authenticate hands the failed
 * response to authenticateWithLock, which holds a shared monitor and compares the bearer token the
 * failed request carried with the stored session token. When they match and that token has not
 * been refreshed before, it runs refreshTokenWithCounter on a companion IO coroutine and blocks
 * until it ends. That refresh goes through a separately built Retrofit client, and setNewSession
 * then either saves the new tokens or logs out. Afterwards the original request is rebuilt with
 * whatever access token the data store holds, or null is returned to stop retrying.
 */
package com.valvonix.domain.base.domain

import android.os.Process
import com.valvonix.core.exception.RefreshTokenIsActiveException
import com.valvonix.core.network.setConnectionSpecTLSv12
import com.valvonix.core.network.interceptor.LogDebug
import com.valvonix.core.network.interceptor.LogHttpIntoSentryInterceptor
import com.valvonix.core.network.interceptor.RefreshRequestTag
import com.valvonix.core.network.interceptor.TaggingInterceptor
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.auth.repository.ApiAuthNew
import com.valvonix.domain.auth.repository.model.request.RefreshTokenReq
import com.valvonix.domain.auth.repository.model.response.TokenRespNew
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.event.data.local.model.AuthEvent
import com.valvonix.domain.event.domain.interactor.AuthEventInteractor
import com.valvonix.domain.http.domain.interactor.HttpHeaderInteractor
import com.valvonix.domain.user_session.interactor.UserSessionInteractor
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.Authenticator
import okhttp3.Dispatcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Retrofit
import timber.log.Timber

class TokenAuthenticator() : Authenticator {

    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val userSessionInteractor = UserSessionInteractor()
    private val httpHeaderInteractor = HttpHeaderInteractor()

    /**
     * Set from the failing request in authenticateWithLock before a refresh, then read when the
     * refresh client is built and when a logout is reported to Sentry.
     */
    private var parentRequestUrl: String? = null
    private var parentRequestId: String? = null

    /**
     * Attempts made by the current refresh; reset to 0 in the launched job and compared against 3
     * in refreshTokenWithCounter.
     */
    internal var refreshCounter = 0

    /**
     * Bearer token the failing request carried, or the accessToken argument; added to usedTokens
     * once a refresh request has completed.
     */
    private var token: String? = null

    /**
     * Kept in the companion so every instance shares one scope and one job; a job still active
     * makes any other instance skip its refresh.
     */
    companion object {
        private val scope = CoroutineScope(Dispatchers.IO)
        private var launchJob: Job? = null
    }

    /**
     * Reads the session from the data store rather than userSessionInteractor, so a token saved by
     * setNewSession is the one attached, giving a header of "Bearer " followed by the new access
     * token.
     */
    private fun buildRequest(requestBuilder: Request.Builder): Request {
        val session = userDataStoreInteractor.getUserSession()
        return requestBuilder.header(
            name = "Content-Type",
            value = TokenConstants.HEADER_CONTENT_TYPE_VALUE,
        ).header(
            "Authorization",
            value = "${TokenConstants.HEADER_AUTHORIZATION_TYPE}${session.accessToken}"
        ).build()
    }

    private fun createApiRefreshToken(okHttpClient: OkHttpClient, json: Json): ApiAuthNew {
        return Retrofit.Builder()
            .baseUrl(ConfigInteractor.config.configPlatform.configEndPoint.newApiBaseUrl)
            .client(okHttpClient)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(ApiAuthNew::class.java)
    }

    /**
     * Built fresh for each refresh so the tagging interceptor captures the current parent request
     * id and url. No authenticator is set, so a 401 from the refresh endpoint comes back as an
     * ordinary response for setNewSession instead of re-entering authenticate.
     */
    private fun createOkHttpClientRefreshToken(): OkHttpClient {
        val okHttpClient = OkHttpClient.Builder()
        okHttpClient.setConnectionSpecTLSv12()

        okHttpClient.dispatcher(
            dispatcher = Dispatcher().apply {
                // Only one request runs at a time on this client.
                maxRequests = 1
            },
        )
        okHttpClient.connectTimeout(60, TimeUnit.SECONDS)
        okHttpClient.readTimeout(60, TimeUnit.SECONDS)

        okHttpClient.addInterceptor(httpHeaderInteractor.getHttpHeaderInterceptor())
        okHttpClient.addInterceptor(AnalyticsInteractor.httpLoggingInterceptor)
        okHttpClient.addInterceptor(
            TaggingInterceptor(
                RefreshRequestTag(
                    requestId = parentRequestId,
                    requestUrl = parentRequestUrl,
                ),
            ),
        )
        okHttpClient.retryOnConnectionFailure(true)

        LogDebug(okHttpClient).addInterceptors()
        okHttpClient.addInterceptor(LogHttpIntoSentryInterceptor())

        okHttpClient.followRedirects(false)
        return okHttpClient.build()
    }

    private fun logoutApp() {
        AuthEventInteractor.sendAuthEventNonBlocking(event = AuthEvent.LogOutEvent)
    }

    /**
     * Network failures from execute propagate as exceptions to refreshTokenWithCounter; an HTTP
     * error status does not throw and is handled by setNewSession.
     */
    @Throws(IOException::class)
    private fun refreshToken(localRefreshToken: String) {
        val json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        }
        val okHttpClient = createOkHttpClientRefreshToken()
        val response = createApiRefreshToken(okHttpClient, json).refreshToken(
            request = RefreshTokenReq(
                refreshToken = localRefreshToken,
            ),
        ).execute()
        Timber.d("TEST_JWT: refresh token; new token: $response")
        // Marks the token that just failed so a later challenge carrying it does not start another
        // refresh.
        TokenConstants.usedTokens.add(token.orEmpty())

        setNewSession(response)
    }

    /**
     * Each failure calls itself again while the counter is at most 3, so starting from 0 there are
     * at most four attempts: failures at counts 1, 2 and 3 recurse, a failure at 4 stops.
     * Exceptions are swallowed, so the caller sees no error.
     */
    fun refreshTokenWithCounter(localRefreshToken: String) {
        try {
            refreshCounter++
            refreshToken(localRefreshToken)
        } catch (e: Exception) {
            if (refreshCounter <= 3) {
                Timber.d("TEST_JWT: refresh count: $refreshCounter")
                refreshTokenWithCounter(localRefreshToken)
            }
            Thread.sleep(1000)
        }
    }

    private fun responseCount(response: Response?): Int {
        val pirorResponce = response
        var count: Int
        count = 1
        while (pirorResponce?.priorResponse != null && count <= 3) {
            count++
        }
        return count
    }

    /**
     * A 2xx with a body stores the new tokens; 400 to 403 logs out and reports with the parent
     * request tags; any other status or a null response leaves the session unchanged.
     */
    private fun setNewSession(tokenResp: retrofit2.Response<TokenRespNew>?) {
        if (tokenResp?.code() in 200..299) {
            tokenResp?.body()?.let {
                userDataStoreInteractor.setTokensBlocking(it)
                Timber.d("TEST_JWT: set user session destroyed")
            }
        } else if (tokenResp?.code() in 400..403) {
            logoutApp()
            Sentry.captureException(
                LogoutException("Logout while refresh"),
                { scope ->
                    scope.setTag("parent-request-id", parentRequestId ?: "")
                    scope.setTag("parent-request-url", parentRequestUrl ?: "")
                    scope.setTag("proccess-id", Process.myPid().toString())
                },
            )
        }
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        return authenticateWithLock(response, null)
    }

    /**
     * Can also be called with only an accessToken; with no response there is no request to
     * rebuild, so the result is null.
     */
    fun authenticateWithLock(response: Response? = null, accessToken: String? = null): Request? =
        synchronized(TokenConstants.lock) {
            // The in-memory session is preferred, with the data store as fallback.
            val sessionToken =
                userSessionInteractor.get()?.accessToken
                    ?: userDataStoreInteractor.getUserSession().accessToken
            val localRefreshToken =
                userSessionInteractor.get()?.refreshToken
                    ?: userDataStoreInteractor.getUserSession().refreshToken

            val breadcrumb = Breadcrumb().apply {
                type = "debug"
                level = SentryLevel.INFO
                setData("this", this.toString())
            }

            breadcrumb.setData("proccess-id", Process.myPid().toString())
            Sentry.addBreadcrumb(breadcrumb)

            // Without a refresh token there is nothing to refresh with, so the user is logged out.
            if (localRefreshToken.isEmpty()) {
                logoutApp()
                return null
            }

            // Only a header of the form "Bearer x" yields a token; otherwise the accessToken
            // argument is used.
            this@TokenAuthenticator.token = response?.request
                ?.header("Authorization")
                ?.takeIf { it.startsWith("Bearer ") }
                ?.removePrefix("Bearer ")
                ?.trim() ?: accessToken
            parentRequestUrl = response?.request?.url.toString()
            parentRequestId = response?.request?.header("X-Request-ID")

            // A mismatch means the session already holds a newer token, for example because
            // another caller refreshed first; then no refresh runs and the request is simply
            // retried with the stored token.
            if (!TokenConstants.usedTokens.contains(this@TokenAuthenticator.token) &&
                sessionToken == this@TokenAuthenticator.token
            ) {
                // runBlocking plus join holds this thread, and the monitor, until the refresh
                // finishes, so the rebuilt request below sees the saved token.
                runBlocking {
                    if (launchJob == null || launchJob?.isActive == false) {
                        launchJob =
                            scope.launch {
                                refreshCounter = 0
                                refreshTokenWithCounter(localRefreshToken)
                            }
                        launchJob?.join()
                    } else {
                        // A refresh already active is reported to Sentry and not waited for.
                        val exception =
                            RefreshTokenIsActiveException(
                                message =
                                "Почему-то логика с рефрешем хочет запуститься 2 раза...",
                            )
                        Sentry.captureException(exception)
                    }
                }
            }
            // Past the retry limit the chain stops, and a 401 to 403 status also logs out.
            if (responseCount(response) >= 3) {
                if (response?.code in 401..403) {
                    logoutApp()
                }
                val breadcrumb = Breadcrumb().apply {
                    type = "debug"
                    level = SentryLevel.INFO
                    message = "token_authenticator:  return null after 3 response"
                    setData("this", this.toString())
                }
                breadcrumb.setData("proccess-id", Process.myPid().toString())
                Sentry.addBreadcrumb(breadcrumb)

                return null
            } else if (
                userDataStoreInteractor.getUserSession().refreshToken.isNullOrEmpty()
            ) {
                if (response?.code in 401..403) {
                    logoutApp()
                }
                val breadcrumb = Breadcrumb().apply {
                    type = "debug"
                    level = SentryLevel.INFO
                    message = "token_authenticator:  return null refresh_token is empty"
                    setData("this", this.toString())
                }
                breadcrumb.setData("proccess-id", Process.myPid().toString())
                Sentry.addBreadcrumb(breadcrumb)

                return null
            }

            // Retries the original request with the access token now stored.
            response?.request?.let { buildRequest(it.newBuilder()) }
        }
}
