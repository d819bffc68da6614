/*
 * Keeps up to two MT5 WebSocket connections open, one for demo logins and one for real logins,
 * while the device is online, the app is in the foreground and the feature flow emits false, and
 * closes them otherwise. The init block watches those three conditions in GlobalScope and starts
 * or stops a job that watches the account list and the current account. On each change of logins
 * or demo flags, that job closes both sockets, reopens them and requests a stat update for every
 * account. Each socket parses incoming JSON with Gson. It pushes equities to AccountStatInteractor
 * and, on the socket of the current account's type, pushes quotes to QuoteInteractor. The socket
 * references and joined login strings live in the companion object, which the failure handler
 * reads when it reconnects.
 */
package com.valvonix.feature.rts.presentation.service

import com.valvonix.core.ext.debug
import com.valvonix.core.network.setConnectionSpecTLSv12
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.account.domain.interactor.AccountStatInteractor
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.account.domain.model.AccountModelNew
import com.valvonix.domain.account.domain.model.AccountStatModel
import com.valvonix.domain.account.domain.model.isDemoToServerType
import com.valvonix.domain.account.domain.model.toServerType
import com.valvonix.domain.app.interactor.CheckInternetInteractor
import com.valvonix.domain.app.interactor.IsAppBackgroundInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.config.domain.model.ConfigModal
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.feature.rts.data.network.response.SocketDataResponse
import com.valvonix.feature.rts.data.network.response.emptySocketDataResponse
import com.valvonix.feature.rts.data.network.response.mapToQuote
import com.valvonix.quote.domain.interactor.QuoteInteractor
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Класс реализует установку сокета для получения котировок в онлайн режиме
 */
class RealTimeService : KoinComponent {

    internal val accountListInteractor = AccountListInteractor()
    internal val accountStatInteractor = AccountStatInteractor()
    private val preferenceStorage: PreferenceStorage by inject()
    private val checkInternetInteractor = CheckInternetInteractor()
    /**
     * Read on the first socket creation and then cached for the life of this instance, so later
     * config changes do not reach the socket URLs.
     */
    private val config: ConfigModal by lazy { ConfigInteractor.getConfig() }
    private val currentAccountInteractor = CurrentAccountInteractor()
    internal val quoteInteractor: QuoteInteractor = QuoteInteractor
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val isAppBackgroundInteractor = IsAppBackgroundInteractor()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    /**
     * The single running account-watching job; startService replaces it and stopService cancels
     * it.
     */
    private var serviceJob: Job? = null

    /**
     * Collection starts when the instance is constructed and runs in GlobalScope, so nothing in
     * this class ever cancels it.
     */
    init {
        GlobalScope.launch {
            // Emits on every emission of any source, with no distinctUntilChanged, so a repeated
            // true calls startService again and restarts the job. Sockets run only for internet =
            // true, background = false and the third flow = false.
            combine(
                checkInternetInteractor.internetStateFlow(),
                isAppBackgroundInteractor.isAppBackgroundFlow,
                allowedFeaturesInteractor.isAllowedFeatureFlow(AllowedFeatures.AGORA_RTS_SERVICE)
            ) { isInternetAvailable, isAppBackground, isFeatureDisallowed ->
                isInternetAvailable && !isAppBackground && !isFeatureDisallowed
            }.collect {
                if (it) {
                    // The collecting coroutine's own scope is passed, so the service job is its
                    // child.
                    startService(this@launch)
                } else {
                    stopService()
                }
            }
        }
    }

    private fun startService(coroutineScope: CoroutineScope) {
        Timber.i("Socket mt5: startService")
        // Cancelling first keeps a single account collector alive even when true arrives twice in
        // a row.
        serviceJob?.cancel()
        serviceJob = coroutineScope.launch {
            // Both comparators look only at login and isDemo pairs, so updates to other account
            // fields do not rebuild sockets. The list comparison is by position, so a reordered
            // list counts as a change.
            combine(
                accountListInteractor.getAccountListFlow().debug("Socket mt5:")
                    .distinctUntilChanged { old, new ->
                        old.map { it.login to it.isDemo } == new.map { it.login to it.isDemo }
                    },
                getCurrentAccount().filterNotNull()
                    .distinctUntilChanged { old, new ->
                        (old.login to old.isDemo) == (new.login to new.isDemo)
                    }
            ) { accountList, currentAccount ->
                accountList to currentAccount
            }.collectLatest { (accountList, currentAccount) ->
                closeAllSockets()
                // Sockets are rebuilt from scratch right after closeAllSockets, so the companion
                // never holds two live sockets of one type from this path.
                startAllSockets(accountList, currentAccount)
                updateAccountStat(accountList)
            }
        }
    }

