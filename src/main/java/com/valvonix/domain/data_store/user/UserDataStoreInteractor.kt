/*
 * Persists the signed-in user's session and a set of per-user flags and settings through one
 * repository, exposing each value as a synchronous getter, a suspend setter and often a Flow. The
 * session is stored as one Gson-serialized UserSession string. Reads turn a missing or unparseable
 * string into UserSession.empty. The user id is not stored but decoded on demand from the stored
 * access token, and the gold-status screen list keys its comma-separated membership on that
 * decoded id. Blocking setters wrap the suspend write in runBlocking for callers outside
 * coroutines.
 */
package com.valvonix.domain.data_store.user

import android.util.Base64
import com.valvonix.core.data.model.UserSession
import com.valvonix.domain.auth.repository.model.response.TokenRespNew
import com.valvonix.domain.http.domain.interactor.data.JsonPayloadResp
import com.valvonix.domain.user_session.data.UserSessionEntity
import com.valvonix.domain.user_session.interactor.UserSessionInteractor
import com.google.gson.Gson
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import timber.log.Timber

@Suppress("TooManyFunctions")
internal class UserDataStoreInteractor {

    private val dataStore = UserDataStoreRepository()
    /**
     * Used only by deleteAll; every other member reads and writes through dataStore.
     */
    private val userSessionInteractor = UserSessionInteractor()

    // Reads the "sub" claim from the JWT payload of the stored access token
    private fun getUserUidFromSession(): String? {
        val accessToken = getUserSession().accessToken
        // Guards the split below, so an empty token yields a null uid instead of reaching the
        // payload parsing.
        if (accessToken.isEmpty()) return null
        // Takes the middle dot-separated segment, e.g. "h.p.s" gives "p", and maps the base64url
        // characters '-' and '_' to the standard alphabet so Base64.DEFAULT accepts it.
        val payloadBytes = accessToken.split(".")[1]
            .replace("-", "+")
            .replace("_", "/")
            .toByteArray(Charsets.UTF_8)
        // Each decoded byte becomes "%xx" so URLDecoder can rebuild multi-byte UTF-8 text;
        // takeLast(2) handles negative bytes, e.g. -61 gives "ffffffc3" and keeps "c3", while 10
        // gives "a", padded to "00a", keeping "0a".
        val percentEncoded = Base64.decode(payloadBytes, Base64.DEFAULT)
            .joinToString("") { "%" + ("00" + Integer.toHexString(it.toInt())).takeLast(2) }
        return Gson()
            .fromJson(URLDecoder.decode(percentEncoded, StandardCharsets.UTF_8.toString()), JsonPayloadResp::class.java)
            .sub
    }

    @Suppress("LabeledExpression")
    private fun mapJsonToUserSession(json: String?): UserSession {
        return try {
            // This return leaves the whole function, not just the try expression.
            if (json == null) return UserSession.empty
            // Gson yields null for blank input, so the elvis also covers an empty stored string.
            Gson().fromJson(json, UserSession::class.java) ?: UserSession.empty
        } catch (e: Exception) {
            // Parse failures are logged and swallowed, so session readers never see an exception.
            Timber.e(e)
            return UserSession.empty
        }
    }

    private fun mapToJsonUserSession(entity: UserSessionEntity): UserSession {
        return UserSession(
            accessToken = entity.accessToken,
            refreshToken = entity.refreshToken,
            twoFactor = entity.twoFactor,
            webViewAccessToken = entity.webViewAccessToken,
            webViewRefreshToken = entity.webViewRefreshToken
        )
    }

    // region GETTERS - setters

    fun getUserSession(): UserSession {
        // Reads and re-parses the stored JSON on every call; nothing is cached.
        return mapJsonToUserSession(dataStore.userSession().get())
    }

    val userSession: UserSession
        @JvmName("userSession") get() = getUserSession()

    fun getUserSessionFlow(): Flow<UserSession> {
        // Each emitted string goes through the same mapping, so collectors receive
        // UserSession.empty rather than an error for bad data.
        return dataStore.userSession().getFlow().map(::mapJsonToUserSession)
    }

    fun setTokensBlocking(tokens: TokenRespNew) {
        // Missing refresh token and two-factor value are stored as empty strings, while absent
        // web-view tokens stay null.
        setUserSessionBlocking(
            UserSession(
                accessToken = tokens.accessToken,
                refreshToken = tokens.refreshToken ?: "",
                twoFactor = tokens.twoFactor ?: "",
                webViewAccessToken = tokens.webViewTokens?.accessToken,
                webViewRefreshToken = tokens.webViewTokens?.refreshToken
            )
        )
    }

