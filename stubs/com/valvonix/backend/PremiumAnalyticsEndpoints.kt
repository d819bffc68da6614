// Stands in for the broker's premium analytics service (trading ideas, digests, economic calendar
// events), which cannot be had here. Posts are kept in memory; each answer is computed from them,
// the request and the current time.
package com.valvonix.backend

import java.util.concurrent.CopyOnWriteArrayList
import mockwebserver3.MockResponse

object PremiumAnalyticsEndpoints {

    /** A published idea or digest; timestamp in epoch seconds. An idea's trade: its symbol, action ("buy", "sell"), entry, take profit and stop loss. */
    class Post(val id: String, val title: String, val image: String?, val timestamp: Long, val content: String = "",
        val symbol: String = "", val action: String = "", val entry: Double = 0.0, val tp: Double = 0.0, val sl: Double = 0.0)

    /** An economic calendar event; country is its ISO code, volatility "low", "medium" or "high". */
    class Event(val id: String, val title: String, val timestamp: Long, val currency: String?, val flagUrl: String?,
        val country: String = "US", val volatility: String = "medium", val actual: String? = null)

    val ideas = CopyOnWriteArrayList<Post>()
    val digests = CopyOnWriteArrayList<Post>()
    val events = CopyOnWriteArrayList<Event>()

    private const val PREVIEW_COUNT = 5
    private const val CALENDAR_PREVIEW_COUNT = 3
    private const val DAY = 24 * 60 * 60L

    fun publishIdea(title: String, image: String = "", timestamp: Long = now(), content: String = "",
                    symbol: String = "", action: String = "", entry: Double = 0.0, tp: Double = 0.0, sl: Double = 0.0) =
        Post((ideas.size + 1).toString(), title, image, timestamp, content, symbol, action, entry, tp, sl).also { ideas += it }

    fun publishDigest(title: String, image: String? = null, timestamp: Long = now(), content: String = "") =
        Post((digests.size + 1).toString(), title, image, timestamp, content).also { digests += it }

    fun addEvent(title: String, timestamp: Long, currency: String? = null, flagUrl: String? = null, country: String = "US",
                 volatility: String = "medium", actual: String? = null) =
        Event((events.size + 1).toString(), title, timestamp, currency, flagUrl, country, volatility, actual).also { events += it }

    private fun now() = System.currentTimeMillis() / 1000

