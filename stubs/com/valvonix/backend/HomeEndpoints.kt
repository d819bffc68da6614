// Stands in for the broker's trades and trading-profile endpoints that the home dashboard and the
// orders screen read (orders open/closed in pages, margin per account), for the promo banners, the
// user's manual cashback and the ECN/Zero discount eligibility the home carousel shows, and for the
// public front page whose articles the news and analytics teasers show, and for the profile's
// registration time and gold status with the gold banners due (home's sheets and 48-hour banner).
// Orders, banners, cashbacks, promo accounts, articles and gold states live in memory; every answer
// is computed from them and the request.
package com.valvonix.backend

import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest

object HomeEndpoints {

    class Order(
        val ticket: Int, val login: String, val symbol: String, val volume: Double, val openPrice: Double,
        var closePrice: Double? = null, val openTime: Date = Date(), var closeTime: Date? = null,
    ) {
        val status get() = if (closePrice == null) "open" else "closed"
    }

    /** Units in one lot: 100 oz of gold, 5,000 oz of silver, 100,000 of a currency pair's base. */
    private fun contract(symbol: String) = when (symbol.take(3)) { "XAU" -> 100.0; "XAG" -> 5_000.0; else -> 100_000.0 }
    private val gson = Gson()
    private val tickets = AtomicInteger(1000)
    val orders = CopyOnWriteArrayList<Order>()

    class Banner(val title: String, val background: String, val priority: Int, val places: List<String>, val url: String)

    class Cashback(val amount: Double, val currency: String, val closedAt: String)

    val banners = CopyOnWriteArrayList<Banner>()
    private val cashbacks = java.util.concurrent.ConcurrentHashMap<String, Cashback>()

    class Article(val id: Long, val kind: String, val title: String, val lang: String, val date: Date = Date())

    val articles = CopyOnWriteArrayList<Article>()

    /** Promo kinds ("ecn", "zero") whose promo period is running. */
    val promoPeriods = java.util.concurrent.CopyOnWriteArraySet(listOf("ecn", "zero"))
    private val promoAccounts = java.util.concurrent.ConcurrentHashMap<String, MutableSet<String>>()
    private const val MIN_PAYMENT = 100.0

    /** A gold user's banners the broker has due: each stays up until the app reports it shown. */
    class Gold(var updates: Boolean = false, var renewal: Boolean = false, var levelUpgrade: Boolean = false)

    val golds = java.util.concurrent.ConcurrentHashMap<String, Gold>()

    /** When each user registered: first seen by the profile unless set before. */
    val registeredAt = java.util.concurrent.ConcurrentHashMap<String, Date>()

    /** The profile attributes home reads: registration time, loyalty status and the gold banners due. */
    fun profileAttributes(user: BackendStandIn.User): Map<String, Any> {
        val gold = golds[user.uid]
        val created = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        return mapOf("created_at" to created.format(registeredAt.getOrPut(user.uid) { Date() }),
            "loyalty_status" to if (gold != null) "gold" else "basic", "gold_show" to (gold != null),
            "settings" to mapOf("show_gold_updates_banner" to (gold?.updates == true), "show_gold_renewal_banner" to (gold?.renewal == true),
                "show_gold_level_upgrade_banner" to (gold?.levelUpgrade == true)))
    }

    /** The app reports gold banners shown: each flag sent as 0 is cleared. */
    private fun updateSettings(user: BackendStandIn.User, request: RecordedRequest): MockResponse {
        val settings = com.google.gson.JsonParser.parseString(request.body?.utf8() ?: "{}").asJsonObject.getAsJsonObject("settings")
        golds[user.uid]?.apply {
            fun due(name: String, now: Boolean) = settings?.get(name)?.asInt?.let { it != 0 } ?: now
            updates = due("show_gold_updates_banner", updates)
            renewal = due("show_gold_renewal_banner", renewal)
            levelUpgrade = due("show_gold_level_upgrade_banner", levelUpgrade)
        }
        return json(200, mapOf("data" to null))
    }

    /** Publishes an article of a kind (news, analytics, info) in a language. */
    fun addArticle(kind: String, title: String, date: Date = Date(), lang: String = "en"): Article =
        Article(1000L + articles.size, kind, title, lang, date).also { articles += it }