    private fun setUserSessionBlocking(c: UserSession) {
        // Blocks the calling thread until the store write completes.
        runBlocking {
            dataStore.userSession().set(Gson().toJson(c))
        }
    }

    suspend fun setUserSession(userSession: UserSession) {
        val userSessionEntity = UserSessionEntity()
        userSessionEntity.accessToken = userSession.accessToken
        userSessionEntity.refreshToken = userSession.refreshToken
        userSessionEntity.webViewAccessToken = userSession.webViewAccessToken
        userSessionEntity.webViewRefreshToken = userSession.webViewRefreshToken
        userSessionEntity.twoFactor = userSession.twoFactor
        // The session is serialized exactly as passed in.
        dataStore.userSession().set(Gson().toJson(userSession))
    }

    fun clearUserSessionBlocking() {
        setUserSessionBlocking(UserSession.empty)
    }

    suspend fun clear() {
        dataStore.clean()
    }

    suspend fun changeUserSessionTwoFactor(twoFactor: String) {
        // Copies the current stored session and replaces only its twoFactor value.
        val userSession = getUserSession().apply {
            this.twoFactor = twoFactor
        }
        // The restrict-country flag is written before the updated session, on every call.
        setShowRestrictCountryBS(true)
        return setUserSession(userSession)
    }

    suspend fun setCurrentAccountId(accountId: String) {
        dataStore.currentAccountId().set(accountId)
    }

    suspend fun setTimeRegistrationUser(value: Long) {
        dataStore.timeRegistrationUser().set(value)
    }

    suspend fun setShowEducationIndicatorForMainQuotes(value: Boolean) {
        dataStore.isShowEducationIndicatorForMainQuotes().set(value)
    }

    suspend fun setShowHintFirstForSymbolSwipe(value: Boolean) {
        dataStore.isShowHintFirstForSymbolSwipe().set(value)
    }

    fun isShowHintFirstForSymbolSwipe(): Boolean {
        // Defaults to true, so the hint counts as pending until a false value is written.
        return dataStore.isShowHintFirstForSymbolSwipe().get() ?: true
    }

    /**
     * Recomputed from the stored token on each access; null when the token is empty.
     */
    val uid get() = getUserUidFromSession()

    /**
     * A stored empty string is reported as null, the same as an unset id.
     */
    val currentAccountId get() = dataStore.currentAccountId().run { get()?.takeIf { it.isNotEmpty() } }

    val timeRegistrationUserFlow get(): Flow<Long?> = dataStore.timeRegistrationUser().getFlow()

    val blockedUserFlow get(): Flow<Boolean?> = dataStore.isBlockedUser().getFlow()

    val isVerificationUserFlow get(): Flow<Boolean?> = dataStore.isVerificationUser().getFlow()

    suspend fun setVerificationUser(isVerificationUser: Boolean) {
        dataStore.isVerificationUser().set(isVerificationUser)
    }

    /**
     * The emitted session is ignored and the uid is re-derived from a fresh store read for each
     * emission.
     */
    fun getUidFlow(): Flow<String?> = getUserSessionFlow().map {
        getUserUidFromSession()
    }

    suspend fun setAppUserTheme(value: String) {
        dataStore.currentAppUserTheme().set(value)
    }

    suspend fun setSwitchingAppToBackgroundDateInMs(value: Long) {
        dataStore.switchingAppToBackgroundDateInMs().set(value)
    }

    fun getAppUserTheme(): String? = dataStore.currentAppUserTheme().get()

    val appUserThemeFlow get(): Flow<String?> = dataStore.currentAppUserTheme().getFlow()

    fun getSwitchingAppToBackgroundDateInMs(): Long? = dataStore.switchingAppToBackgroundDateInMs().get()

    fun isShowPremiumAnalytics() = dataStore.isShowPremiumAnalytics().get() ?: false

    suspend fun setShowPremiumAnalytics(value: Boolean) {
        dataStore.isShowPremiumAnalytics().set(value)
    }

    suspend fun setSentryTraceRate(value: Double) {
        dataStore.sentryTraceRate().set(value)
    }

    /**
     * Falls back to 0.10 when no rate has been stored; the profile rate below does the same.
     */
    fun getSentryTraceRate() = dataStore.sentryTraceRate().get() ?: 0.10