    /** The answer for a premium analytics path, or null when the path is another part's. */
    fun answer(path: String, request: mockwebserver3.RecordedRequest): MockResponse? = when {
        path == "/v1/premium-analitycs/events/calendar" -> calendar(request)
        // the earlier releases of an event (same title), newest first, by offset and limit
        path.matches(Regex("/v1/premium-analitycs/events/\\d+/history/list")) -> {
            val event = events.firstOrNull { it.id == path.split('/')[4] }
            val past = events.filter { event != null && it.title == event.title && it.timestamp < event.timestamp }.sortedByDescending { it.timestamp }
            val offset = request.url.queryParameter("page[offset]")?.toIntOrNull() ?: 0
            val page = past.drop(offset).take(request.url.queryParameter("page[limit]")?.toIntOrNull() ?: 10)
            BackendStandIn.json(200, mapOf("meta" to mapOf("page" to mapOf("from" to offset, "to" to offset + page.size, "total" to past.size)),
                "data" to page.map { mapOf("id" to it.id, "type" to "event", "attributes" to mapOf("title" to it.title, "content" to "",
                    "timestamp" to it.timestamp, "actual_formatted" to it.actual)) }))
        }
        // one event in full: its calendar fields and a description
        path.matches(Regex("/v1/premium-analitycs/events/\\d+")) -> events.firstOrNull { it.id == path.substringAfterLast('/') }
            ?.let { BackendStandIn.json(200, mapOf("data" to mapOf("id" to it.id, "type" to "event", "attributes" to mapOf("title" to it.title,
                "content" to it.title, "timestamp" to it.timestamp, "currency" to it.currency, "country_flag_url" to it.flagUrl,
                "country_name" to it.country, "volatility" to it.volatility, "actual_formatted" to it.actual)))) }
            ?: BackendStandIn.error(404, "no such event")
        // the countries that have events, in order of first appearance
        path == "/v1/premium-analitycs/events/countries" -> BackendStandIn.json(200, mapOf("data" to
            events.map { it.country }.distinct().mapIndexed { i, code ->
                mapOf("country_code" to code, "country_name" to code, "country_flag_url" to "", "order" to i) }))
        // one idea or digest in full
        path.startsWith("/v2/premium-analitycs/ideas/") -> ideas.firstOrNull { it.id == path.substringAfterLast('/') }
            ?.let { BackendStandIn.json(200, mapOf("data" to ideaJson(it))) } ?: BackendStandIn.error(404, "no such idea")
        path.startsWith("/v2/premium-analitycs/digests/") -> digests.firstOrNull { it.id == path.substringAfterLast('/') }
            ?.let { BackendStandIn.json(200, mapOf("data" to digestJson(it))) } ?: BackendStandIn.error(404, "no such digest")
        // ideas newest first, by tag (the idea's symbol) and a text in the title
        path == "/v1/premium-analitycs/ideas" -> {
            val tag = request.url.queryParameter("filter[tag]")
            val post = request.url.queryParameter("filter[post]")
            paged(request, ideas.filter { (tag == null || it.symbol == tag) && (post == null || it.title.contains(post, true)) }
                .sortedByDescending { it.timestamp }, ::ideaJson)
        }
        // the tags of the published ideas
        path == "/v1/premium-analitycs/tags" -> BackendStandIn.json(200, mapOf("data" to mapOf("data" to
            ideas.map { it.symbol }.filter { it.isNotEmpty() }.distinct().mapIndexed { i, tag ->
                mapOf("id" to i + 1, "type" to "tag", "attributes" to mapOf("name" to tag)) })))
        path == "/v1/premium-analitycs/digests/preview" ->
            paged(request, digests.sortedByDescending { it.timestamp }) { postJson(it, "digest_preview") }
        // the events of the current day, soonest first
        path == "/v1/premium-analitycs/events/daily" -> BackendStandIn.json(200, mapOf("data" to
            events.filter { it.timestamp / DAY == now() / DAY }.sortedBy { it.timestamp }.map(::eventJson)))
        else -> previews(path)
    }

    /** One page (page[number], page[size]) of [all], with its paging meta under data. */
    private fun <T> paged(request: mockwebserver3.RecordedRequest, all: List<T>, json: (T) -> Any): MockResponse {
        val size = request.url.queryParameter("page[size]")?.toIntOrNull() ?: 10
        val page = request.url.queryParameter("page[number]")?.toIntOrNull() ?: 1
        val items = all.drop((page - 1) * size).take(size)
        return BackendStandIn.json(200, mapOf("data" to mapOf("meta" to mapOf("page" to mapOf("current_page" to page,
            "from" to (page - 1) * size + 1, "last_page" to maxOf(1, (all.size + size - 1) / size), "per_page" to size,
            "to" to (page - 1) * size + items.size, "total" to all.size)), "data" to items.map(json))))
    }

    private fun previews(path: String): MockResponse? = when (path) {
        // newest ideas and digests first, and the events of the coming day
        "/v1/premium-analitycs/previews" -> BackendStandIn.json(200, mapOf("data" to
            ideas.sortedByDescending { it.timestamp }.take(PREVIEW_COUNT).map { postJson(it, "idea_preview") } +
                digests.sortedByDescending { it.timestamp }.take(PREVIEW_COUNT).map { postJson(it, "digest_preview") } +
                events.filter { it.timestamp in now() until now() + DAY }.sortedBy { it.timestamp }.map(::eventJson)))
        // the next upcoming events
        "/v1/premium-analitycs/events/calendar/preview" -> BackendStandIn.json(200, mapOf("data" to
            events.filter { it.timestamp >= now() }.sortedBy { it.timestamp }.take(CALENDAR_PREVIEW_COUNT).map(::eventJson)))
        else -> null
    }

