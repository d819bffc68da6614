// Stands in for the broker's servers (the config host, the REST APIs and the realtime sockets),
// which cannot be had here. A MockWebServer on this machine whose dispatcher keeps users, sessions,
// accounts, favourites, notifications and quotes in memory and computes each answer from the
// request. start() points the app at it through NetworkSetting.
package com.valvonix.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valvonix.core.network.NetworkSetting
import java.net.InetAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import mockwebserver3.RecordedRequest
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

object BackendStandIn {

    class User(val uid: String, val email: String, var password: String) {
        val accounts = CopyOnWriteArrayList<Account>()
        val favourites = ConcurrentHashMap<String, MutableList<String>>()
        val notifications = CopyOnWriteArrayList<Notification>()
    }

    /** [type] is wallet, trading or demo; a trading account keeps the group, account type, platform and leverage it was opened with. */
    class Account(val login: String, val type: String, var balance: Double, val currency: String = "USD",
        val group: String = "real\\mt5-standard-${currency.lowercase()}", val accountType: String = "Standard",
        val platform: String = "mt5", var leverage: Int = 100, var leverageRequested: Boolean = false)

    class Notification(val uid: String, val title: String, var read: Boolean = false, val body: String = "",
        val created: java.util.Date = java.util.Date())

    internal class Session(val uid: String, val refreshToken: String, var expiresAt: Long) {
        val id: String get() = UUID.nameUUIDFromBytes(refreshToken.toByteArray()).toString()
    }

    private val gson = Gson()
    private val secret = UUID.randomUUID().toString().toByteArray()
    internal val users = ConcurrentHashMap<String, User>()
    private val sessions = ConcurrentHashMap<String, Session>()
    internal val quotes = ConcurrentHashMap(mapOf("EURUSD" to 1.0850, "GBPUSD" to 1.2700, "XAUUSD" to 2350.0))
    private val sockets = CopyOnWriteArrayList<Pair<String, WebSocket>>()
    private var server: MockWebServer? = null

    /** Seconds an access token lives. */
    var accessTtl = 3600L

    val baseUrl: String get() = server!!.url("/").toString()

    /** Starts the server with TLS on localhost and points the app's settings at it. */
    @Synchronized
    fun start(): String {
        server?.let { return baseUrl }
        val certificate = HeldCertificate.Builder().commonName("localhost").addSubjectAlternativeName("localhost").build()
        val serverCertificates = HandshakeCertificates.Builder().heldCertificate(certificate).build()
        val started = MockWebServer()
        started.useHttps(serverCertificates.sslSocketFactory())
        started.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        started.start(InetAddress.getByName("localhost"), 0)
        server = started
        NetworkSetting.trustedCertificates = HandshakeCertificates.Builder()
            .addTrustedCertificate(certificate.certificate)
            .build()
        NetworkSetting.configUrl = baseUrl
        NetworkSetting.feedbackUrl = baseUrl
        NetworkSetting.probeHost = "localhost"
        NetworkSetting.probePort = started.port
        return baseUrl
    }

    @Synchronized
    fun stop() {
        sockets.forEach { it.second.close(1001, "server stopped") }
        sockets.clear()
        server?.close()
        server = null
    }

    fun addUser(email: String, password: String): User =
        User(UUID.randomUUID().toString(), email, password).also { user ->
            user.accounts += Account(login = (5_000_000 + users.size).toString(), type = "wallet", balance = 0.0)
            user.accounts += Account(login = (7_000_000 + users.size).toString(), type = "trading", balance = 1000.0)
            users[email] = user
        }

    /** Lets every access token issued so far run out, as time would. */
    fun expireAccessTokens() = sessions.values.forEach { it.expiresAt = 0 }

    /** Forgets every session, so refresh tokens are refused and the userdator socket says so. */
    fun deleteSessions() {
        sessions.clear()
        push("/ws/v2/users/data", """{"data":[{"id":"${UUID.randomUUID()}","type":"session_deleted","attributes":{}}]}""")
    }

    /** Changes an account balance and pushes the new equity to the realtime socket. */
    fun setBalance(login: String, balance: Double) {
        users.values.flatMap { it.accounts }.filter { it.login == login }.forEach { it.balance = balance }
        push("/ws/v1/users/data", gson.toJson(mapOf("accounts" to listOf(mapOf("login" to login, "equity" to balance)), "quotes" to emptyList<Any>())))
    }

    /** Moves a quote and pushes it to the quote sockets. */
    fun setQuote(symbol: String, bid: Double) {
        quotes[symbol] = bid
        push("/ws/quotes", gson.toJson(listOf(quoteJson(symbol, bid))))
        QuotesStandIn.publish(symbol, bid)
    }

