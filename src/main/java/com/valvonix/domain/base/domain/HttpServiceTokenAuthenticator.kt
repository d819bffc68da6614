/*
 * Refreshes an expired bearer token for OkHttp when a request comes back unauthorized, then
 * retries that request with the new token. authenticate hands off to authenticateWithLock, which
 * works under a shared lock. It reads the current tokens and records the failed request's token,
 * URL and request id in fields. It calls selectRefreshExecutor only when that token is still the
 * session's current one and has not been refreshed yet. selectRefreshExecutor sends the refresh
 * request and passes the result to setNewSession, which either stores new tokens or logs the app
 * out. buildRequest then makes the retry from the stored access token, unless the attempt limit or
 * an empty refresh token ends the chain with null.
 */
package com.valvonix.domain.base.domain

import android.os.Process
import com.valvonix.domain.auth.repository.model.response.TokenRespNew
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.event.data.local.model.AuthEvent
import com.valvonix.domain.event.domain.interactor.AuthEventInteractor
import com.valvonix.domain.http.data.request_models.RefreshTokenRequestModel
import com.valvonix.domain.http.domain.interactor.HttpHeaderInteractor
import com.valvonix.domain.http.domain.interactor.HttpServiceInteractor
import com.valvonix.domain.user_session.interactor.UserSessionInteractor
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

class HttpServiceTokenAuthenticator : Authenticator {
    internal val userDataStoreInteractor = UserDataStoreInteractor()
    internal val userSessionInteractor = UserSessionInteractor()
    private val httpServiceInteractor = HttpServiceInteractor()
    private val httpHeaderInteractor = HttpHeaderInteractor()
    /**
     * Set on each attempt in authenticateWithLock, then read by selectRefreshExecutor and
     * setNewSession for the refresh request and the Sentry tags.
     */
    internal var parentRequestId: String? = null
    internal var parentRequestUrl: String? = null
    internal var token: String? = null

    /**
     * Records this instance and the process id, so Sentry shows which authenticator and process
     * handled each attempt.
     */
    internal fun addBreadcrumbSentry() {
        val breadcrumb = Breadcrumb().apply {
            setType("debug")
            level = SentryLevel.INFO
            setData("this", toString())
            setData("proccess-id", Process.myPid().toString())
        }
        Sentry.addBreadcrumb(breadcrumb)
    }

    /**
     * Reads the access token from the data store at call time, so a retry built after
     * setNewSession carries the new token; header() replaces any existing Content-Type and
     * Authorization values.
     */
    internal fun buildRequest(requestBuilder: Request.Builder): Request {
        val accessToken = userDataStoreInteractor.userSession.accessToken
        return requestBuilder
            .header("Content-Type", "application/json")
            .header("Authorization", "Bearer $accessToken")
            .build()
    }

    internal fun logoutApp() {
        AuthEventInteractor.sendAuthEventNonBlocking(AuthEvent.LogOutEvent)
    }

    /**
     * OkHttp calls this with the unauthorized response: a returned request is sent as the retry,
     * and null stops retrying. The route is unused.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        return authenticateWithLock(response)
    }

    /**
     * Counts this response plus its chain of prior responses, stopping at 4: a first failure gives
     * 1, one earlier attempt gives 2, and null gives 1.
     */
    internal fun responseCount(response: Response?): Int {
        var result = 1
        var current = response
        // max try count - 2
        while (current?.priorResponse != null && result <= 3) {
            current = current.priorResponse
            result++
        }
        return result
    }