    private fun postJson(post: Post, type: String) = mapOf("id" to post.id, "type" to type,
        "attributes" to mapOf("title" to post.title, "image" to post.image, "timestamp" to post.timestamp))

    /** A page of the events in the asked day window, volatilities and countries, soonest first. */
    private fun calendar(request: mockwebserver3.RecordedRequest): MockResponse {
        val url = request.url
        val today = now() / DAY
        val weekStart = today - (today + 3) % 7 // epoch day 0 was a Thursday
        val days = when (url.queryParameter("date")) {
            "today" -> today..today
            "tomorrow" -> today + 1..today + 1
            "today_tomorrow" -> today..today + 1
            "yesterday" -> today - 1..today - 1
            "last_week" -> weekStart - 7 until weekStart
            "this_week" -> weekStart until weekStart + 7
            "next_week" -> weekStart + 7 until weekStart + 14
            else -> return BackendStandIn.error(422, "unknown date window")
        }
        val volatilities = url.queryParameter("volatility")?.split(',')
        val countries = url.queryParameter("country")?.takeIf { it != "all" }?.split(',')
        val found = events.filter { it.timestamp / DAY in days && (volatilities == null || it.volatility in volatilities) &&
            (countries == null || it.country in countries) }.sortedBy { it.timestamp }
        val size = url.queryParameter("page[size]")?.toIntOrNull() ?: 10
        val page = url.queryParameter("page[number]")?.toIntOrNull() ?: 1
        val lastPage = maxOf(1, (found.size + size - 1) / size)
        val items = found.drop((page - 1) * size).take(size)
        return BackendStandIn.json(200, mapOf(
            "meta" to mapOf("page" to mapOf("current_page" to page, "from" to (page - 1) * size + 1, "last_page" to lastPage,
                "per_page" to size, "to" to (page - 1) * size + items.size, "total" to found.size)),
            "data" to items.map { mapOf("id" to it.id, "type" to "event_calendar", "attributes" to mapOf("title" to it.title,
                "timestamp" to it.timestamp, "country_flag_url" to it.flagUrl, "currency" to it.currency, "volatility" to it.volatility)) }))
    }

    private fun ideaJson(idea: Post) = mapOf("id" to idea.id, "type" to "idea", "attributes" to mapOf(
        "title" to idea.title, "content" to idea.content, "image" to idea.image.orEmpty(), "custom_image" to idea.image.orEmpty(),
        "symbol_image" to null, "timestamp" to idea.timestamp, "symbol" to idea.symbol, "tag" to idea.symbol, "action" to idea.action,
        "action_value" to idea.entry, "tp" to idea.tp, "sl" to idea.sl,
        "action_value_label" to label(idea.entry), "tp_label" to label(idea.tp), "sl_label" to label(idea.sl)))

    private fun label(price: Double) = if (price == 0.0) "" else "%.4f".format(java.util.Locale.US, price)

    private fun digestJson(digest: Post) = mapOf("id" to digest.id, "type" to "digest", "attributes" to mapOf(
        "title" to digest.title, "content" to digest.content, "image" to digest.image, "timestamp" to digest.timestamp,
        // the events of the digest's day
        "events" to events.filter { it.timestamp / DAY == digest.timestamp / DAY }.map { eventJson(it, "event") }))

    private fun eventJson(event: Event, type: String = "event_preview") = mapOf("id" to event.id, "type" to type,
        "attributes" to mapOf("title" to event.title, "timestamp" to event.timestamp, "currency" to event.currency,
            "country_flag_url" to event.flagUrl))
}
