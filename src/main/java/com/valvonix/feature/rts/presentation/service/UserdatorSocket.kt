/*
 * Keeps one OkHttp WebSocket to the userdator endpoint open for the signed-in user and turns its
 * pushed messages into app actions. The socket lives in a companion field, so every instance of
 * the class shares and replaces the same connection, and start, stop and the reconnect path change
 * it only under a lock on Companion. Each text frame is parsed as a DataListResponse, and each
 * item's type selects an action on the banner, profile, auth-event or user data interactors. On
 * failure the listener ignores the error, drops the socket, passes a 401/402/403 response to the
 * client's token authenticator, or waits and reconnects.
 */
package com.valvonix.feature.rts.presentation.service

import com.valvonix.domain.banner_promo.interactor.BannerPromoInteractor
import com.valvonix.domain.base.data.DataListResponse
import com.valvonix.domain.base.domain.TokenAuthenticator
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.config.domain.model.ConfigModal
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.event.data.local.model.AuthEvent
import com.valvonix.domain.event.domain.interactor.AuthEventInteractor
import com.valvonix.domain.user.domain.interactor.UserProfileDataInteractor
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor
import com.google.gson.Gson
import java.io.EOFException
import java.net.SocketException
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import timber.log.Timber

class UserdatorSocket :
    KoinComponent {
    companion object {
        /**
         * Every read and write of this field in the class happens inside synchronized(Companion),
         * including the assignment in createSocketUserdator, whose two callers both hold the lock.
         */
        private var socketUserdator: WebSocket? = null
    }

    /**
     * Resolved on the first createSocketUserdator call and then reused for the life of this
     * instance.
     */
    private val config: ConfigModal by lazy { ConfigInteractor.getConfig() }

    private val okHttpClient: OkHttpClient by inject(named("okHttpClientSocket"))

    private val bannerPromoInteractor = BannerPromoInteractor()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val userProfileDataInteractor = UserProfileDataInteractor()
    private val userAuthorisedInteractor = UserAuthorisedInteractor

    /**
     * Clears the shared reference after cancelling, so a later onFailure for the old socket finds
     * a mismatch and does not reconnect. The lock is reentrant, so start can call this while
     * already holding it.
     */
    private fun closeSocketUserdator() {
        synchronized(Companion) {
            Timber.i("Socket userdator: close socket userdator socketUserdator = $socketUserdator")
            socketUserdator?.cancel()
            socketUserdator = null
        }
    }

    /**
     * Callers must hold the Companion lock, because this overwrites socketUserdator without taking
     * it. With an empty token it returns before assigning, so after start the field stays null and
     * no socket exists.
     */
    private fun createSocketUserdator() {
        Timber.i("Socket userdator: createSocketUserdator")
        val accessToken = userDataStoreInteractor.getUserSession().accessToken
        val userdator = config.configPlatform.configEndPoint.websocket.userdator
        if (accessToken.isEmpty()) {
            Timber.i("Socket userdator: not start, accessToken do not set.")
            return
        }

        val resultUrl = "$userdator/ws/v2/users/data?&bearer=$accessToken"
        // Only the base path is logged, so the bearer token in the query is not written to the
        // log.
        Timber.i("Socket userdator: create socket url = $userdator/ws/v2/users/data")
        val request: Request = Request.Builder()
            .url(resultUrl)
            .build()
        socketUserdator = okHttpClient.newWebSocket(
            request,
            object : WebSocketListener() {
                override fun onMessage(
                    webSocket: WebSocket,
                    text: String,
                ) {
                    super.onMessage(webSocket, text)
                    Timber.i("Socket userdator: onMessage socket = $webSocket message = $text")
                    // If parsing throws or returns null, the !! throws as well, and the catch
                    // substitutes an empty list, so the loop below does nothing for that frame.
                    val resultResponse: DataListResponse = try {
                        Gson().fromJson(text, DataListResponse::class.java)!!
                    } catch (e: Exception) {
                        Timber.e("Socket userdator error response deserialize: ${e.stackTraceToString()}")
                        DataListResponse(emptyList())
                    }

                    Timber.i("Socket userdator: onMessage resultResponse = $resultResponse")

                    // runBlocking holds the listener thread until every coroutine launched for
                    // payment_completed items has finished, so later frames wait until this one is
                    // handled.
                    runBlocking {
                        resultResponse.data.forEach {
                            // Types not matched here are skipped, and password_changed only logs.
                            when (it.type) {
                                "payment_completed" -> {
                                    launch { bannerPromoInteractor.setPaymentCompleted() }
                                    launch { userProfileDataInteractor.getUserProfileData() }
                                }

                                "session_deleted" -> {
                                    Timber.i("Socket userdator: onMessage send event SESSION_DELETED")
                                    AuthEventInteractor.sendAuthEvent(AuthEvent.LogOutEvent)
                                }

                                "password_changed" -> {
                                    Timber.i("Socket userdator: onMessage send event PASSWORD_CHANGED")
                                }

                                "document_status_changed" -> {
                                    // Verification is recorded only while the user is authorised;
                                    // otherwise the item has no effect.
                                    if (userAuthorisedInteractor.isUserAuthorised()) {
                                        userDataStoreInteractor.setVerificationUser(true)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onClosing(
                    webSocket: WebSocket,
                    code: Int,
                    reason: String,
                ) {
                    super.onClosing(webSocket, code, reason)
                    Timber.i("Socket userdator: onClosing socket = $webSocket")
                }

                override fun onClosed(
                    webSocket: WebSocket,
                    code: Int,
                    reason: String,
                ) {
                    super.onClosed(webSocket, code, reason)
                    Timber.i("Socket userdator: onClosed socket = $webSocket")
                }

                override fun onFailure(
                    webSocket: WebSocket,
                    t: Throwable,
                    response: Response?,
                ) {
                    super.onFailure(webSocket, t, response)
                    Timber.i("Socket userdator: onFailure  socket = $webSocket error = ${t.message} response = $response exception = $t")

                    // A SocketException with no HTTP response returns without reconnecting and
                    // without clearing socketUserdator.
                    val isSocketException = response == null && t is SocketException
                    if (isSocketException) {
                        // ignore
                        return
                    }

                    // An EOFException clears the shared socket, so the connection stays down until
                    // start is called again.
                    val isWrongWebSocketToken = t is EOFException
                    if (isWrongWebSocketToken) {
                        closeSocketUserdator()
                        return
                    }

                    // For a 401, 402 or 403 handshake response, the authenticator is called with a
                    // null route and its return value is discarded. No reconnect happens here.
                    if (response != null && (response.code in listOf(401, 402, 403))) {
                        (okHttpClient.authenticator as TokenAuthenticator).authenticate(
                            null,
                            response,
                        )
                        return
                    }

                    Timber.i("Socket userdator: after failure restart socket")

                    // Waits one second on the listener thread before reconnecting. If this socket is
                    // still the shared one, the new attempt reads the current token again and
                    // replaces it.
                    Thread.sleep(1_000)
                    synchronized(Companion) {
                        // After stop (field is null) or a new start (field holds another socket),
                        // this stale listener returns here instead of opening a second connection.
                        if (socketUserdator !== webSocket) return
                        createSocketUserdator()
                    }
                }
            },
        )
    }

    /**
     * Always tears down any existing socket first, so repeated calls leave exactly one connection,
     * built with the token stored at that moment.
     */
    fun start() {
        Timber.i("Socket userdator: start $this")
        synchronized(Companion) {
            closeSocketUserdator()
            createSocketUserdator()
        }
    }

    /**
     * After this, any pending reconnect in onFailure finds null in the shared field and stops.
     */
    fun stop() {
        Timber.i("Socket userdator: stop")
        closeSocketUserdator()
    }
}
