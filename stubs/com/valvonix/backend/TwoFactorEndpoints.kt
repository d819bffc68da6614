// Stands in for the broker's TOTP second-factor server (the 2FA status, the secret handed out once the
// MFA pipeline guarding it succeeded, turning TOTP on with a code from that secret and off with the
// password), which cannot be had here. Part of BackendStandIn: the secret last handed to each user lives
// in memory; a secret turned on becomes the auth server's (AuthStandIn), whose login then asks for its code.
package com.valvonix.backend

import com.google.gson.JsonObject
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import mockwebserver3.MockResponse

object TwoFactorEndpoints {

    class Secret(val workflowId: String, val bytes: ByteArray, val generatedAt: String) {
        /** The secret as authenticator apps take it (RFC 4648 base32). */
        val text = bytes.joinToString("") { (it.toInt() and 0xff).toString(2).padStart(8, '0') }.chunked(5)
            .joinToString("") { "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"[it.padEnd(5, '0').toInt(2)].toString() }
    }

    private val key = UUID.randomUUID().toString().toByteArray()
    private val random = SecureRandom()
    private val secrets = ConcurrentHashMap<String, Secret>()

    /** The code the user's authenticator app shows now for the secret last handed to the user. */
    fun authenticatorCode(user: BackendStandIn.User): String? = secrets[user.uid]?.let { AuthStandIn.totpNow(it.bytes) }

    private fun JsonObject.str(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun signature(user: BackendStandIn.User, secret: Secret): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal("${user.uid}:${secret.workflowId}:${secret.text}:${secret.generatedAt}".toByteArray()))
    }

    /** The answer for a 2FA path, or null when the path is another part's. */
    fun answer(user: BackendStandIn.User, path: String, body: JsonObject): MockResponse? = when (path) {
        "/2fa/status" -> BackendStandIn.json(200, mapOf("data" to mapOf("type" to "2fa_status", "attributes" to mapOf(
            "totp" to mapOf("status" to if (AuthStandIn.profileOf(user.email).totpSecret != null) "enabled" else "available")))))
        // the credentials_url of v1/mfa/totp/begin: a new secret once that workflow's pipeline succeeded
        "/v1/mfa/totp/credentials" -> {
            val workflowId = body.str("workflow_id")
            if (workflowId == null || !ProfileEndpoints.succeeded(user, workflowId)) ProfileEndpoints.fail(403, "MfaRequired", "Confirm it is you first")
            else {
                val generatedAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(Date())
                val secret = Secret(workflowId, ByteArray(20).also(random::nextBytes), generatedAt).also { secrets[user.uid] = it }
                BackendStandIn.json(200, mapOf("secret" to secret.text, "signature" to signature(user, secret), "generated_at" to generatedAt,
                    "uri" to "otpauth://totp/ExampleBroker:${user.email}?secret=${secret.text}&issuer=ExampleBroker", "qr" to null))
            }
        }
        "/v1/mfa/totp/enable" -> {
            val secret = secrets[user.uid]?.takeIf { it.workflowId == body.str("workflow_id") && it.text == body.str("secret") &&
                it.generatedAt == body.str("generated_at") && signature(user, it) == body.str("signature") }
            when {
                secret == null -> ProfileEndpoints.fail(422, "InvalidSecret", "The key is out of date, ask for a new one")
                !AuthStandIn.totpMatches(secret.bytes, body.str("code").orEmpty()) -> ProfileEndpoints.fail(422, "InvalidCode", "The code is wrong")
                else -> {
                    secrets.remove(user.uid)
                    AuthStandIn.profileOf(user.email).totpSecret = secret.bytes
                    BackendStandIn.json(200, emptyMap<String, Any>())
                }
            }
        }
        "/totp/disable" -> if (body.str("password") != user.password) ProfileEndpoints.fail(422, "InvalidPassword", "The password is wrong") else {
            AuthStandIn.profileOf(user.email).totpSecret = null
            BackendStandIn.json(200, emptyMap<String, Any>())
        }
        else -> null
    }
}
