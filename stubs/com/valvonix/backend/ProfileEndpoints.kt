// Stands in for the broker's identify server (e-mail and phone orders with their codes, the customer
// agreement), the session list of the auth server, the MFA pipelines that guard TOTP set-up and
// phone verification, and the feature switches the broker turns on for the app.
// Part of BackendStandIn: e-mail, phone, agreement, deposit/withdrawal holds and pipelines live in memory
// per user, sessions are the server's own; every answer is computed from them and the request.
package com.valvonix.backend

import com.google.gson.JsonObject
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest

/**
 * Keeps an Identity and any MFA Pipelines per user in memory and answers identify, session and MFA
 * paths from them, letting TwoFactorEndpoints answer first and giving null for unknown paths. An
 * e-mail change holds the new address with a six-digit code and replaces the e-mail only when that
 * code comes back. A phone order's four-digit code can be re-sent after the 60-second cooldown and
 * is accepted for five minutes within three tries. Pipelines made by the begin and intent paths go
 * through send and verify steps, and a phone-verification one confirms the ordered phone on
 * success.
 */
object ProfileEndpoints {

    class Identity {
        var email: String? = null
        var emailOrder: String? = null
        var emailCode: String? = null
        var phone: String? = null
        var phoneOrder: String? = null
        var phoneOrderUid: String? = null
        var phoneCode: String? = null
        var phoneCodeSentAt = 0L
        var phoneAttempts = 0
        var agreementAccepted = false
        /** Whether the broker holds the user's deposits or withdrawals until an extra verification. */
        var holdDeposits = false
        var holdWithdrawals = false
        val paymentSystems = java.util.concurrent.CopyOnWriteArrayList<String>()
        /** The statuses of the identity documents the user sent (accepted, review, rejected ...), oldest first. */
        val documents = java.util.concurrent.CopyOnWriteArrayList<String>()
    }

    /** An MFA pipeline; one of phone verification ([confirmsPhone]) confirms the user's ordered phone when it succeeds. */
    class Pipeline(val id: String, val uid: String, val form: String, val confirmsPhone: Boolean = false) {
        var status = "wip"
        var code: String? = null
        var codeExpiresAt = 0L
        var cooldownUntil = 0L
        var remainingSendings = 3
        var remainingVerifications = 3
    }

    const val CODE_TTL_MS = 5 * 60_000L
    const val COOLDOWN_MS = 60_000L
    private const val PHONE_ATTEMPTS = 3

    private val random = SecureRandom()
    private val identities = ConcurrentHashMap<String, Identity>()
    private val pipelines = ConcurrentHashMap<String, Pipeline>()

    /** The features the broker switches on for the app (feature names), the same for every caller. */
    val features: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet<String>().apply {
        // the last three for the items of the More menu that the app ships (res/raw/default_menu.json)
        addAll(listOf("ECONOMIC_CALENDAR", "QUOTES_AVAILABLE", "DARK_LIGHT_THEME", "AI_ANALYTICS", "INVITE_FRIEND"))
    }

    /** The allowed features, asked with or without a session; the restricted-country sheet follows the caller's country. */
    fun features(): MockResponse = BackendStandIn.json(200, mapOf("data" to (features + listOfNotNull("RESTRICTED_COUNTRY_BOTTOM_SHEET"
        .takeIf { BackgroundEndpoints.country in BackgroundEndpoints.restrictedCountries })).sorted()))

    fun identityOf(user: BackendStandIn.User): Identity = identities.getOrPut(user.uid) { Identity().apply { email = user.email } }

    /** The code the confirmation mail of the user's pending e-mail carries. */
    fun lastEmailCode(user: BackendStandIn.User): String? = identityOf(user).emailCode

    /** The code last sent by SMS or call to the user's pending phone. */
    fun lastPhoneCode(user: BackendStandIn.User): String? = identityOf(user).phoneCode

    /** The code the MFA pipeline last sent. */
    fun lastPipelineCode(pipelineId: String): String? = pipelines[pipelineId]?.code

    /** The code the user's MFA pipelines sent last. */
    fun lastPipelineCode(user: BackendStandIn.User): String? =
        pipelines.values.filter { it.uid == user.uid && it.code != null }.maxByOrNull { it.codeExpiresAt }?.code

    /** Whether the user's MFA pipeline [pipelineId] succeeded. */
    fun succeeded(user: BackendStandIn.User, pipelineId: String): Boolean = pipelines[pipelineId]?.let { it.uid == user.uid && it.status == "succeeded" } == true

    /** Puts a phone number on the user's profile as an order waiting for its code. */
    fun orderPhone(user: BackendStandIn.User, number: String): String =
        UUID.randomUUID().toString().also { uid ->
            identityOf(user).apply { phoneOrder = number; phoneOrderUid = uid; phoneCode = null; phoneAttempts = 0 }
        }