    /**
     * Can also be called without a response, to refresh a known access token; in that case it
     * returns null after any refresh.
     */
    fun authenticateWithLock(response: Response? = null, accessToken: String? = null): Request? {
        // Only one thread refreshes at a time, and threads waiting here then see the updated
        // session and skip the refresh.
        synchronized(TokenConstants.lock) {
            return runBlocking {
                // Prefers the session from userSessionInteractor and falls back to the data store
                // when get() returns null.
                val userSession = userSessionInteractor.get()?.let {
                    Pair(it.accessToken, it.refreshToken)
                } ?: run {
                    userDataStoreInteractor.userSession.let {
                        Pair(it.accessToken, it.refreshToken)
                    }
                }
                val (usedAccessToken, usedRefreshToken) = userSession
                addBreadcrumbSentry()

                // Without a refresh token no refresh is possible, so the app logs out and no retry
                // is made.
                if (usedRefreshToken.isEmpty()) {
                    logoutApp()
                    return@runBlocking null
                }
                // Bearer token of the failed request, otherwise the one passed in
                val responseAccessToken =
                    response?.request?.header("Authorization")
                        ?.takeIf { it.startsWith("Bearer ") }
                        ?.removePrefix("Bearer ")
                        ?.trim()
                        ?: accessToken
                token = responseAccessToken
                // With no response the safe call gives null, and toString() turns that into the
                // text "null".
                parentRequestUrl = response?.request?.url.toString()
                parentRequestId = response?.request?.header("X-Request-ID")
                // False when another thread has already refreshed: for example, the request failed
                // with token A but the session now holds B, so no refresh runs and the retry uses
                // B.
                val isCurrentAccessExtraToken = usedAccessToken == token
                // usedTokens holds tokens already sent for refresh, so a second failure carrying
                // the same old token does not refresh twice.
                if (!TokenConstants.usedTokens.contains(token) && isCurrentAccessExtraToken) {
                    selectRefreshExecutor(usedRefreshToken)
                }
                // The chain ends on its third response: original failure (1), first retry (2),
                // second retry (3). This check comes after the refresh step above.
                if (responseCount(response) >= 3) {
                    // Only codes 401 to 403 log out; any other code just stops retrying.
                    if (response?.code in 401..403){
                        logoutApp()
                    }
                    Breadcrumb().apply {
                        setType("debug")
                        level = SentryLevel.INFO
                        setMessage("http_service_token_authenticator:  return null after 3 response")
                        setData("this", toString())
                        setData("proccess-id", Process.myPid().toString())
                    }.let(Sentry::addBreadcrumb)
                    return@runBlocking null
                }
                // Re-read from the data store, because the refresh above may have changed it; an
                // empty value ends the chain without a retry.
                if (userDataStoreInteractor.userSession.refreshToken.isEmpty()) {
                    if (response?.code in 401..403){
                        logoutApp()
                    }
                    Breadcrumb().apply {
                        setType("debug")
                        level = SentryLevel.INFO
                        setMessage("http_service_token_authenticator:  return null refresh_token is empty")
                        setData("this", toString())
                        setData("proccess-id", Process.myPid().toString())
                    }.let(Sentry::addBreadcrumb)
                    return@runBlocking null
                }
                // Returns the failed request rebuilt with the current access token, or null when
                // called without a response.
                response?.let { buildRequest(it.request.newBuilder()) }
            }
        }
    }


    internal suspend fun selectRefreshExecutor(refreshToken: String) {
        // A timeout gives null, and so does an error, because catch logs out and completes the
        // flow empty before firstOrNull.
        val tokenResponse = withTimeoutOrNull(30.toDuration(DurationUnit.SECONDS)) {
            httpServiceInteractor.putRequest<TokenRespNew>(
                RefreshTokenRequestModel(
                    refreshToken,
                    parentRequestId ?: "",
                    parentRequestUrl ?: "",
                    httpHeaderInteractor.userAgentData,
                    httpHeaderInteractor.appStateData,
                )
            )
                .catch {
                    logoutApp()
                }
                .firstOrNull()
        }

        // The token is marked as used whatever the outcome, so later failures with it skip the
        // refresh; a null token is stored as an empty string.
        TokenConstants.usedTokens.add(token ?: "")
        setNewSession(tokenResponse)
    }

    private fun setNewSession(tokenResp: TokenRespNew?) {
        // A null result means the refresh failed or timed out: the app logs out and Sentry gets an
        // exception tagged with the parent request and the process id.
        if (tokenResp != null) {
            userDataStoreInteractor.setTokensBlocking(tokenResp)
            Timber.d("TEST_JWT: set user session destroyed       $tokenResp")
        } else {
            logoutApp()
            Sentry.captureException(LogoutException("Logout while refresh")) { scope ->
                scope.setTag("parent-request-id", parentRequestId ?: "")
                scope.setTag("parent-request-url", parentRequestUrl ?: "")
                scope.setTag("proccess-id", Process.myPid().toString())
            }
        }
    }
}