    /**
     * Cancels the watcher before closing, so no pending emission can reopen sockets afterwards.
     */
    private fun stopService() {
        Timber.i("Socket mt5: stopService")
        serviceJob?.cancel()
        serviceJob = null
        closeAllSockets()
    }

    /**
     * Emits null while the stored id matches no account; startService drops those nulls, so
     * sockets are not rebuilt until a match appears.
     */
    private fun getCurrentAccount(): Flow<AccountModelNew?> {
        return combine(
            accountListInteractor.getAccountListFlow(),
            currentAccountInteractor.getCurrentAccountIdFlow().filterNotNull()
        ) { accountList, currentAccountId ->
            accountList.find {
                it.id == currentAccountId
            }
        }
    }

    private fun startAllSockets(
        accountList: List<AccountModelNew>,
        currentAccount: AccountModelNew
    ) {
        Timber.i("Socket mt5: startAllSockets accountList = ${accountList.map { "${it.login}-${if (it.isDemo) "demo" else "real"}" }} currentAccount = ${currentAccount.number}-${if (currentAccount.isDemo) "demo" else "real"}")
        // Only accounts whose platform name is "mt5", ignoring case, are kept, and the Set drops
        // duplicate logins. Example: real mt5 101 and 102 plus demo mt4 201 give "101,102" for
        // real and an empty string for demo, so no demo socket is made.
        val realLogins = accountList
            .filter {
                !it.isDemo &&
                        it.platform.name.lowercase() == "mt5"
            }
            .map { it.login }
            .toSet()
        val demoLogins = accountList.filter { it.isDemo && it.platform.name.lowercase() == "mt5" }
            .map { it.login }
            .toSet()

        // Stored in the companion so a reconnect after failure uses the latest login lists.
        loginsForReal = realLogins.joinToString(",")
        loginsForDemo = demoLogins.joinToString(",")

        // The current account goes only to the socket of its own type, so only that socket
        // forwards quotes.
        createRealSocket(
            logins = loginsForReal,
            currentAccount = if (!currentAccount.isDemo) {
                currentAccount
            } else {
                null
            }
        )
        createDemoSocket(
            logins = loginsForDemo,
            currentAccount = if (currentAccount.isDemo) {
                currentAccount
            } else {
                null
            }
        )
    }

    /**
     * Runs once per distinct account change and uses the account number, not the login, as the
     * key.
     */
    private fun updateAccountStat(accountList: List<AccountModelNew>) {
        if (accountList.isNotEmpty()) {
            accountList.forEach {
                accountStatInteractor.updateAccountStat(
                    it.number.toString(),
                    serverType = isDemoToServerType(it.isDemo)
                )
            }
        }
    }

