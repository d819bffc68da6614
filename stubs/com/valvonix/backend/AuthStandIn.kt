// Stands in for the broker's auth server (sign-in with reCAPTCHA scoring, the second factor by
// TOTP or SMS, demo (also the quick one from an e-mail alone) and real sign-up and its completion, password reset and change, Google sign-in), which cannot be
// had here. Part of BackendStandIn: it answers from that server's users and sessions and keeps its
// own state (second factors, SMS codes, reset tokens) in memory.
package com.valvonix.backend

import com.google.gson.JsonObject
import java.nio.ByteBuffer
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest

object AuthStandIn {

    /** What the auth server knows of a user beyond the password. */
    class Profile(var phone: String = "", var firstName: String = "", var lastName: String = "") {
        var totpSecret: ByteArray? = null
        var partnerCode: String? = null
        var isDemo = true
    }

    private val profiles = ConcurrentHashMap<String, Profile>()
    private val pending = ConcurrentHashMap<String, String>()
    private val smsCodes = ConcurrentHashMap<String, String>()
    private val resetTokens = ConcurrentHashMap<String, String>()

    private val secret = UUID.randomUUID().toString().toByteArray()

    fun profileOf(email: String): Profile = profiles.getOrPut(email) { Profile() }

    /** Turns on the TOTP second factor for a user; the authenticator app shares this secret. */
    fun enableTotp(email: String) {
        profileOf(email).totpSecret = UUID.randomUUID().toString().toByteArray()
    }

    /** The code the user's authenticator app shows now. */
    fun totpNow(email: String): String = totpNow(profileOf(email).totpSecret!!)

    /** The last SMS code sent to the user's phone. */
    fun lastSmsCode(email: String): String? = pending.entries.firstOrNull { it.value == email }?.let { smsCodes[it.key] }

    /** The token of the last reset mail sent to the address. */
    fun resetTokenOf(email: String): String? = resetTokens.entries.lastOrNull { it.value == email }?.key

    /** Whether [code] is what an authenticator app sharing [secret] shows now or showed one step ago. */
    fun totpMatches(secret: ByteArray, code: String): Boolean {
        val step = System.currentTimeMillis() / 30_000
        return (step - 1..step).any { totp(secret, it) == code }
    }

    /** The code an authenticator app sharing [secret] shows now. */
    fun totpNow(secret: ByteArray): String = totp(secret, System.currentTimeMillis() / 30_000)