    suspend fun setSentryProfileTraceRate(value: Double) {
        dataStore.sentryProfileTraceRate().set(value)
    }

    fun getSentryProfileTraceRate() = dataStore.sentryProfileTraceRate().get() ?: 0.10

    fun getLanguage() = dataStore.language().get()

    suspend fun setLanguage(value: String) {
        dataStore.language().set(value)
    }

    val languageFlow get(): Flow<String?> = dataStore.language().getFlow()

    /**
     * Goes through userSessionInteractor, not the repository that clear() calls clean() on.
     */
    fun deleteAll() {
        userSessionInteractor.deleteAll()
    }

    suspend fun setBlockedUser(value: Boolean) {
        dataStore.isBlockedUser().set(value)
    }

    suspend fun setNotificationPermissionRequested(value: Boolean) {
        dataStore.isNotificationPermissionRequested().set(value)
    }

    fun isNotificationPermissionRequested() = dataStore.isNotificationPermissionRequested().get() ?: false

    val isSetApplicationLocalesFlow get(): Flow<Boolean?> = dataStore.isSetApplicationLocales().getFlow()

    suspend fun setApplicationLocales(value: Boolean) {
        dataStore.isSetApplicationLocales().set(value)
    }

    suspend fun setDownloadWorkerId(id: Long) {
        dataStore.downloadWorkerId().set(id)
    }

    fun downloadWorkerId(): Flow<Long?> = dataStore.downloadWorkerId().getFlow()

    /**
     * Returns 0L when no auth time has been stored.
     */
    fun getLastTimeAuth() = dataStore.lastTimeAuth().get() ?: 0L

    suspend fun setLastTimeAuth(lastTimeAuth: Long) {
        dataStore.lastTimeAuth().set(lastTimeAuth)
    }

    val isShowEducationIndicatorForMainQuotesFlow
        get() = dataStore.isShowEducationIndicatorForMainQuotes().getFlow().map {
            // An unset indicator flag is emitted as true.
            it ?: true
        }

    fun isShowRestrictCountryBS() = dataStore.isShowRestrictCountryBS().get()

    suspend fun setShowRestrictCountryBS(isShowRestrictCountryBS: Boolean) {
        dataStore.isShowRestrictCountryBS().set(isShowRestrictCountryBS)
    }

    fun getAddRegReminderLastShownAtMs() = dataStore.addRegReminderLastShownAtMs().get()

    suspend fun setAddRegReminderLastShownAtMs(value: Long) {
        dataStore.addRegReminderLastShownAtMs().set(value)
    }

    fun isUserShowGoldStatusScreen(): Boolean {
        // Parses the stored comma-joined uid list, trimming spaces, e.g. "u1, u2" gives ["u1",
        // "u2"]; an unset value gives an empty list.
        val userListWhoShowGoldStatusScreen = dataStore.userListWhoShowGoldStatusScreen().get()
            ?.split(",")
            ?.map {
                it.trim()
            } ?: emptyList()
            // With a non-empty uid, the result is whether that uid is already listed.
            uid?.let {
                if (!it.isEmpty()) {
                    return userListWhoShowGoldStatusScreen.contains(it)
                }
        }
        // Reached only when uid is null or empty, which counts as true.
        return true
    }

    suspend fun setIsUserShowGoldStatusScreen() {
        val userListWhoShowGoldStatusScreen = dataStore.userListWhoShowGoldStatusScreen().get()
                ?.split(",")
                ?.map { it.trim() }
                ?: emptyList()
        // Appends the current uid only if it is non-empty and not yet listed, e.g. stored "u1"
        // with uid "u2" becomes "u1,u2"; without a uid nothing is written.
        uid?.let {
            if (!it.isEmpty() && !userListWhoShowGoldStatusScreen.contains(it)) {
                val updatedList = userListWhoShowGoldStatusScreen.toMutableList()
                updatedList.add(it)
                dataStore.userListWhoShowGoldStatusScreen().set(updatedList.joinToString(","))
            }
        }
    }

    suspend fun setPhoneOrderId(phone: String) {
        dataStore.phoneOrderId().set(phone)
    }

    val phoneOrderIdFlow get(): Flow<String?> = dataStore.phoneOrderId().getFlow()

    suspend fun setPhoneAuthOtp(phone: String) {
        dataStore.phoneAuthOtp().set(phone)
    }

    val phoneAuthOtpFlow get(): Flow<String?> = dataStore.phoneAuthOtp().getFlow()
}