    internal fun push(path: String, text: String) = sockets.filter { it.first == path }.forEach { it.second.send(text) }

    /**
     * Every symbol gets the same made-up spread whatever the market: ask is bid × 1.0001, spread
     * is bid × 0.0001, change_percent is 0 and digits is 5. A bid of 1.0850 gives an ask of about
     * 1.0851.
     */
    private fun quoteJson(symbol: String, bid: Double) =
        mapOf("name" to symbol, "bid" to bid, "ask" to bid * 1.0001, "spread" to bid * 0.0001, "change_percent" to 0.0, "digits" to 5)

    internal fun issue(user: User): Map<String, Any?> {
        val now = System.currentTimeMillis() / 1000
        val header = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val payload = b64(gson.toJson(mapOf("jti" to UUID.randomUUID().toString(), "sub" to user.uid, "exp" to now + accessTtl)).toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
        val token = "$header.$payload.${b64(mac.doFinal("$header.$payload".toByteArray()))}"
        val refresh = UUID.randomUUID().toString()
        sessions[token] = Session(user.uid, refresh, now + accessTtl)
        // the web views' pages take the same session (as the access_token cookie)
        return mapOf("access_token" to token, "refresh_token" to refresh, "two_factor" to null,
            "webview_tokens" to mapOf("access_token" to token, "refresh_token" to refresh))
    }

    /** The user's live sessions by access token. */
    internal fun sessionsOf(uid: String): Map<String, Session> = sessions.filterValues { it.uid == uid }

    internal fun endSession(token: String) = sessions.remove(token)

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    internal fun userOf(request: RecordedRequest): User? {
        val token = request.headers["Authorization"]?.removePrefix("Bearer ")?.trim()
            ?: request.url.queryParameter("bearer")
            // the web views hand the session to their pages as a cookie (ValvonixWebView.loadUrlNew)
            ?: request.headers["Cookie"]?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("access_token=") }?.substringAfter('=')
            ?: return null
        val session = sessions[token]?.takeIf { it.expiresAt > System.currentTimeMillis() / 1000 } ?: return null
        return users.values.firstOrNull { it.uid == session.uid }
    }

    internal fun json(code: Int, body: Any) = MockResponse.Builder().code(code)
        .setHeader("Content-Type", "application/json").body(gson.toJson(body)).build()

    internal fun error(code: Int, detail: String) = json(code, mapOf("errors" to listOf(mapOf("status" to code.toString(), "detail" to detail))))

    private fun bodyOf(request: RecordedRequest): JsonObject =
        request.body?.utf8()?.takeIf { it.isNotBlank() && request.headers["Content-Type"]?.startsWith("application/x-www-form-urlencoded") != true }?.let { JsonParser.parseString(it).asJsonObject } ?: JsonObject()

