// Stands in for the broker's quotes and AI analytics endpoints (part of BackendStandIn): symbol
// groups with the stand-in's current prices, each account's favourites kept in memory, and an AI
// signal worked out from the stand-in's price history for the asked symbol and timeframe. Also the
// user's accounts and wallet list (whoami), the features the broker grants, and the Centrifugo
// socket that publishes each quote move on its "quotes:<symbol>" channel.
package com.valvonix.backend

import com.google.gson.JsonObject
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal object QuotesStandIn {

    private val groups = linkedMapOf("Forex" to listOf("EURUSD", "GBPUSD"), "Metals" to listOf("XAUUSD"))
    private val minutes = mapOf("30m" to 30L, "4h" to 240L, "1d" to 1440L)

    fun symbolId(name: String): String = UUID.nameUUIDFromBytes(name.toByteArray()).toString()

    /** The answer for a quotes or AI analytics path, or null when the path is another part's. */
    fun answer(request: RecordedRequest, path: String, body: JsonObject, user: BackendStandIn.User): MockResponse? = when {
        path.startsWith("/v2/usedator/favorites/") -> {
            val key = path.removePrefix("/v2/usedator/favorites/")
            if (request.method == "PATCH") {
                user.favourites[key] = body.getAsJsonArray("data")
                    ?.map { it.asJsonObject.getAsJsonObject("attributes").get("symbol_uuid").asString }
                    ?.toMutableList() ?: mutableListOf()
            }
            BackendStandIn.json(200, mapOf("data" to user.favourites[key].orEmpty().map(::favouriteJson)))
        }
        path == "/v2/usedator/symbol-groups/extended" -> {
            val u = request.url
            val key = "${u.queryParameter("account[platform]")}/${u.queryParameter("account[server]")}/${u.queryParameter("account[number]")}"
            BackendStandIn.json(200, mapOf("data" to groups.entries.mapIndexed { index, (name, symbols) ->
                mapOf("id" to name, "type" to "symbol_category", "attributes" to mapOf("order_id" to index + 1, "name" to name),
                    "relationships" to mapOf("data" to symbols.map(::symbolJson)))
            } + mapOf("id" to "favorites", "type" to "favorite_symbol_category",
                "attributes" to mapOf("order_id" to 0, "name" to "Favourites"),
                "relationships" to mapOf("data" to user.favourites[key].orEmpty().map(::favouriteJson)))))
        }
        path == "/v1/office/ai_analytics/conditions" -> BackendStandIn.json(200, mapOf("data" to mapOf("id" to user.uid, "type" to "ai_analytics_conditions",
            "attributes" to mapOf("attempts" to null,
                "pairs" to BackendStandIn.quotes.keys.sorted().map {
                    mapOf("pair" to it, "value" to it, "name" to it, "image_url" to "", "digits" to 5)
                },
                "timeframes" to minutes.keys.map { mapOf("timeframe" to it, "value" to it) }))))
        path == "/v1/office/ai_analytics" -> analytics(request, user)
        path == "/v1/usedator/users/whoami" -> BackendStandIn.json(200, mapOf("data" to user.accounts.map(::whoamiJson)))
        else -> null
    }

    /** Accounts of type "wallet" are wallets, "demo" demo accounts, any other a real trading account, each with its own type, platform, group and leverage. */
    private fun whoamiJson(account: BackendStandIn.Account): Map<String, Any> {
        val login = account.login.toLong()
        val type = when (account.type) {
            "wallet" -> "wallets"
            "demo" -> "demo_accounts"
            else -> "trading_accounts"
        }
        val attributes = if (type == "wallets") {
            mapOf("number" to login, "balance" to account.balance, "currency" to account.currency)
        } else {
            mapOf("number" to login, "login" to login, "balance" to mapOf("amount" to account.balance, "currency" to account.currency),
                "type" to account.accountType, "account_type" to account.accountType.lowercase(), "leverage" to account.leverage,
                "platform" to mapOf("name" to account.platform, "human_name" to account.platform.uppercase()),
                "server" to mapOf("name" to if (type == "demo_accounts") "Demo" else "Real"),
                "is_islamic" to false, "allowed_islamic" to false, "equity" to account.balance, "equity_in_usd" to account.balance,
                "group_name" to account.group, "account_group_request_is_active" to false)
        }
        return mapOf("id" to account.login, "type" to type, "attributes" to attributes)
    }

    /** Centrifugo sockets with the channels each has subscribed. */
    private val channels = ConcurrentHashMap<WebSocket, MutableSet<String>>()

    private fun channelOf(symbol: String) = "quotes:${symbol.lowercase(Locale.ROOT)}"

    private fun publication(symbol: String, bid: Double): String = JSONObject().put("push", JSONObject()
        .put("channel", channelOf(symbol))
        .put("pub", JSONObject().put("data", JSONObject()
            .put("bid", "%.5f".format(Locale.ROOT, bid)).put("ask", "%.5f".format(Locale.ROOT, bid * 1.0001))))).toString()

    /** Sends a quote move to every socket subscribed to the symbol's channel. */
    fun publish(symbol: String, bid: Double) {
        channels.filterValues { channelOf(symbol) in it }.keys.forEach { it.send(publication(symbol, bid)) }
    }

    /**
     * The Centrifugo JSON protocol: a connect with a live access token is answered (else error 109),
     * a subscribe is answered and followed by the channel's current quote, an unsubscribe drops it.
     */
    fun centrifugo(): MockResponse = MockResponse.Builder().webSocketUpgrade(object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            channels[webSocket] = ConcurrentHashMap.newKeySet()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = JSONObject(text)
            val id = frame.optInt("id")
            when {
                frame.has("connect") -> {
                    val token = frame.getJSONObject("connect").optString("token")
                    val live = BackendStandIn.users.values.any { BackendStandIn.sessionsOf(it.uid).containsKey(token) }
                    webSocket.send(if (live) """{"id":$id,"connect":{}}""" else """{"id":$id,"error":{"code":109,"message":"token expired"}}""")
                }
                frame.has("subscribe") -> {
                    val channel = frame.getJSONObject("subscribe").getString("channel")
                    channels[webSocket]?.add(channel)
                    webSocket.send("""{"id":$id,"subscribe":{}}""")
                    BackendStandIn.quotes.entries.firstOrNull { channelOf(it.key) == channel }
                        ?.let { webSocket.send(publication(it.key, it.value)) }
                }
                frame.has("unsubscribe") -> {
                    channels[webSocket]?.remove(frame.getJSONObject("unsubscribe").getString("channel"))
                    webSocket.send("""{"id":$id,"unsubscribe":{}}""")
                }
            }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            channels.remove(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            channels.remove(webSocket)
        }
    }).build()

    private fun favouriteJson(symbolId: String) =
        mapOf("id" to symbolId, "type" to "favorite_symbol", "attributes" to mapOf("symbol_uuid" to symbolId))

    private fun symbolJson(name: String): Map<String, Any> {
        val bid = BackendStandIn.quotes[name] ?: 0.0
        return mapOf("id" to symbolId(name), "type" to "symbol",
            "attributes" to mapOf("name" to name, "description" to name, "icon_url" to ""),
            "relationships" to mapOf("data" to listOf(mapOf("id" to "quote-$name", "type" to "quote",
                "attributes" to mapOf("symbol_uuid" to symbolId(name), "symbol" to name, "bid" to bid,
                    "bid_formatted" to "%.5f".format(java.util.Locale.ROOT, bid), "ask" to bid * 1.0001)))))
    }

    /** Prices when the stand-in first answered; the AI signal compares the price now with them. */
    private val opening = HashMap<String, Double>()

    /** The signal follows the move since opening: up buys, down sells, flat holds. The chart runs from one to the other over 20 candles of the asked timeframe. */
    private fun analytics(request: RecordedRequest, user: BackendStandIn.User): MockResponse {
        val pair = request.url.queryParameter("pair")
        val step = minutes[request.url.queryParameter("timeframe")]
        val last = BackendStandIn.quotes[pair]
        if (pair == null || step == null || last == null) {
            return BackendStandIn.error(422, "unknown pair or timeframe")
        }
        val first = synchronized(opening) { opening.getOrPut(pair) { last } }
        val end = System.currentTimeMillis() / 60_000 / step * step
        val candles = (0 until 20).map { (end - (19 - it) * step) * 60 to first + (last - first) * it / 19 }
        val signal = when {
            last > first -> "BUY"
            last < first -> "SELL"
            else -> "HOLD"
        }
        val now = java.time.Instant.now().toString()
        return BackendStandIn.json(200, mapOf("data" to mapOf("id" to user.uid, "type" to "ai_analytics", "attributes" to mapOf(
            "attempts" to null, "current_price" to last.toString(),
            "trading_analysis" to mapOf("signal" to signal, "timestamp" to now, "generated_at" to now,
                "technical_analysis" to mapOf("indicators" to listOf(mapOf("name" to "Trend",
                    "signal" to "%+.5f".format(java.util.Locale.ROOT, last - first), "signal_direction" to signal))),
                "ai_reasoning" to mapOf("fundamental_factors" to "$pair moved from $first to $last", "conclusion" to signal)),
            "chart_data" to mapOf("pair" to pair, "timeframe" to request.url.queryParameter("timeframe"),
                "data" to candles.map { (time, close) ->
                    mapOf("time" to time * 1000, "open" to close, "high" to close, "low" to close, "close" to close, "volume" to 0.0)
                })))))
    }
}
