/*
 * PreferenceStorage keeps the app's settings, session and verification state in two key-value
 * backends: Hawk, a static store called directly, and RxSharedPreferences, which hands out
 * Preference<T> objects that can be read, set or observed. Both backends use the PrefKeys constant
 * names as their keys. Some accessors return the Preference itself so callers can subscribe to it,
 * while others read or write a plain value at once. Complex objects go through converters:
 * UserSession through UserSessionConverter and DocumentConfirmData through
 * DocumentConfirmConverter. Hawk must be initialized before any of its methods here are called.
 */
package com.valvonix.data.storage

import android.content.Context

import com.valvonix.R
import com.valvonix.data.model.UserSession
import com.valvonix.server.request.DocumentConfirmConverter
import com.valvonix.server.request.DocumentConfirmData
import com.valvonix.server.response.DemoRegistrationData
import com.valvonix.util.UserSessionConverter
import com.valvonix.util.utils.Utils
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.orhanobut.hawk.Hawk

import java.util.Locale

import org.joda.time.DateTime

class PreferenceStorage(
    private val prefs: RxSharedPreferences,
    context: Context
) {
    /**
     * The locale is built from the string resource R.string.language, so it follows the resource
     * configuration the context resolves, not the stored TAG_CURRENT_LANGUAGE value.
     */
    val local = Locale(context.getString(R.string.language))
    private val userSessionConverter = UserSessionConverter()
    private val documentConfirmConverter = DocumentConfirmConverter()

    /**
     * getCurrentLanguage falls back to "en", which equals EN.code.
     */
    enum class AppLanguage(val code: String) {
        EN("en"),
        RU("ru")
    }

    /**
     * Each constant's name is the storage key in both Hawk and RxSharedPreferences, so renaming a
     * constant makes values stored under the old name unreachable.
     */
    enum class PrefKeys {
        DOCUMENT_VERIFY,
        ONBOARDING,
        DEMO_URL,
        REAL_URL,
        USER_SESSION,
        USER_EMAIL,
        USER_DEMO,
        USER_ID,
        PIN_CODE,
        APP_PAUSED_AT,
        TOUCH_ID_ENABLED,
        ATTEMPTS_NUMBER,
        NO_ATTEMPTS_TIME,
        LAST_SEND_CODE_TIME,
        LAST_VERIFIED_NUMBER,
        COUNTRY_CODE,
        DEMO_REGISTER,
        REAL_REGISTER,
        CREATED_ACCOUNT,
        PHONE_ORDER_ID,
        EMAIL_ORDER_ID,
        CLOSE_WITHDRAWAL,
        DEMO_TRADING_FROM_REAL,
        REFRESH_TIME,
        ACCOUNTS_COUNT,
        LAST_UUID_DOCUMENT_SEND_VERIFICATION,
        TAG_CURRENT_LANGUAGE,
        KEY_FIRST_ACCOUNT_NUMBER,
        KEY_IS_ACCEPT_AGREEMENT_RISK,
        KEY_COUNT_VERIFY_ITEMS
    }

    /**
     * Returns false until setOnboardingIsShown has been called, and nothing in this class sets it
     * back to false.
     */
    fun onboardingIsShown() = Hawk.get(PrefKeys.ONBOARDING.name, false)
    fun setOnboardingIsShown() = Hawk.put(PrefKeys.ONBOARDING.name, true)

    fun getDemoUrl(): String? = Hawk.get(PrefKeys.DEMO_URL.name, null)
    fun isDemoTradingFromRealAccount() = Hawk.get(PrefKeys.DEMO_TRADING_FROM_REAL.name, false)
    fun setDemoFromRealAccount(isDemo: Boolean) =
        Hawk.put(PrefKeys.DEMO_TRADING_FROM_REAL.name, isDemo)

    /**
     * The URL is written to both backends under the same key name: getDemoUrl and isDemoRegistered
     * read the Hawk copy, while observers of demoUrl() see the RxSharedPreferences copy.
     */
    fun setDemoUrl(url: String) {
        Hawk.put(PrefKeys.DEMO_URL.name, url)
        demoUrl().set(url)
    }

    fun isAcceptAgreementRisk() =
        prefs.getBoolean(PrefKeys.KEY_IS_ACCEPT_AGREEMENT_RISK.name, false).get()

    fun setAcceptAgreementRisk(value: Boolean) {
        prefs.getBoolean(PrefKeys.KEY_IS_ACCEPT_AGREEMENT_RISK.name).set(value)
    }

    /**
     * Falls back to 3 when no count has been stored.
     */
    fun getCountVerificationItems() =
        prefs.getInteger(PrefKeys.KEY_COUNT_VERIFY_ITEMS.name, 3).get()

    fun setCountVerificationItems(value: Int) {
        prefs.getInteger(PrefKeys.KEY_COUNT_VERIFY_ITEMS.name).set(value)
    }

    fun getCurrentLanguage() = prefs.getString(PrefKeys.TAG_CURRENT_LANGUAGE.name, "en").get()

    fun setCurrentLanguage(value: String) {
        prefs.getString(PrefKeys.TAG_CURRENT_LANGUAGE.name).set(value)
    }

    fun getDocumentConfirmData() = dateDocumentVerify().get()

    fun setDocumentConfirmData(value: DocumentConfirmData) {
        dateDocumentVerify().set(value)
    }

    fun getGetLastUuidVerificationDocument() = lastUuidVerificationDocument().get()

    fun setGetLastUuidVerificationDocument(value: String) {
        lastUuidVerificationDocument().set(value)
    }

    private fun lastUuidVerificationDocument(): Preference<String> {
        return prefs.getString(PrefKeys.LAST_UUID_DOCUMENT_SEND_VERIFICATION.name, "")
    }

    /**
     * Returns DocumentConfirmData.empty when nothing is stored under DOCUMENT_VERIFY.
     */
    private fun dateDocumentVerify(): Preference<DocumentConfirmData> {
        return prefs.getObject(
            PrefKeys.DOCUMENT_VERIFY.name,
            DocumentConfirmData.empty,
            documentConfirmConverter
        )
    }

    fun demoUrl(): Preference<String> {
        return prefs.getString(PrefKeys.DEMO_URL.name, "")
    }

    fun userEmail(): Preference<String> {
        return prefs.getString(PrefKeys.USER_EMAIL.name, "")
    }

    /**
     * Each call builds a new Preference for USER_SESSION, which yields UserSession.stub() when
     * nothing is stored.
     */
    fun userSession(): Preference<UserSession> {
        return prefs.getObject(
            PrefKeys.USER_SESSION.name,
            UserSession.stub(),
            userSessionConverter
        )
    }

    fun getUserSession() = userSession().get()

    /**
     * True only when the Hawk DEMO_URL value is non-null and non-empty, so after clearUserSettings
     * calls setDemoUrl("") this returns false.
     */
    fun isDemoRegistered(): Boolean {
        return getDemoUrl().isNullOrEmpty().not()
    }

    fun setAccountsCount(count: Int) = Hawk.put(PrefKeys.ACCOUNTS_COUNT.name, count)

    /**
     * Returns 0 when no count has been stored.
     */
    fun getAccountsCount(): Int? = Hawk.get(PrefKeys.ACCOUNTS_COUNT.name, 0)

    fun setPhoneOrderId(id: String) = Hawk.put(PrefKeys.PHONE_ORDER_ID.name, id)
    fun getPhoneOrderId(): String? = Hawk.get(PrefKeys.PHONE_ORDER_ID.name, "")

    fun setEmailOrderId(id: String) = Hawk.put(PrefKeys.EMAIL_ORDER_ID.name, id)
    fun getEmailOrderId(id: String): String? = Hawk.get(PrefKeys.EMAIL_ORDER_ID.name, "")

    fun setWithdrawableVerify(isShow: Boolean) = Hawk.put(PrefKeys.CLOSE_WITHDRAWAL.name, isShow)
    fun getWithdrawableVerify() = Hawk.get(PrefKeys.CLOSE_WITHDRAWAL.name, true)

    /**
     * The login and password are kept as a Pair in Hawk, and getCreatedAccount yields Pair(0, "")
     * when nothing is stored.
     */
    fun setCreatedAccount(login: Int, password: String) =
        Hawk.put(PrefKeys.CREATED_ACCOUNT.name, Pair(login, password))

    fun getCreatedAccount(): Pair<Int, String>? =
        Hawk.get(PrefKeys.CREATED_ACCOUNT.name, Pair(0, ""))

    fun setAppDemoRegister(isRegister: Boolean) =
        Hawk.put(PrefKeys.DEMO_REGISTER.name, isRegister)

    fun isAppDemoRegister() = Hawk.get<Boolean>(PrefKeys.DEMO_REGISTER.name, false)

    fun setAppRealRegister(isRegister: Boolean) =
        Hawk.put(PrefKeys.REAL_REGISTER.name, isRegister)

    fun isAppRealRegister() = Hawk.get<Boolean>(PrefKeys.REAL_REGISTER.name, false)

    fun setDemoUserSession(token: String) =
        Hawk.put(PrefKeys.USER_DEMO.name, token)

    fun getDemoUserSession(): String? =
        Hawk.get(PrefKeys.USER_DEMO.name, "")

    fun setRegisterLocate(code: String) =
        Hawk.put(PrefKeys.COUNTRY_CODE.name, code)

    /**
     * Falls back to "ru" when no country code has been stored.
     */
    fun getRegisterLocate(): String? =
        Hawk.get(PrefKeys.COUNTRY_CODE.name, "ru")

    fun setRefreshTime(time: DateTime) =
        Hawk.put(PrefKeys.REFRESH_TIME.name, time)

    /**
     * The default DateTime.now() is evaluated on each call, so a missing value reads as the
     * current moment.
     */
    fun getRefreshTime(): DateTime? =
        Hawk.get(PrefKeys.REFRESH_TIME.name, DateTime.now())

    fun getUserId() = prefs.getString(PrefKeys.USER_ID.name, "").get()

    fun setUserId(value: String) {
        prefs.getString(PrefKeys.USER_ID.name).set(value)
    }

    fun pinCode(): Preference<String> {
        return prefs.getString(PrefKeys.PIN_CODE.name, "")
    }

    /**
     * 0 is the stored-nothing default, so a reading of 0 means no pause time has been recorded.
     */
    fun getAppPausedAt(): Preference<Long> {
        return prefs.getLong(PrefKeys.APP_PAUSED_AT.name, 0)
    }

    fun setAppPausedAt(value: Long) {
        getAppPausedAt().set(value)
    }

    fun getTouchIdAvailable() =
        prefs.getBoolean(PrefKeys.TOUCH_ID_ENABLED.name, false).get()

    fun setTouchIdAvailable(value: Boolean) {
        prefs.getBoolean(PrefKeys.TOUCH_ID_ENABLED.name, false).set(value)
    }

    fun getUserEmail() = prefs.getString(PrefKeys.USER_EMAIL.name, "").get()
    fun setUserEmail(value: String) {
        prefs.getString(PrefKeys.USER_EMAIL.name).set(value)
        userEmail().set(value)
    }

    /**
     * Falls back to 3 attempts, the same value clearPhoneVerification writes.
     */
    fun getAttemptsNumber() = prefs.getInteger(PrefKeys.ATTEMPTS_NUMBER.name, 3).get()
    fun setAttemptsNumber(value: Int) {
        prefs.getInteger(PrefKeys.ATTEMPTS_NUMBER.name).set(value)
    }

    /**
     * -1 is the no-value sentinel for this timestamp, and for LAST_SEND_CODE_TIME below.
     */
    fun getNoAttemptsTime() = prefs.getLong(PrefKeys.NO_ATTEMPTS_TIME.name, -1L).get()
    fun setNoAttemptsTime(value: Long) {
        prefs.getLong(PrefKeys.NO_ATTEMPTS_TIME.name, -1L).set(value)
    }

    fun getLastSendCodeTime() = prefs.getLong(PrefKeys.LAST_SEND_CODE_TIME.name, -1L).get()
    fun setLastSendCodeTime(value: Long) {
        prefs.getLong(PrefKeys.LAST_SEND_CODE_TIME.name, -1L).set(value)
    }

    /**
     * Falls back to -1 when no account number has been stored.
     */
    fun getLastAccountNumberMt() = prefs.getLong(PrefKeys.KEY_FIRST_ACCOUNT_NUMBER.name, -1L).get()
    fun setLastAccountNumberMt(value: Long) {
        prefs.getLong(PrefKeys.KEY_FIRST_ACCOUNT_NUMBER.name).set(value)
    }

    fun getLastVerifiedNumber() = prefs.getString(PrefKeys.LAST_VERIFIED_NUMBER.name, "").get()
    fun setLastVerifiedNumber(value: String) {
        prefs.getString(PrefKeys.LAST_VERIFIED_NUMBER.name).set(value)
    }

    /**
     * Restores the attempt state to its defaults (3 attempts, both timestamps -1) and stores phone
     * as the last verified number.
     */
    fun clearPhoneVerification(phone: String) {
        setAttemptsNumber(3)
        setNoAttemptsTime(-1L)
        setLastSendCodeTime(-1L)
        setLastVerifiedNumber(phone)
    }

    /**
     * Resets the PIN, session, demo URL in both backends, cookies, email, user id and document
     * confirmation data. Other Hawk keys, such as the registration flags, and the attempt counters
     * are left as they are.
     */
    fun clearUserSettings() {
        pinCode().set("")
        userSession().set(UserSession.stub())
        setDemoUrl("")
        Utils.clearAllCookies()
        setUserEmail("")
        setUserId("")
        setDocumentConfirmData(DocumentConfirmData.empty)
    }

    /**
     * The stub flag is set on the caller's own UserSession object before it is persisted, so the
     * caller sees the change as well.
     */
    fun setUserSettings(userSession: UserSession, isDemo: Boolean = false) {
        userSession.stub = isDemo
        userSession().set(userSession)
    }

    fun setUserPin(pin: String) {
        pinCode().set(pin)
    }

    /**
     * Has the same effect as setUserSettings(userSession, false).
     */
    fun openRealTradingMode(userSession: UserSession) {
        userSession.stub = false
        userSession().set(userSession)
    }

    /**
     * Only the access token is kept, in Hawk under USER_DEMO, and getDemoUserSession reads it back
     * as "" when absent.
     */
    fun setDemoUserSettings(demo: DemoRegistrationData) {
        setDemoUserSession(demo.attributes.authorization.accessToken)
    }
}