    private fun JsonObject.str(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.url.encodedPath.trimEnd('/')
        val body = bodyOf(request)
        // sign-in, second factor, sign-up, password and Google endpoints: AuthStandIn.kt
        AuthStandIn.answer(request, path, body)?.let { return it }
        when {
            path == "/mobileconfig/mobileconfig.json" -> return json(200, config(request))
            path == "/v1/auth/token" -> {
                val user = users[body.str("username")]?.takeIf { it.password == body.str("password") }
                    ?: return error(401, "invalid credentials")
                return json(200, issue(user))
            }
            path.startsWith("/v1/auth/sign_up") -> {
                val attributes = body.getAsJsonObject("data")?.getAsJsonObject("attributes") ?: body
                val email = attributes.str("email") ?: return error(422, "email is required")
                if (users.containsKey(email)) return error(422, "email is taken")
                return json(201, issue(addUser(email, attributes.str("password").orEmpty())))
            }
            path == "/auth/token" -> {
                val entry = sessions.entries.firstOrNull { it.value.refreshToken == body.str("refresh_token") }
                    ?: return error(400, "invalid refresh token")
                sessions.remove(entry.key)
                return json(200, issue(users.values.first { it.uid == entry.value.uid }))
            }
            path.startsWith("/restapi/history") -> return json(200, history(request))
            path == "/ama-json/mobile-app/frontpage/v5" -> return HomeEndpoints.frontPage(request)
            path == "/usedator/features" -> return ProfileEndpoints.features()
            // the app's feedback service (rate us), which takes no sign-in (MoreStandIn.kt)
            path == "/services/apexrest/mobileFeedback" -> return MoreStandIn.feedback(body)
            // quotes part: the Centrifugo quote socket (QuotesStandIn.kt)
            path == "/connection/websocket" -> return QuotesStandIn.centrifugo()
        }
        // background part: push subscriptions, client IP, country switch, account groups (BackgroundEndpoints.kt)
        BackgroundEndpoints.answer(request, path, body)?.let { return it }
        // content part: article posts (ContentEndpoints.kt)
        ContentEndpoints.answer(request, path)?.let { return it }
        // More tab: the custom menu (MoreStandIn.kt)
        MoreStandIn.menu(path)?.let { return it }
        if (request.headers["Upgrade"].equals("websocket", ignoreCase = true)) return socket(path, request)
        val user = userOf(request) ?: return error(401, "unauthorized")
        QuotesStandIn.answer(request, path, body, user)?.let { return it }
        // profile part: sessions, e-mail and phone orders, agreement, MFA pipelines (ProfileEndpoints.kt)
        val token = request.headers["Authorization"]?.removePrefix("Bearer ")?.trim() ?: request.url.queryParameter("bearer").orEmpty()
        ProfileEndpoints.answer(user, request, path, body, token)?.let { return it }
        // More tab: locale, partner code requests (MoreStandIn.kt)
        MoreStandIn.answer(request, path, body, user)?.let { return it }
        // refer a friend: promo code, the referrer's clients (InviteFriendEndpoints.kt)
        InviteFriendEndpoints.answer(request, path, user)?.let { return it }
        // premium analytics previews (PremiumAnalyticsEndpoints.kt)
        PremiumAnalyticsEndpoints.answer(path, request)?.let { return it }
        // account part: operations, leverage, archive, trading password, opening an account (AccountEndpoints.kt)
        AccountEndpoints.answer(user, request, path, body)?.let { return it }
        return when {
            path == "/user/profile" -> json(200, profile(user))
            // no gold status is kept for anyone: the answer carries no data
            path == "/users/gold_state" -> json(200, mapOf("data" to null))
            path == "/user/name" -> json(200, mapOf("data" to mapOf("name" to user.email.substringBefore('@'))))
            path == "/accounts/wallet" -> json(200, mapOf("data" to user.accounts.filter { it.type == "wallet" }.map { mapOf("id" to it.login, "type" to "wallet",
                "attributes" to mapOf("number" to it.login, "balance" to mapOf("amount" to it.balance, "currency" to it.currency)), "links" to mapOf("self" to "/accounts/wallet")) }))
            // the user's accounts are real ones: the demo list is empty
            path == "/accounts/trading" || path == "/accounts/demo_trading" ->
                json(200, mapOf("data" to user.accounts.filter { it.type == (if (path.endsWith("demo_trading")) "demo" else "trading") }.map(::accountJson)))
            path == "/notifications/inbox_messages" -> json(200, mapOf("data" to user.notifications.map {
                mapOf("id" to it.uid, "type" to "inbox_messages", "attributes" to notificationAttributes(it))
            }))
            path == "/notifications/inbox_messages/mark_all_as_read" -> {
                user.notifications.forEach { it.read = true }
                json(200, mapOf("data" to user.notifications.map { mapOf("id" to it.uid, "type" to "inbox_messages", "attributes" to notificationAttributes(it)) }))
            }
            path.startsWith("/notifications/inbox_messages/") && path.endsWith("/mark_as_read") -> {
                val uid = path.removePrefix("/notifications/inbox_messages/").removeSuffix("/mark_as_read")
                val notification = user.notifications.firstOrNull { it.uid == uid } ?: return error(404, "not found")
                notification.read = true
                json(200, mapOf("data" to mapOf("id" to uid, "type" to "inbox_messages", "attributes" to notificationAttributes(notification))))
            }
            // home part: trades and trading profile (HomeEndpoints.kt)
            else -> HomeEndpoints.answer(user, request, path) ?: error(404, "no such endpoint: ${request.method} $path")
        }
    }

    // what the sign-up stored (AuthStandIn); the user has no manager or payments yet
    private fun profile(user: User): Map<String, Any> {
        val stored = AuthStandIn.profileOf(user.email)
        return mapOf("data" to mapOf("id" to user.uid, "type" to "users", "links" to mapOf("self" to "/user/profile"),
            "attributes" to mapOf("email" to user.email, "first_name" to stored.firstName, "last_name" to stored.lastName,
                "full_name" to "${stored.firstName} ${stored.lastName}".trim(), "loyalty_status" to "basic",
                "gold_date_of_assignment" to "", "gold_show" to false, "office_locale" to "en",
                "office_has_payments" to (user.email in BackgroundEndpoints.payers || InviteFriendEndpoints.memberOf(user).hasPayments),
                "office_total_locked" to (user.email in BackgroundEndpoints.lockedUsers), "personal_manager" to emptyMap<String, Any>(),
                "office_refer_a_friend" to InviteFriendEndpoints.referFriendJson(user, stored.partnerCode),
                "settings" to mapOf("show_gold_updates_banner" to false, "show_gold_renewal_banner" to false,
                    "show_gold_level_upgrade_banner" to false),
                "hold_deposits" to ProfileEndpoints.identityOf(user).holdDeposits, "hold_withdrawals" to ProfileEndpoints.identityOf(user).holdWithdrawals,
                "verification_type" to "none") +
                // home part: registration time, loyalty status and gold banners (HomeEndpoints.kt)
                HomeEndpoints.profileAttributes(user)))
    }

