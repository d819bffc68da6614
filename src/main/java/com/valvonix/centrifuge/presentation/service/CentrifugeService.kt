/*
 * Keeps one Centrifugo websocket client and turns channel events from a shared interactor into
 * channel subscriptions, handing each publication's payload back to the interactor as UTF-8 text.
 * Construction builds the client from the stored access token and the configured URL, then starts
 * collecting channel events, while start and stop only connect and disconnect that client.
 * Subscribe and unsubscribe events are handled under one mutex and counted per channel. A channel
 * is unsubscribed only when its count falls to zero. When the library asks for new connection
 * data, the token is passed through the token authenticator first.
 */
package com.valvonix.centrifuge.presentation.service

import com.valvonix.centrifuge.domain.entiry.ChannelEvent
import com.valvonix.centrifuge.domain.interactor.ChannelInteractor
import com.valvonix.domain.base.domain.TokenAuthenticator
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import io.github.centrifugal.centrifuge.Client
import io.github.centrifugal.centrifuge.ConnectedEvent
import io.github.centrifugal.centrifuge.ConnectingEvent
import io.github.centrifugal.centrifuge.ConnectionDataGetter
import io.github.centrifugal.centrifuge.DisconnectedEvent
import io.github.centrifugal.centrifuge.DuplicateSubscriptionException
import io.github.centrifugal.centrifuge.ErrorEvent
import io.github.centrifugal.centrifuge.EventListener
import io.github.centrifugal.centrifuge.JoinEvent
import io.github.centrifugal.centrifuge.MessageEvent
import io.github.centrifugal.centrifuge.Options
import io.github.centrifugal.centrifuge.PublicationEvent
import io.github.centrifugal.centrifuge.SubscribedEvent
import io.github.centrifugal.centrifuge.SubscribingEvent
import io.github.centrifugal.centrifuge.Subscription
import io.github.centrifugal.centrifuge.SubscriptionErrorEvent
import io.github.centrifugal.centrifuge.SubscriptionEventListener
import io.github.centrifugal.centrifuge.SubscriptionOptions
import io.github.centrifugal.centrifuge.SubscriptionState
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class CentrifugeService {

    /**
     * Stays null only until init() runs in the constructor; every use goes through ?. so a call
     * made while it is null does nothing.
     */
    private var client: Client? = null

    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val configInteractor = ConfigInteractor
    private val tokenAuthenticator = TokenAuthenticator()
    private val channelInteractor = ChannelInteractor()
    /**
     * Serializes counter changes with the matching subscribe or unsubscribe call, so a Subscribe
     * event cannot run during the pause in unsubscribe.
     */
    private val mutex = Mutex()

    /**
     * Runs after the field initializers above, which init() reads. The client is created before
     * collection starts, so the first channel event already finds a client.
     */
    init {
        init()
        subscribeForChannelEvent()
    }

    /**
     * Builds the connection payload; for a token abc the result is { "token": "abc" }.
     */
    private fun getTokenObject(accessToken: String): String {
        return """{ "token": "$accessToken" }"""
    }

    /**
     * Only creates the client; nothing connects until start() is called, and the listener below
     * only logs.
     */
    private fun init() {
        Timber.d("CentrifugeService: init ${this}")

        val eventListener = object : EventListener() {
            override fun onConnected(c: Client?, event: ConnectedEvent?) {
                Timber.d("CentrifugeService: onConnected")
            }

            override fun onConnecting(c: Client?, event: ConnectingEvent) {
                val state = c?.state
                Timber.d(
                    "CentrifugeService: onConnecting state = $state " +
                            "code = ${event.code} " +
                            "reason = ${event.reason}"
                )
            }

            override fun onDisconnected(c: Client?, event: DisconnectedEvent) {
                Timber.d(
                    "CentrifugeService: onDisconnected code = ${event.code} " +
                            "reason = ${event.reason}"
                )
            }

            override fun onError(c: Client?, event: ErrorEvent?) {
                val state = c?.state
                val httpResponseCode = event?.httpResponseCode
                val message = event?.error?.message
                Timber.e(
                    "CentrifugeService: onError state = $state " +
                            "httpResponseCode = $httpResponseCode message = $message"
                )
            }

            override fun onMessage(c: Client?, event: MessageEvent?) {
                Timber.d("CentrifugeService: onMessage event.data = ${event?.data}")
            }
        }

        val clientOptions = Options().apply {
            // The first connect sends the token stored at construction time; a token stored later
            // reaches the server only through dataGetter.
            data = getTokenObject(userDataStoreInteractor.getUserSession().accessToken).toByteArray()
            // The session is read again after authenticateWithLock returns, so the payload carries
            // whatever token the session holds at that point, not the one passed in.
            dataGetter = ConnectionDataGetter { event, cb ->
                Timber.d("CentrifugeService: getConnectionData event = $event cb = $cb")

                tokenAuthenticator.authenticateWithLock(
                    accessToken = userDataStoreInteractor.getUserSession().accessToken
                )

                val tokenObject =
                    getTokenObject(userDataStoreInteractor.getUserSession().accessToken)

                // Done with a null error reports success with the new payload; with a null cb
                // nothing is reported back.
                cb?.Done(null, tokenObject.toByteArray())
            }
        }

        val url = configInteractor.getConfig().configPlatform.configEndPoint.websocket.centrifuge

        Timber.d("CentrifugeService: create client for url = $url")

        client = Client(
            url,
            clientOptions,
            eventListener
        )
    }

    /**
     * When newSubscription throws DuplicateSubscriptionException for a channel the client already
     * holds, the catch subscribes that existing subscription instead.
     */
    private fun subscribe(channelName: String) {
        // An existing subscription is re-subscribed; otherwise a new one is created
        client?.getSubscription(channelName)?.subscribe() ?: try {
            client?.newSubscription(
                channelName,
                SubscriptionOptions(),
                object : SubscriptionEventListener() {
                    override fun onError(sub: Subscription?, event: SubscriptionErrorEvent?) {
                        Timber.e("CentrifugeService: onError channel = ${sub?.channel} message = ${event?.message}")
                    }

                    override fun onJoin(sub: Subscription?, event: JoinEvent?) {
                        Timber.d("CentrifugeService: onJoin channel = ${sub?.channel}")
                    }

                    override fun onPublication(sub: Subscription?, event: PublicationEvent?) {
                        Timber.d("CentrifugeService: onPublication channel = ${sub?.channel} event.data = ${event?.data?.toString(Charsets.UTF_8)}")
                        // Keyed by the channelName passed to subscribe rather than sub.channel; a
                        // publication without data forwards null.
                        channelInteractor.setRawData(channelName, event?.data?.toString(Charsets.UTF_8))
                    }

                    override fun onSubscribed(sub: Subscription?, event: SubscribedEvent?) {
                        Timber.d("CentrifugeService: onSubscribed channel = ${sub?.channel}")
                    }

                    override fun onSubscribing(sub: Subscription?, event: SubscribingEvent?) {
                        Timber.d("CentrifugeService: onSubscribing channel = ${sub?.channel}")
                    }
                }
            )?.subscribe()
        } catch (e: DuplicateSubscriptionException) {
            client?.getSubscription(channelName)?.subscribe()

            Timber.d("CentrifugeService: DuplicateSubscriptionException channel = $channelName exception: ${e.message}")
        }
    }

    private fun subscribeForChannelEvent() {
        // GlobalScope ties this collection to no owner, so it keeps running after stop() until the
        // flow itself completes.
        GlobalScope.launch {
            channelInteractor.getChannelEventFlow().collect { channelEvent ->
                when (channelEvent) {
                    is ChannelEvent.Subscribe -> mutex.withLock {
                        // The counter rises on every Subscribe, even for a channel already
                        // subscribed. Two Subscribe events followed by one Unsubscribe leave the
                        // count at 1, and the channel stays subscribed.
                        subscribe(channelEvent.channelName)
                        channelInteractor.increaseCounter(channelEvent.channelName)
                    }

                    is ChannelEvent.Unsubscribe -> mutex.withLock {
                        // Reduced before the check, so a count going from 1 to 0 triggers
                        // unsubscribe in this same event.
                        channelInteractor.reduceCounter(channelEvent.channelName)

                        if (channelInteractor.getCounter(channelEvent.channelName) == 0) {
                            unsubscribe(channelEvent.channelName)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs inside the caller's mutex lock, so later channel events wait until this returns. If
     * the subscription is SUBSCRIBING it waits once for 100 ms, then unsubscribes whatever the
     * state. A channel the client does not know returns at once.
     */
    private suspend fun unsubscribe(chanName: String) {
        val subscription = client?.getSubscription(chanName) ?: return

        // Give a SUBSCRIBING subscription one short pause before unsubscribing
        if (subscription.state == SubscriptionState.SUBSCRIBING) {
            delay(100)
        }

        // Looked up again after the possible pause rather than reusing the reference taken above.
        client?.getSubscription(chanName)?.unsubscribe()
    }

    fun start() {
        Timber.d("CentrifugeService: start")

        // Connects with the options set in init(); when the server needs new connection data,
        // dataGetter supplies it.
        client?.connect()
    }

    fun stop() {
        Timber.d("CentrifugeService: stop")

        // The client field is not cleared, so a later start() reconnects the same client and its
        // subscriptions.
        client?.disconnect()
    }
}