    /** The public front page: each kind's articles in the asked language, newest first, with the kind's "all" category. */
    fun frontPage(request: RecordedRequest): MockResponse {
        val lang = request.url.queryParameter("lang") ?: "en"
        val kinds = listOf("news", "analytics", "info")
        fun of(kind: String) = articles.filter { it.kind == kind && it.lang == lang }.sortedByDescending { it.date }.map {
            mapOf("id" to it.id, "title" to it.title, "content" to "", "date" to iso(it.date), "url" to "https://localhost/${it.kind}/${it.id}",
                "categories" to listOf(kinds.indexOf(kind) + 1L), "featured_image" to "")
        }
        return json(200, mapOf("data" to kinds.associateWith(::of),
            "categories" to kinds.associateWith { mapOf("home" to mapOf("id" to kinds.indexOf(it) + 1L, "name" to it), "tabs" to emptyList<Any>()) }))
    }

    /** Whether a user may take a promo kind: its period runs, the user paid in enough and has no promo account of it yet. */
    private fun eligibility(user: BackendStandIn.User, kind: String) = json(200, mapOf(
        "is_promo_period" to (kind in promoPeriods),
        "promo_account_exists" to (kind in promoAccounts[user.uid].orEmpty()),
        "is_min_payment_passed" to (user.accounts.sumOf { it.balance } >= MIN_PAYMENT)))

    private fun enablePromo(user: BackendStandIn.User, request: RecordedRequest, kind: String): MockResponse {
        val accountId = Regex("\"account_id\"\\s*:\\s*(\\d+)").find(request.body?.utf8().orEmpty())?.groupValues?.get(1)
        if (user.accounts.none { it.type == "trading" && it.login == accountId }) return json(404, mapOf("errors" to listOf(mapOf("detail" to "no such account"))))
        promoAccounts.getOrPut(user.uid) { java.util.concurrent.ConcurrentHashMap.newKeySet() } += kind
        return json(200, emptyMap<String, Any>())
    }

    /** Publishes a promo banner for the given places (APP_MAIN_SCREEN, APP_ACCOUNT_SCREEN). */
    fun addBanner(title: String, background: String, priority: Int, vararg places: String): Banner =
        Banner(title, background, priority, places.toList(), "https://localhost/promo/${banners.size}").also { banners += it }

    /** Grants a user a manual cashback that runs until closedAt (yyyy-MM-dd). */
    fun grantCashback(user: BackendStandIn.User, amount: Double, closedAt: String) {
        cashbacks[user.uid] = Cashback(amount, "USD", closedAt)
    }

    /** Opens an order on an account at the given price. */
    fun openOrder(login: String, symbol: String, volume: Double, price: Double): Order =
        Order(tickets.incrementAndGet(), login, symbol, volume, price).also { orders += it }

    /** Closes an open order at the given price. */
    fun closeOrder(ticket: Int, price: Double) {
        orders.first { it.ticket == ticket && it.closePrice == null }.apply { closePrice = price; closeTime = Date() }
    }

    /** The answer for a home path, or null when the path is not one of these. */
    fun answer(user: BackendStandIn.User, request: RecordedRequest, path: String): MockResponse? =
        // The app's profile path ends in a space, which arrives encoded.
        when (path.removeSuffix("%20")) {
        "/v2/agora/trades" -> trades(user, request)
        "/user/update_settings" -> updateSettings(user, request)
        "/agora/users/profile" -> json(200, mapOf("data" to mapOf("attributes" to profile(user))))
        "/usedator/banners" -> json(200, mapOf("data" to banners.map {
            mapOf("title" to it.title, "subtitle" to "", "background" to it.background, "title_color" to "#FFFFFF", "priority" to it.priority,
                "mobile_image_url" to null, "url_android" to it.url, "banner_places" to it.places.map { place -> mapOf("key" to place) })
        }))
        "/ecn_promo/check_eligibility" -> eligibility(user, "ecn")
        "/office/zero_promo/check_eligibility" -> eligibility(user, "zero")
        "/ecn_promo/enable" -> enablePromo(user, request, "ecn")
        "/office/zero_promo/enable" -> enablePromo(user, request, "zero")
        "/office/users/cashbacks/manual" -> json(200, mapOf("data" to mapOf("attributes" to cashbacks[user.uid]?.let {
            mapOf("amount" to it.amount, "currency" to it.currency, "closed_at" to it.closedAt)
        })))
        else -> null
    }

