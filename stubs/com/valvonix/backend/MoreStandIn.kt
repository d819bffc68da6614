// Stands in for the broker's More-tab endpoints (custom menu, user locale, partner code requests, app feedback,
// the config's lowest served app build and voting option),
// which cannot be had here. The answers are computed from the request and the state kept below.
package com.valvonix.backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest

object MoreStandIn {

    /** A custom menu item as the menu service keeps it. */
    class MenuItem(val key: String, val title: String, val subtitle: String = "", val urlAndroid: String = "",
                   val isNew: Boolean = false, val children: List<MenuItem> = emptyList())

    class PartnerRequest(val id: Int, val code: String, var status: String, val timestamp: Long, var comment: String? = null)

    /** Menus by id; a menu no one set is unknown to the service. */
    val menus = ConcurrentHashMap<String, List<MenuItem>>()

    /** Codes of the partners a client may apply to. */
    val partnerCodes: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The office locale each user chose, by uid. */
    val locales = ConcurrentHashMap<String, String>()
    private val supportedLocales = setOf("en", "fa", "ru", "uz", "hi", "ms", "es", "pt", "ar", "vi", "id", "th", "zh", "tr", "fr", "kk", "ky", "uk", "az")

    private val requests = ConcurrentHashMap<String, CopyOnWriteArrayList<PartnerRequest>>()

    /** The lowest app build the config host still serves (its android_useful_version); none by default. */
    @Volatile var minimumUsefulVersion: Int? = null

    /** Whether the config host lets the app ask for a rating (its voting option); off by default. */
    @Volatile var voting = false

    /** Feedback sent from the rate-us sheet, in arrival order. */
    val feedback = CopyOnWriteArrayList<JsonObject>()

    /** The feedback service: a message is required; the rest is kept as sent. */
    fun feedback(body: JsonObject): MockResponse =
        if (body.get("message")?.takeIf { it.isJsonPrimitive }?.asString.isNullOrBlank()) BackendStandIn.json(422, mapOf("errors" to "message is required"))
        else {
            feedback += body
            MockResponse.Builder().code(204).build()
        }

    fun requestsOf(user: BackendStandIn.User): MutableList<PartnerRequest> = requests.getOrPut(user.uid) { CopyOnWriteArrayList() }

    /** The menu service's answer (asked with or without a session: the app asks before sign-in), or null for another path. */
    fun menu(path: String): MockResponse? =
        if (path.startsWith("/v1/usedator/custom-menu/") && path.endsWith("/items")) {
            val menuId = path.removePrefix("/v1/usedator/custom-menu/").removeSuffix("/items")
            menus[menuId]?.let { BackendStandIn.json(200, mapOf("data" to it.map(::menuJson))) }
                ?: BackendStandIn.error(404, "no menu $menuId")
        } else null

    /** The answer for a More-tab path, or null when the path is another part's. */
    fun answer(request: RecordedRequest, path: String, body: JsonObject, user: BackendStandIn.User): MockResponse? = when {
        path == "/user/update_locale" -> {
            val locale = request.url.queryParameter("locale").orEmpty()
            if (locale !in supportedLocales) BackendStandIn.json(422, mapOf("errors" to "locale $locale is not supported"))
            else {
                locales[user.uid] = locale
                BackendStandIn.json(200, mapOf("data" to mapOf("locale" to locale)))
            }
        }
        path == "/partners/change_requests" -> BackendStandIn.json(200, mapOf("data" to requestsOf(user).map { partnerJson(it) }))
        path == "/partners/create_change_request" -> {
            val code = body.getAsJsonObject("data")?.getAsJsonObject("attributes")?.get("code")?.asString.orEmpty().trim()
            val own = requestsOf(user)
            when {
                code !in partnerCodes -> BackendStandIn.json(422, mapOf("errors" to "Partner code $code not found"))
                own.any { it.status == "initial" } -> BackendStandIn.json(422, mapOf("errors" to "A request is already in progress"))
                else -> {
                    val created = PartnerRequest(own.size + 1, code, "initial", System.currentTimeMillis() / 1000)
                    own += created
                    BackendStandIn.json(201, mapOf("data" to partnerJson(created)))
                }
            }
        }
        path == "/partners/cancel_request" -> {
            val open = requestsOf(user).firstOrNull { it.status == "initial" }
            if (open == null) BackendStandIn.json(422, mapOf("errors" to "No request to cancel"))
            else {
                open.status = "canceled"
                BackendStandIn.json(200, mapOf("data" to partnerJson(open)))
            }
        }
        else -> null
    }

    private fun menuJson(item: MenuItem): Map<String, Any> = mapOf("type" to "custom_menu_items", "key" to item.key,
        "attributes" to mapOf("title" to item.title, "subtitle" to item.subtitle, "url_ios" to "", "url_android" to item.urlAndroid,
            "is_new" to item.isNew, "icon_url" to ""),
        "children" to item.children.map(::menuJson))

    private fun partnerJson(request: PartnerRequest) = mapOf("type" to "change_requests", "id" to request.id.toString(),
        "attributes" to mapOf("id" to request.id, "status" to request.status, "code" to request.code,
            "timestamp" to request.timestamp, "comment" to request.comment),
        "links" to mapOf("self" to "partners/change_requests/${request.id}"))
}
