// Stands in for the broker's push-subscription service, its client-IP lookup, the user-data service's
// country switch, the office's account groups and payment events, which cannot be had here. Subscriptions are kept in memory by device id;
// every client is on this machine, so its country is the one the server is told this machine is in.
package com.valvonix.backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest

object BackgroundEndpoints {

    /** FCM token subscribed for each device id. */
    val subscriptions = ConcurrentHashMap<String, String>()

    /** How many subscription calls the service refuses (503) before it answers again, as when it is down. */
    val outages = AtomicInteger(0)

    /** ISO code of the country this machine's address is in. */
    @Volatile
    var country = "CY"

    /** Countries whose visitors the user-data service switches the restriction sheet on for. */
    val restrictedCountries = setOf("IR", "KP", "US")

    /** E-mails of users whose office access is locked (the profile's office_total_locked). */
    val lockedUsers = CopyOnWriteArraySet<String>()

    /** E-mails of users who have made a payment (the profile's office_has_payments). */
    val payers = CopyOnWriteArraySet<String>()

    /** Account groups the office offers (platform, type, currency); each is built with the leverages below. */
    val accountGroups = CopyOnWriteArrayList(listOf(Triple("mt5", "standard", "USD"), Triple("mt5", "ecn", "USD")))

    /** Highest leverage the office grants; the higher ones are listed as unavailable. */
    @Volatile
    var maxLeverage = 500

    /** A payment of [amount] reaches [login]: the balance grows and both realtime sockets are told. */
    fun completePayment(user: BackendStandIn.User, login: String, amount: Double) {
        payers += user.email
        BackendStandIn.setBalance(login, user.accounts.first { it.login == login }.balance + amount)
        BackendStandIn.push("/ws/v2/users/data", """{"data":[{"id":"${java.util.UUID.randomUUID()}","type":"payment_completed","attributes":{}}]}""")
    }

    /** The answer for a background path, or null when the path is another part's. */
    fun answer(request: RecordedRequest, path: String, body: JsonObject): MockResponse? = when {
        path == "/client_ip" -> BackendStandIn.json(200, mapOf("client_ip" to "127.0.0.1", "iso_code" to country,
            "client_country" to java.util.Locale("", country).getDisplayCountry(java.util.Locale.ENGLISH)))
        path == "/usedator/features" ->
            BackendStandIn.json(200, mapOf("data" to listOfNotNull("RESTRICTED_COUNTRY_BOTTOM_SHEET".takeIf { country in restrictedCountries })))
        path == "/office/account_groups" -> if (BackendStandIn.userOf(request) == null) BackendStandIn.error(401, "unauthorized")
            else BackendStandIn.json(200, mapOf("data" to accountGroups.map { (platform, type, currency) ->
                mapOf("id" to "$platform-$type-$currency", "type" to "account-groups", "attributes" to mapOf("name" to "$platform-$type-$currency",
                    "platform" to platform, "currency" to currency, "type" to type, "execution_type" to "market",
                    "leverages" to listOf(100, 500, 1000).map { mapOf("leverage" to it, "available" to (it <= maxLeverage)) },
                    "options" to mapOf("netting" to false), "human_platform" to platform.uppercase(),
                    "human_type" to type.replaceFirstChar { it.uppercase() }, "human_execution_type" to "Market",
                    "human_position_accounting" to "Hedging"))
            }))
        path == "/notifications/subscriptions" && request.method == "PUT" -> {
            val attributes = body.getAsJsonObject("data")?.getAsJsonObject("attributes")
            when {
                BackendStandIn.userOf(request) == null -> BackendStandIn.error(401, "unauthorized")
                outages.getAndUpdate { if (it > 0) it - 1 else 0 } > 0 -> BackendStandIn.error(503, "unavailable")
                attributes?.get("device_id") == null || attributes.get("device_token") == null -> BackendStandIn.error(422, "device_id and device_token are required")
                else -> {
                    subscriptions[attributes.get("device_id").asString] = attributes.get("device_token").asString
                    BackendStandIn.json(200, mapOf("data" to mapOf("id" to attributes.get("device_id").asString, "type" to "subscriptions")))
                }
            }
        }
        // keyed by device id alone: the session may already be gone when the device unsubscribes
        path.startsWith("/notifications/subscriptions/") && request.method == "DELETE" ->
            if (subscriptions.remove(path.removePrefix("/notifications/subscriptions/")) != null) MockResponse.Builder().code(204).build()
            else BackendStandIn.error(404, "no such subscription")
        else -> null
    }
}