    private fun totp(secret: ByteArray, step: Long): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(secret, "HmacSHA1")) }
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array())
        val offset = hash.last().toInt() and 0x0f
        val binary = ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
        return (binary % 1_000_000).toString().padStart(6, '0')
    }

    /** A short-lived token that only lets the holder finish the second factor. */
    private fun jwt(uid: String): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val header = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val payload = encoder.encodeToString("""{"sub":"$uid","scope":"2fa","exp":${System.currentTimeMillis() / 1000 + 300}}""".toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
        return "$header.$payload.${encoder.encodeToString(mac.doFinal("$header.$payload".toByteArray()))}"
    }

    private fun oauthError(code: Int, error: String, type: String, description: String) =
        BackendStandIn.json(code, mapOf("error" to error, "type" to type, "error_description" to description, "errors" to ""))

    private fun apiError(code: Int, errorCode: String, detail: String, pointer: String? = null) =
        BackendStandIn.json(code, mapOf("errors" to listOf(mapOf("status" to code, "code" to errorCode, "detail" to detail,
            "source" to pointer?.let { mapOf("pointer" to it) }))))

    private fun JsonObject.str(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asString

    private fun JsonObject.attributes() = getAsJsonObject("data")?.getAsJsonObject("attributes") ?: JsonObject()

    /** Answers the auth endpoints; null for every other path. */
    fun answer(request: RecordedRequest, path: String, body: JsonObject): MockResponse? = when (path) {
        "/v1/auth/token" -> signIn(request, body)
        "/token" -> secondFactor(request, body)
        "/otp" -> sendOtp(request)
        "/v1/auth/sign_up/demo", "/v1/auth/sign_up/real" -> signUp(body.attributes(), path.endsWith("demo"))
        "/v1/auth/sign_up/demo/quick" -> quickSignUp(body.attributes())
        "/v1/auth/sign_up/complete" -> completeSignUp(request, body.attributes())
        "/v1/auth/me/profile" -> authProfile(request)
        "/v1/auth/oidc/google/authorize" -> google(body.attributes())
        "/v3/auth/password/send_reset_instructions" -> sendResetInstructions(body.attributes())
        "/v2/auth/password/reset" -> resetPassword(body.attributes())
        "/v2/auth/password" -> changePassword(request, body.attributes())
        else -> null
    }

    private fun signIn(request: RecordedRequest, body: JsonObject): MockResponse {
        // a token the reCAPTCHA client made has the form <site key>.<action>.<id>; anything else scores low
        val token = request.headers["rc-token"]
        if (token != null && token.split('.').let { it.size != 3 || it.any(String::isBlank) }) {
            return oauthError(400, "invalid_request", "RecaptchaLowScore", "Your request looks automated. Please contact support.")
        }
        val email = body.str("username").orEmpty()
        val user = BackendStandIn.users[email]?.takeIf { it.password.isNotEmpty() && it.password == body.str("password") }
            ?: return oauthError(400, "invalid_request", "", "Invalid email or password")
        if (profileOf(email).totpSecret != null) {
            val preToken = jwt(user.uid)
            pending[preToken] = email
            return BackendStandIn.json(200, mapOf("access_token" to preToken, "refresh_token" to null, "two_factor" to "totp", "webview_tokens" to null))
        }
        return BackendStandIn.json(200, BackendStandIn.issue(user))
    }

    private fun secondFactor(request: RecordedRequest, body: JsonObject): MockResponse {
        val preToken = request.headers["Authorization"]?.removePrefix("Bearer ")?.trim()
        val email = pending[preToken] ?: return oauthError(401, "unauthorized", "", "Unauthorized")
        val code = body.str("code").orEmpty()
        val right = when (body.str("grant_type")) {
            "2fa_totp" -> profileOf(email).totpSecret?.let { totpMatches(it, code) } == true
            "2fa_otp" -> smsCodes[preToken] == code
            else -> false
        }
        if (!right) return oauthError(400, "invalid_grant", "wrong_code", "The code is wrong")
        pending.remove(preToken)
        smsCodes.remove(preToken)
        // the session opened through the second factor says the user's factor is TOTP
        return BackendStandIn.json(200, BackendStandIn.issue(BackendStandIn.users.getValue(email)) + ("two_factor" to "totp"))
    }

    private fun sendOtp(request: RecordedRequest): MockResponse {
        val preToken = request.headers["Authorization"]?.removePrefix("Bearer ")?.trim()
        val email = pending[preToken] ?: return oauthError(401, "unauthorized", "", "Unauthorized")
        val phone = profileOf(email).phone
        if (phone.length < 4) return oauthError(400, "invalid_request", "", "No phone number to send the code to")
        // No SMS goes out. The four-digit code (1000 to 9999) is only stored under the pre-token,
        // where secondFactor compares it and lastSmsCode reads it back.
        smsCodes[preToken!!] = (1_000 + Math.floorMod(UUID.randomUUID().hashCode(), 9_000)).toString()
        return BackendStandIn.json(200, mapOf("phone_info" to mapOf("length" to phone.length,
            "country_code" to phone.take(phone.length - 10).ifEmpty { "1" }, "last_digits" to phone.takeLast(2))))
    }

    private fun signUp(attributes: JsonObject, isDemo: Boolean): MockResponse {
        val person = attributes.getAsJsonObject("user") ?: JsonObject()
        val email = person.str("email").orEmpty()
        emailProblem(email)?.let { return it }
        val phone = person.str("phone").orEmpty()
        if (profiles.values.any { it.phone == phone && phone.isNotEmpty() }) return apiError(422, "PhoneOccupied", "This phone number is already registered")
        val user = BackendStandIn.addUser(email, "")
        profileOf(email).apply {
            this.phone = phone
            firstName = person.str("first_name").orEmpty()
            lastName = person.str("last_name").orEmpty()
            partnerCode = attributes.str("promo_code")?.ifBlank { null }
            this.isDemo = isDemo
        }
        val tokens = BackendStandIn.issue(user)
        val login = user.accounts.last().login
        return BackendStandIn.json(201, mapOf("data" to mapOf("id" to user.uid, "type" to "users", "attributes" to mapOf(
            "user" to mapOf("id" to user.accounts.size, "uuid" to user.uid),
            "tokens" to mapOf("access_token" to tokens["access_token"], "refresh_token" to tokens["refresh_token"]),
            "uri" to if (isDemo) "${BackendStandIn.baseUrl}terminal/demo/$login" else null,
            "login" to login.toLong()))))
    }

    private fun emailProblem(email: String): MockResponse? = when {
        !email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[a-z]{2,}")) -> apiError(422, "EmailInvalid", "Enter a valid email", "/data/attributes/user/email")
        BackendStandIn.users.containsKey(email) -> apiError(422, "EmailOccupied", "This email is already registered")
        else -> null
    }

    // the demo sign-up from an e-mail alone: a demo user with no name or phone yet (sign_up/complete gives them later)
    private fun quickSignUp(attributes: JsonObject): MockResponse {
        val email = attributes.getAsJsonObject("user")?.str("email").orEmpty()
        emailProblem(email)?.let { return it }
        val user = BackendStandIn.addUser(email, "")
        profileOf(email).apply {
            partnerCode = attributes.str("promo_code")?.ifBlank { null }
            isDemo = true
        }
        val tokens = BackendStandIn.issue(user)
        return BackendStandIn.json(201, mapOf("data" to mapOf("id" to user.uid, "type" to "users", "attributes" to mapOf(
            "tokens" to mapOf("access_token" to tokens["access_token"], "refresh_token" to tokens["refresh_token"]),
            "user" to mapOf("user_name" to email, "uuid" to user.uid),
            "demo_account_uri" to "${BackendStandIn.baseUrl}terminal/demo/${user.accounts.last().login}"))))
    }

    // a signed-in demo user gives name and phone and becomes a real client; the session is the one of the refresh token sent
    private fun completeSignUp(request: RecordedRequest, attributes: JsonObject): MockResponse {
        val refresh = attributes.getAsJsonObject("tokens")?.str("refresh_token")
        val user = BackendStandIn.userOf(request) ?: BackendStandIn.users.values.firstOrNull { user ->
            BackendStandIn.sessionsOf(user.uid).values.any { it.refreshToken == refresh }
        } ?: return apiError(401, "Unauthorized", "unauthorized")
        val person = attributes.getAsJsonObject("profile") ?: JsonObject()
        val firstName = person.str("first_name").orEmpty()
        val lastName = person.str("last_name").orEmpty()
        if (firstName.isBlank() || lastName.isBlank()) return apiError(422, "NameInvalid", "Enter your first and last name")
        val phone = person.str("phone_number").orEmpty()
        if (profiles.entries.any { it.key != user.email && it.value.phone == phone && phone.isNotEmpty() }) return apiError(422, "PhoneOccupied", "This phone number is already registered")
        profileOf(user.email).apply {
            this.phone = phone
            this.firstName = firstName
            this.lastName = lastName
            isDemo = false
        }
        val tokens = BackendStandIn.issue(user)
        return BackendStandIn.json(200, mapOf("data" to mapOf("attributes" to mapOf(
            "tokens" to mapOf("access_token" to tokens["access_token"], "refresh_token" to tokens["refresh_token"]),
            "user" to mapOf("user_name" to user.email.substringBefore('@'), "uid" to user.uid)))))
    }

    // the stand-in confirms no e-mail, so confirmed_email stays null
    private fun authProfile(request: RecordedRequest): MockResponse {
        val user = BackendStandIn.userOf(request) ?: return apiError(401, "Unauthorized", "unauthorized")
        val stored = profileOf(user.email)
        return BackendStandIn.json(200, mapOf("data" to mapOf("type" to "profile", "attributes" to mapOf(
            "first_name" to stored.firstName.ifEmpty { null }, "last_name" to stored.lastName.ifEmpty { null }, "confirmed_email" to null))))
    }

    private fun google(attributes: JsonObject): MockResponse {
        val payload = attributes.str("id_token")?.split('.')?.getOrNull(1)
            ?.let { runCatching { String(Base64.getUrlDecoder().decode(it)) }.getOrNull() }
        val email = payload?.let { Regex("\"email\"\\s*:\\s*\"([^\"]+)\"").find(it)?.groupValues?.get(1) }
            ?: return apiError(401, "GoogleTokenInvalid", "Google sign-in failed: the token is not valid")
        val user = BackendStandIn.users[email] ?: BackendStandIn.addUser(email, "")
        val tokens = BackendStandIn.issue(user)
        return BackendStandIn.json(200, mapOf("data" to mapOf("attributes" to mapOf("registration" to null,
            "tokens" to mapOf("access_token" to tokens["access_token"], "refresh_token" to tokens["refresh_token"]),
            "user" to mapOf("user_name" to email.substringBefore('@'), "uid" to user.uid)))))
    }

    private fun sendResetInstructions(attributes: JsonObject): MockResponse {
        val email = attributes.str("email").orEmpty()
        if (BackendStandIn.users.containsKey(email)) resetTokens[UUID.randomUUID().toString()] = email
        // the answer is the same whether the address is known or not
        return BackendStandIn.json(200, emptyMap<String, Any>())
    }

    private fun passwordProblem(password: String, confirmation: String, old: String): MockResponse? = when {
        password != confirmation -> apiError(422, "PasswordConfirmation", "Passwords do not match", "/data/attributes/password_confirmation")
        password.any { it.isWhitespace() } -> apiError(422, "PasswordContainsWhitespaces", "The password must not contain spaces")
        password.length < 8 || password.none { it.isDigit() } || password.none { it.isLetter() } ->
            apiError(422, "WeakPassword", "The password is too weak")
        password == old -> apiError(422, "SamePassword", "The new password is the same as the old one")
        else -> null
    }

    private fun resetPassword(attributes: JsonObject): MockResponse {
        val email = resetTokens[attributes.str("reset_password_token")]
            ?: return apiError(422, "InvalidToken", "The link is out of date. Ask for a new one")
        val user = BackendStandIn.users.getValue(email)
        val password = attributes.str("password").orEmpty()
        passwordProblem(password, attributes.str("password_confirmation").orEmpty(), user.password)?.let { return it }
        resetTokens.values.removeIf { it == email }
        user.password = password
        return BackendStandIn.json(200, emptyMap<String, Any>())
    }

    private fun changePassword(request: RecordedRequest, attributes: JsonObject): MockResponse {
        val user = BackendStandIn.userOf(request) ?: return apiError(401, "Unauthorized", "unauthorized")
        if (attributes.str("current_password") != user.password) return apiError(422, "IncorrectCurrentPassword", "The current password is wrong")
        val password = attributes.str("password").orEmpty()
        passwordProblem(password, attributes.str("password_confirmation").orEmpty(), user.password)?.let { return it }
        user.password = password
        return BackendStandIn.json(200, emptyMap<String, Any>())
    }
}