    private fun newCode(digits: Int) = (1..digits).joinToString("") { random.nextInt(10).toString() }

    private fun utc(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    internal fun fail(code: Int, errorCode: String, detail: String, extra: Map<String, Any?> = emptyMap()) =
        BackendStandIn.json(code, mapOf("errors" to listOf(mapOf("code" to errorCode, "title" to detail, "detail" to detail))) + extra)

    private fun JsonObject.attributes() = getAsJsonObject("data")?.getAsJsonObject("attributes") ?: JsonObject()

    private fun JsonObject.str(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    /** The answer for a profile path, or null when the path is not one of these. */
    fun answer(user: BackendStandIn.User, request: RecordedRequest, path: String, body: JsonObject, token: String): MockResponse? {
        val base = "https://${request.url.host}:${request.url.port}/"
        // the TOTP second factor: status, secret, turning it on and off (TwoFactorEndpoints.kt)
        TwoFactorEndpoints.answer(user, path, body)?.let { return it }
        return when {
            path == "/identify/users/${user.uid}" -> profile(user)
            path == "/identify/payment_instruments" -> BackendStandIn.json(200, mapOf("data" to identityOf(user).paymentSystems.map {
                mapOf("type" to "verification_pses", "attributes" to mapOf("status" to it))
            }))
            path == "/users/${user.uid}/sessions" && request.method == "GET" -> sessions(user, token)
            path == "/users/${user.uid}/sessions/all_except_current" && request.method == "DELETE" -> endOthers(user, token)
            path == "/v1/identify/emails/update" -> updateEmail(user, body.attributes())
            path == "/v1/identify/email_orders/confirm" -> confirmEmail(user, body.attributes())
            path == "/v1/identify/phones/orders" -> newPhone(user, body.attributes())
            path == "/v1/identify/phone_confirmation_code_info" -> phoneInfo(user)
            path.startsWith("/v1/identify/phones/orders/") && path.endsWith("/send_confirmation_code") -> sendPhoneCode(user, path.split('/')[5])
            path.startsWith("/v1/identify/phones/orders/") && path.endsWith("/confirm") -> confirmPhone(user, path.split('/')[5], body.attributes())
            path == "/v1/identify/customer_agreements" -> {
                identityOf(user).agreementAccepted = true
                BackendStandIn.json(200, mapOf("data" to mapOf("type" to "customer_agreements", "attributes" to mapOf("accepted" to true))))
            }
            path == "/v1/mfa/totp/begin" -> {
                val pipeline = Pipeline(UUID.randomUUID().toString(), user.uid, "otp_sms_v1").also { pipelines[it.id] = it }
                BackendStandIn.json(200, mapOf("workflow_id" to pipeline.id, "strategy" to "mfa",
                    "mfa_url" to base + "v1/mfa/pipelines/${pipeline.id}", "credentials_url" to base + "v1/mfa/totp/credentials"))
            }
            path == "/v1/identify/phone_orders/verification_intent" -> {
                val pipeline = Pipeline(UUID.randomUUID().toString(), user.uid, "otp_sms_v1", confirmsPhone = true).also { pipelines[it.id] = it }
                BackendStandIn.json(200, mapOf("data" to mapOf("attributes" to mapOf("verification_url" to base + "v1/mfa/pipelines/${pipeline.id}"))))
            }
            // the identity-verification flow the broker sets for the user's verification type
            path.startsWith("/identify/") && path.endsWith("_verification_provider/settings") -> BackendStandIn.json(200, mapOf("data" to mapOf(
                "type" to "verification_provider_settings", "attributes" to mapOf("flow" to path.split('/')[2].removeSuffix("_verification_provider") + "-flow"))))
            path.startsWith("/v1/mfa/pipelines/") -> pipelineStep(user, request, path.removePrefix("/v1/mfa/pipelines/").split('/'), base)
            else -> null
        }
    }

    private fun profile(user: BackendStandIn.User): MockResponse {
        val identity = identityOf(user)
        return BackendStandIn.json(200, mapOf("data" to mapOf("id" to user.uid, "type" to "users", "attributes" to mapOf(
            "uid" to user.uid, "email" to (identity.email ?: user.email), "name" to user.email.substringBefore('@'),
            "email_identity" to mapOf("uid" to identity.email?.let { user.uid }, "email" to identity.email),
            "email_order" to mapOf("uid" to identity.emailOrder?.let { user.uid }, "email" to identity.emailOrder),
            "phone_identity" to mapOf("uid" to identity.phone?.let { user.uid }, "number" to identity.phone),
            "phone_order" to mapOf("uid" to identity.phoneOrderUid, "number" to identity.phoneOrder, "is_mobile" to true),
            "documents" to identity.documents.mapIndexed { i, status -> mapOf("uid" to "${user.uid}-$i", "status" to status, "comment" to null) }, "customer_agreement_required" to !identity.agreementAccepted))))
    }

    private fun sessions(user: BackendStandIn.User, token: String) = BackendStandIn.json(200, mapOf("data" to
        BackendStandIn.sessionsOf(user.uid).map { (sessionToken, session) ->
            val signedIn = (session.expiresAt - BackendStandIn.accessTtl) * 1000
            mapOf("id" to session.id, "type" to "sessions", "attributes" to mapOf(
                "is_current_session" to (sessionToken == token), "device_type" to "android", "is_active" to true,
                "user_agent" to "okhttp", "signed_in" to utc(signedIn), "last_activity" to utc(signedIn)))
        }))

    private fun endOthers(user: BackendStandIn.User, token: String): MockResponse {
        val ended = BackendStandIn.sessionsOf(user.uid).filter { it.key != token }
        ended.forEach { BackendStandIn.endSession(it.key) }
        return BackendStandIn.json(200, mapOf("data" to ended.map { mapOf("id" to it.value.id, "type" to "sessions", "attributes" to emptyMap<String, Any>()) }))
    }

    private fun updateEmail(user: BackendStandIn.User, attributes: JsonObject): MockResponse {
        val email = attributes.str("email").orEmpty()
        if (attributes.str("user_uid") != user.uid) return fail(403, "Forbidden", "Not your profile")
        if (!email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[a-z]{2,}"))) return fail(422, "EmailInvalid", "Enter a valid email")
        identityOf(user).apply { emailOrder = email; emailCode = newCode(6) }
        return BackendStandIn.json(200, emptyMap<String, Any>())
    }

    private fun confirmEmail(user: BackendStandIn.User, attributes: JsonObject): MockResponse {
        val identity = identityOf(user)
        val order = identity.emailOrder ?: return fail(422, "OrderNotExist", "There is no e-mail waiting for confirmation")
        if (attributes.str("code") != identity.emailCode) return fail(422, "InvalidCode", "Wrong code")
        identity.apply { email = order; emailOrder = null; emailCode = null }
        return BackendStandIn.json(200, emptyMap<String, Any>())
    }

    private fun newPhone(user: BackendStandIn.User, attributes: JsonObject): MockResponse {
        val number = attributes.str("phone") ?: attributes.str("number") ?: attributes.str("phone_number")
        if (number.isNullOrBlank() || !number.trimStart('+').all { it.isDigit() }) return fail(422, "PhoneInvalid", "Enter a valid phone number")
        val uid = orderPhone(user, number)
        return BackendStandIn.json(200, mapOf("data" to mapOf("id" to uid, "type" to "phone_orders", "attributes" to mapOf("number" to number)),
            "meta" to phoneMeta()))
    }

    private fun phoneMeta() = mapOf("code_send_cooldown" to (COOLDOWN_MS / 1000).toInt(), "code_verification_attempts" to PHONE_ATTEMPTS)

    private fun phoneAttributes(identity: Identity, now: Long = System.currentTimeMillis()): Map<String, Any?> {
        val cooldown = ((identity.phoneCodeSentAt + COOLDOWN_MS - now) / 1000).coerceAtLeast(0).toInt()
        return mapOf("sent_at" to utc(identity.phoneCodeSentAt), "code_sent_at" to utc(identity.phoneCodeSentAt),
            "attempts" to identity.phoneAttempts, "cooldown_time_left" to cooldown, "remaining_code_send_cooldown" to cooldown,
            "expired" to (identity.phoneCode == null || now > identity.phoneCodeSentAt + CODE_TTL_MS),
            "otp_delivery_method" to identity.phoneCode?.let { "sms" }, "next_otp_delivery_method" to "sms",
            "remaining_otp_requests" to 3, "remaining_otp_requests_for_method" to 3,
            "remaining_code_verification_attempts" to PHONE_ATTEMPTS - identity.phoneAttempts)
    }

    private fun phoneInfo(user: BackendStandIn.User): MockResponse {
        val identity = identityOf(user)
        identity.phoneOrderUid ?: return fail(404, "OrderNotExist", "No phone is waiting for confirmation")
        return BackendStandIn.json(200, mapOf("data" to mapOf("id" to identity.phoneOrderUid, "type" to "phone_confirmation_code_info",
            "attributes" to phoneAttributes(identity)), "meta" to phoneMeta()))
    }

    private fun sendPhoneCode(user: BackendStandIn.User, orderUid: String): MockResponse {
        val identity = identityOf(user)
        if (orderUid != identity.phoneOrderUid) return fail(404, "OrderNotExist", "No such phone order")
        val now = System.currentTimeMillis()
        if (identity.phoneCode != null && now < identity.phoneCodeSentAt + COOLDOWN_MS) return fail(422, "Cooldown", "Wait before asking for a new code")
        identity.apply { phoneCode = newCode(4); phoneCodeSentAt = now; phoneAttempts = 0 }
        return BackendStandIn.json(200, mapOf("data" to mapOf("id" to orderUid, "type" to "phone_orders", "attributes" to phoneAttributes(identity, now)),
            "meta" to phoneMeta()))
    }

    private fun confirmPhone(user: BackendStandIn.User, orderUid: String, attributes: JsonObject): MockResponse {
        val identity = identityOf(user)
        if (orderUid != identity.phoneOrderUid) return fail(404, "OrderNotExist", "No such phone order")
        val code = identity.phoneCode
        if (code == null || System.currentTimeMillis() > identity.phoneCodeSentAt + CODE_TTL_MS || identity.phoneAttempts >= PHONE_ATTEMPTS)
            return fail(422, "CodeExpired", "The code has expired, ask for a new one")
        if (attributes.str("code") != code) {
            identity.phoneAttempts++
            return fail(422, "CodeMismatch", "Wrong code")
        }
        identity.confirmOrderedPhone()
        return BackendStandIn.json(200, emptyMap<String, Any>())
    }

    private fun Identity.confirmOrderedPhone() {
        phone = phoneOrder ?: return
        phoneOrder = null; phoneOrderUid = null; phoneCode = null
    }

    private fun pipelineJson(pipeline: Pipeline, base: String, now: Long = System.currentTimeMillis()): Map<String, Any?> {
        val sent = pipeline.code != null
        val workflowStatus = when {
            pipeline.status == "succeeded" -> "succeeded"
            pipeline.remainingVerifications == 0 || (pipeline.remainingSendings == 0 && now > pipeline.codeExpiresAt) -> "depleted"
            else -> "active"
        }
        val url = base + "v1/mfa/pipelines/${pipeline.id}"
        return mapOf("pipeline" to mapOf("id" to pipeline.id, "status" to pipeline.status, "fallbacks" to emptyList<Any>(),
            "workflow" to mapOf("status" to workflowStatus, "form" to pipeline.form, "send_url" to "$url/send", "verify_url" to "$url/verify",
                "options" to mapOf("code_expires_at" to if (sent) utc(pipeline.codeExpiresAt) else null,
                    "remaining_verifications" to pipeline.remainingVerifications, "remaining_sendings" to pipeline.remainingSendings,
                    "sending_cooldown_remaining" to ((pipeline.cooldownUntil - now) / 1000).coerceAtLeast(0),
                    "sending_cooldown_until" to if (sent) utc(pipeline.cooldownUntil) else null,
                    "validation" to mapOf("length" to 4)))))
    }

    private fun pipelineStep(user: BackendStandIn.User, request: RecordedRequest, parts: List<String>, base: String): MockResponse {
        val pipeline = pipelines[parts[0]]?.takeIf { it.uid == user.uid } ?: return fail(404, "NotFound", "No such verification")
        val now = System.currentTimeMillis()
        return when (parts.getOrNull(1)) {
            null -> BackendStandIn.json(200, pipelineJson(pipeline, base))
            "send" -> when {
                now < pipeline.cooldownUntil -> fail(422, "Cooldown", "Wait before asking for a new code", pipelineJson(pipeline, base))
                pipeline.remainingSendings == 0 -> fail(422, "Depleted", "No more codes can be sent", pipelineJson(pipeline, base))
                else -> {
                    pipeline.apply { code = newCode(4); codeExpiresAt = now + CODE_TTL_MS; cooldownUntil = now + COOLDOWN_MS; remainingSendings-- }
                    BackendStandIn.json(200, pipelineJson(pipeline, base))
                }
            }
            "verify" -> when {
                pipeline.code == null || now > pipeline.codeExpiresAt || pipeline.remainingVerifications == 0 ->
                    fail(422, "CodeExpired", "The code has expired", pipelineJson(pipeline, base))
                request.url.queryParameter("code") != pipeline.code -> {
                    pipeline.remainingVerifications--
                    fail(422, "InvalidCode", "Wrong code", pipelineJson(pipeline, base))
                }
                else -> {
                    pipeline.status = "succeeded"
                    if (pipeline.confirmsPhone) identityOf(user).confirmOrderedPhone()
                    BackendStandIn.json(200, pipelineJson(pipeline, base))
                }
            }
            else -> null
        } ?: fail(404, "NotFound", "No such step")
    }
}