    // a trading account as the app's AccountsResp reads it: its group, type, platform and leverage as kept
    private fun accountJson(account: Account) = mapOf("id" to account.login, "type" to "trading_accounts",
        "attributes" to mapOf("login" to account.login.toLong(), "number" to account.login.toLong(), "leverage" to account.leverage,
            "balance" to mapOf("amount" to "%.2f".format(account.balance), "currency" to account.currency),
            "platform" to mapOf("name" to account.platform, "human_name" to "MetaTrader ${account.platform.removePrefix("mt")}"),
            "server" to mapOf("name" to "Real"), "type" to account.accountType, "group_name" to account.group, "is_expired" to false,
            "account_leverage_request_is_active" to account.leverageRequested, "bonus" to 0.0))

    private fun history(request: RecordedRequest): Map<String, Any> {
        val symbol = request.url.queryParameter("symbol").orEmpty()
        val limit = request.url.queryParameter("limit")?.toIntOrNull() ?: 10
        val step = (request.url.queryParameter("resolution")?.toLongOrNull() ?: 1L) * 60
        val last = quotes[symbol] ?: 1.0
        val now = System.currentTimeMillis() / 1000 / step * step
        val times = (limit - 1 downTo 0).map { now - it * step }
        // The candles are made up, not recorded prices. Closes climb by 0.05% of the current quote
        // per bar, and the last close equals the quote. With limit 3 and EURUSD still at 1.0850,
        // the closes are about 1.08392, 1.08446 and 1.0850. Highs and lows sit 0.1% on either
        // side, and every volume is 0.
        val closes = times.indices.map { last * (1 + (it - limit + 1) * 0.0005) }
        return mapOf("s" to "ok", "t" to times, "o" to closes, "h" to closes.map { it * 1.001 },
            "l" to closes.map { it * 0.999 }, "c" to closes, "v" to times.map { 0 })
    }

    private fun socket(path: String, request: RecordedRequest): MockResponse {
        val user = if (path == "/ws/quotes") null else userOf(request) ?: return error(401, "unauthorized")
        val logins = request.url.queryParameter("logins")?.split(',').orEmpty()
        return MockResponse.Builder().webSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                sockets += path to webSocket
                when (path) {
                    "/ws/v1/users/data" -> webSocket.send(gson.toJson(mapOf(
                        "accounts" to user!!.accounts.filter { it.login in logins }.map { mapOf("login" to it.login, "equity" to it.balance) },
                        "quotes" to emptyList<Any>())))
                    "/ws/quotes" -> webSocket.send(gson.toJson(quotes.map { (symbol, bid) -> quoteJson(symbol, bid) }))
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                sockets.removeIf { it.second == webSocket }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                sockets.removeIf { it.second == webSocket }
            }
        }).build()
    }

    /** An inbox message as the app reads it: its dates in UTC, read_at set once it is read. */
    private fun notificationAttributes(n: Notification): Map<String, Any?> {
        val created = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(n.created)
        return mapOf("title" to n.title, "body" to n.body, "created_at" to created, "updated_at" to created, "read_at" to if (n.read) created else null, "action_url" to null)
    }

    private fun config(request: RecordedRequest): Map<String, Any> {
        val base = "https://${request.url.host}:${request.url.port}/"
        val socket = "wss://${request.url.host}:${request.url.port}"
        return mapOf("platforms" to listOf(mapOf("name" to "android",
            "options" to mapOf("sentry_trace_rate" to 0.0, "sentry_profile_trace_rate" to 0.0, "voting" to MoreStandIn.voting,
                "count_of_login_to_vote" to 3, "hint" to true, "2fa_enabled" to false, "promo" to false,
                "voting_pause_days" to 30, "show_base_banner_again" to 7, "with_auth" to true, "platform" to listOf("mt5"))
                + listOfNotNull(MoreStandIn.minimumUsefulVersion?.let { "android_useful_version" to it.toString() }),
            "end_points" to mapOf("api_endpoint" to base, "new_api_base_url" to base, "api_base_url" to base,
                "web_view_url" to base, "auth_url" to base, "terminal_url_real" to base + "terminal/real",
                "terminal_url_demo" to base + "terminal/demo", "base_url" to base, "get_id_url" to base,
                "websocket" to mapOf("real" to socket, "demo" to socket, "userdator" to socket, "centrifugo" to "$socket/connection/websocket")))))
    }
}