    /**
     * Returns null when no URL is configured for the type. The query carries "current_login=101&"
     * only when a current account is given, then "logins=101,102", then the bearer token.
     */
    private fun createSocket(
        logins: String,
        isDemo: Boolean,
        currentAccount: AccountModelNew?
    ): WebSocket? {
        // The token is read at each creation, so a reconnect uses the session token of that
        // moment.
        val accessToken = userDataStoreInteractor.getUserSession().accessToken
        val urlSocketByParams = if (isDemo) {
            config.configPlatform.configEndPoint.websocket.demo
        } else {
            config.configPlatform.configEndPoint.websocket.real
        }

        if (urlSocketByParams.isNullOrEmpty()) {
            Timber.i("Socket mt5: not start, url do not set. isDemo = $isDemo")
            return null
        }

        val currentAccountLogin = currentAccount?.let { "current_login=${currentAccount.login}&" } ?: ""
        val urlWithoutToken = "$urlSocketByParams/ws/v1/users/data?$currentAccountLogin" + "logins=$logins"
        val url = urlWithoutToken + "&" + "bearer=" + accessToken
        // The access token is kept out of the log
        Timber.i("Socket mt5: url = $urlWithoutToken")
        val request = Request.Builder().url(url).build()
        // Each socket gets its own client. A read timeout of 0 disables read timeouts, so a quiet
        // stream is not dropped.
        val client = OkHttpClient.Builder()
            .setConnectionSpecTLSv12()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
        // One Gson instance serves every message of this socket.
        val gson = Gson()
        return client.newWebSocket(request = request, listener = object : WebSocketListener() {
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)

                Timber.i("Socket mt5: onClosed socket = $webSocket")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosing(webSocket, code, reason)
                Timber.i("Socket mt5: onClosing socket = $webSocket")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                // Only the response code is logged, the response url carries the access token
                Timber.i("Socket mt5: onFailure  socket = $webSocket error = ${t.message} response = ${response?.code} exception = $t")
                // A failure with no HTTP response, such as a dropped connection, ends here without
                // reconnecting.
                if (response == null) {
                    return
                }
                // Blocks the listener thread for one second before reconnecting. The reconnect
                // reads the companion logins as they are now, so it follows the latest account
                // list, but it keeps the current account captured when this socket was made. A
                // socket that was closed or replaced meanwhile does not reconnect.
                Thread.sleep(1000)
                // Identity comparison: the reference is null after a close and points to a newer
                // socket after a rebuild.
                if (webSocket !== (if (isDemo) socketForDemo else socketForReal)) return
                if (isDemo) {
                    createDemoSocket(loginsForDemo, currentAccount)
                } else {
                    createRealSocket(loginsForReal, currentAccount)
                }
            }

            // Runs on the OkHttp listener thread, so both interactors are called off the main
            // thread.
            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                Timber.i("Socket mt5: onMessage  socket = $webSocket isDemo = $isDemo message = $text")
                val socketDataResponse =
                    try {
                        // Malformed JSON becomes emptySocketDataResponse instead of ending the
                        // listener.
                        gson.fromJson(text, SocketDataResponse::class.java)!!
                    } catch (e: JsonSyntaxException) {
                        emptySocketDataResponse
                    }

                Timber.i("Socket mt5: onMessage quotes.size = ${socketDataResponse.quotes?.size}")
                Timber.i("Socket mt5: onMessage accounts = ${socketDataResponse.accounts?.map { "${it.login.toString()}-${if (isDemo) "demo" else "real"}" }}")

                // Called for every message, even when accounts is null.
                accountStatInteractor.updateAccountsStat(
                    accountList = socketDataResponse.accounts?.map { AccountStatModel(it.login, it.equity) },
                    serverType = isDemo.toServerType()
                )

                val quotes = socketDataResponse.quotes
                // Quotes are stored under the login of the current account held by this socket,
                // and only when it has one.
                if (!quotes.isNullOrEmpty() && currentAccount != null) {
                    quoteInteractor.addQuoteList(currentAccount.login.toString(), quotes.map {
                        it.mapToQuote()
                    })
                }
            }
        })
    }

    /**
     * Code 1001 is the standard WebSocket going-away status. cancel then drops the connection
     * without waiting for the server's close reply. Clearing the reference makes a pending failure
     * handler skip its reconnect.
     */
    private fun closeDemoSocket() {
        Timber.i("Socket mt5: closeDemoSocket socketForDemo = $socketForDemo")
        socketForDemo?.close(1001, "Socket mt5: Close socket demo")
        socketForDemo?.cancel()
        socketForDemo = null
    }

    private fun closeRealSocket() {
        Timber.i("Socket mt5: closeRealSocket socketForReal = $socketForReal")
        socketForReal?.close(1001, "Socket mt5: Close socket real")
        socketForReal?.cancel()
        socketForReal = null
    }

    /**
     * Null or empty logins leave no demo socket. Any earlier socket is not closed here:
     * startAllSockets runs after closeAllSockets, and the failure path replaces a socket that has
     * already failed.
     */
    internal fun createDemoSocket(logins: String?, currentAccount: AccountModelNew?) {
        socketForDemo = if (logins.isNullOrEmpty()) {
            null
        } else {
            createSocket(logins, true, currentAccount)
        }
    }

    /**
     * Same rule as the demo variant, applied to the real socket reference.
     */
    internal fun createRealSocket(logins: String?, currentAccount: AccountModelNew?) {
        socketForReal = if (logins.isNullOrEmpty()) {
            null
        } else {
            createSocket(logins, false, currentAccount)
        }
    }

    /**
     * Real is closed before demo. Both references end as null.
     */
    internal fun closeAllSockets() {
        Timber.i("Socket mt5: closeAllSockets")
        closeRealSocket()
        closeDemoSocket()
    }

    /**
     * Companion state is shared by every RealTimeService instance, and the listener callbacks read
     * it from OkHttp threads.
     */
    companion object {
        internal var loginsForReal: String? = null
        internal var loginsForDemo: String? = null

        private var socketForDemo: WebSocket? = null

        private var socketForReal: WebSocket? = null
    }
}