    private fun trades(user: BackendStandIn.User, request: RecordedRequest): MockResponse {
        val login = request.url.queryParameter("filter[login]")
        if (user.accounts.none { it.login == login }) return json(404, mapOf("errors" to listOf(mapOf("detail" to "no such account"))))
        val status = request.url.queryParameter("filter[status]")
        val number = request.url.queryParameter("page[number]")?.toIntOrNull() ?: 1
        val size = request.url.queryParameter("page[size]")?.toIntOrNull() ?: 10
        val all = orders.filter { it.login == login && (status == null || it.status == status) }
            .sortedByDescending { it.closeTime ?: it.openTime }
        val page = all.drop((number - 1) * size).take(size)
        val base = request.url.newBuilder().removeAllQueryParameters("page[number]")
        return json(200, mapOf(
            "data" to page.map { orderJson(it, user) },
            "links" to mapOf(
                "prev" to if (number > 1) base.addQueryParameter("page[number]", (number - 1).toString()).build().toString() else null,
                "next" to if (number * size < all.size) base.addQueryParameter("page[number]", (number + 1).toString()).build().toString() else null,
            ),
        ))
    }

    /** An open order's price is the stand-in's current quote (its open price while it has none). */
    private fun price(order: Order) = order.closePrice ?: BackendStandIn.quotes[order.symbol] ?: order.openPrice

    /**
     * An amount in [symbol]'s quote currency in [currency], at the stand-in's quotes (USDJPY for yen, EURUSD for euro ...);
     * an amount with no quote to convert it by stays as it is.
     */
    private fun convert(amount: Double, symbol: String, currency: String): Double {
        val quoted = symbol.drop(3).take(3)
        return when {
            quoted == currency -> amount
            BackendStandIn.quotes["$currency$quoted"] != null -> amount / BackendStandIn.quotes.getValue("$currency$quoted")
            BackendStandIn.quotes["$quoted$currency"] != null -> amount * BackendStandIn.quotes.getValue("$quoted$currency")
            else -> amount
        }
    }

    private fun currencyOf(order: Order) = BackendStandIn.users.values.flatMap { it.accounts }.firstOrNull { it.login == order.login }?.currency ?: "USD"

    /** A buy's profit in its account's currency, to the cent. */
    private fun profit(order: Order) = Math.round(convert((price(order) - order.openPrice) * order.volume * contract(order.symbol),
        order.symbol, currencyOf(order)) * 100) / 100.0

    private fun orderJson(order: Order, user: BackendStandIn.User) = mapOf("id" to order.ticket.toString(), "type" to "trades",
        "attributes" to mapOf("uid" to order.ticket, "ticket" to order.ticket, "platform" to "mt5", "login" to order.login.toInt(),
            "symbol" to order.symbol, "open_time" to iso(order.openTime), "close_time" to iso(order.closeTime ?: order.openTime),
            "open_price" to order.openPrice.toString(), "close_price" to price(order).toString(),
            // in hundredths of a lot, as the app reads it
            "volume" to java.math.BigDecimal.valueOf(order.volume).movePointRight(2).toDouble(), "commission" to 0.0, "swaps" to 0.0, "sl" to "0", "tp" to "0", "profit" to profit(order),
            "user_uid" to user.uid, "capacity" to 0, "operation_cmd" to "buy", "status" to order.status, "logo" to ""))

    /** Margin per trading account: open volume (each symbol's contract) at the open price over its leverage, in its currency, against its equity. */
    private fun profile(user: BackendStandIn.User): Map<String, Any> {
        val wallet = user.accounts.firstOrNull { it.type == "wallet" }
        val accounts = user.accounts.filter { it.type == "trading" }.map { account ->
            val open = orders.filter { it.login == account.login && it.closePrice == null }
            val equity = account.balance + open.sumOf(::profit)
            val margin = open.sumOf { convert(it.volume * contract(it.symbol) * it.openPrice / account.leverage, it.symbol, account.currency) }
            mapOf("attributes" to mapOf("uid" to account.login.toInt(), "login" to account.login.toLong(), "platform" to "mt5",
                "currency" to account.currency, "balance" to account.balance, "balance_in_usd" to account.balance, "credit" to 0.0,
                "equity" to equity, "daily_pnl" to open.sumOf(::profit), "leverage" to account.leverage,
                "margin" to mapOf("value" to margin, "level" to if (margin > 0) equity / margin * 100 else 0.0,
                    "free" to equity - margin, "progress" to if (equity > 0) margin / equity * 100 else 0.0)))
        }
        return mapOf("accounts" to mapOf("data" to accounts),
            "wallet" to mapOf("attributes" to mapOf("id" to (wallet?.login?.toLong() ?: 0L), "balance" to (wallet?.balance ?: 0.0).toString(),
                "currency" to (wallet?.currency ?: "USD"))))
    }

    private fun iso(date: Date) = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    private fun json(code: Int, body: Any) = MockResponse.Builder().code(code)
        .setHeader("Content-Type", "application/json").body(gson.toJson(body)).build()
}
