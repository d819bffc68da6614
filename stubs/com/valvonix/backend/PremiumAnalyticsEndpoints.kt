// Stands in for the broker's premium analytics service (trading ideas, digests, economic calendar
// events), which cannot be had here. Posts are kept in memory; each answer is computed from them,
// the request and the current time.
package com.valvonix.backend

import java.util.concurrent.CopyOnWriteArrayList
import mockwebserver3.MockResponse

object PremiumAnalyticsEndpoints {

    /** A published idea or digest; timestamp in epoch seconds. */
    class Post(val id: String, val title: String, val image: String?, val timestamp: Long)

    class Event(val id: String, val title: String, val timestamp: Long, val currency: String?, val flagUrl: String?)

    val ideas = CopyOnWriteArrayList<Post>()
    val digests = CopyOnWriteArrayList<Post>()
    val events = CopyOnWriteArrayList<Event>()

    private const val PREVIEW_COUNT = 5
    private const val CALENDAR_PREVIEW_COUNT = 3
    private const val DAY = 24 * 60 * 60L

    fun publishIdea(title: String, image: String = "", timestamp: Long = now()) =
        Post((ideas.size + 1).toString(), title, image, timestamp).also { ideas += it }

    fun publishDigest(title: String, image: String? = null, timestamp: Long = now()) =
        Post((digests.size + 1).toString(), title, image, timestamp).also { digests += it }

    fun addEvent(title: String, timestamp: Long, currency: String? = null, flagUrl: String? = null) =
        Event((events.size + 1).toString(), title, timestamp, currency, flagUrl).also { events += it }

    private fun now() = System.currentTimeMillis() / 1000

    /** The answer for a premium analytics path, or null when the path is another part's. */
    fun answer(path: String): MockResponse? = when (path) {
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

    private fun eventJson(event: Event) = mapOf("id" to event.id, "type" to "event_preview",
        "attributes" to mapOf("title" to event.title, "timestamp" to event.timestamp, "currency" to event.currency,
            "country_flag_url" to event.flagUrl))
}
