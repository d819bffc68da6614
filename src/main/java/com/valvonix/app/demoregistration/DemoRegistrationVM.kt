/*
 * Backs a registration screen: it loads a country list from assets into LiveData for a picker,
 * creates a demo or real account through MainInteractor, saves the returned session and settings,
 * and emits navigation events. On success, createAccount passes control to
 * handleRegistrationResponse. That method saves pending data to shared preferences, then
 * getPendingRegistrationData copies it into preferenceStorage and clears it, then the PIN screen
 * is opened. The isDemo flag set during that response is later read by getPendingRegistrationData
 * and onPinCodeCreated, so both rely on a response having been handled first.
 */
package com.valvonix.app.demoregistration

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvonix.data.AnalyticLogger
import com.valvonix.data.interactor.MainInteractor
import com.valvonix.data.model.Country
import com.valvonix.data.model.UserRegistrationPendingData
import com.valvonix.data.model.UserSession
import com.valvonix.data.storage.LocaleStorage
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.data.storage.SharedPreferencesStorage
import com.valvonix.server.response.DemoRegistrationResp
import com.valvonix.server.response.RealRegistrationResp
import com.valvonix.service.analytics.AnalyticsEvent
import com.valvonix.service.analytics.IAnalyticsManager
import com.valvonix.unclassifiedcommonmodels.BaseViewModel
import com.valvonix.unclassifiedcommonmodels.Event
import com.valvonix.util.utils.Utils
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class DemoRegistrationVM(
    context: Context,
    private val localeStorage: LocaleStorage,
    private val mainInteractor: MainInteractor,
    val preferenceStorage: PreferenceStorage,
    private val sharedPreferencesStorage: SharedPreferencesStorage,
    private val analyticLogger: AnalyticLogger,
    private val analyticsManager: IAnalyticsManager,
) : BaseViewModel() {

    /**
     * Only handleRegistrationResponse assigns this, so before any response it stays false and
     * onPinCodeCreated opens the main screen.
     */
    private var isDemo = false
    val refContext: WeakReference<Context> = WeakReference(context)
    /**
     * When null, getCountryPhone uses preferenceStorage.currentLanguage as the region code
     * instead.
     */
    @Volatile
    var currentCountry: Country? = null
    var country = MutableLiveData<List<Country>>()
    var countryString: Array<Spannable> = arrayOf()
    private val _events = MutableLiveData<Event<RegistrationScreenEvent>>()

    fun events(): LiveData<Event<RegistrationScreenEvent>> = _events

    var ldCountryListForRv: MutableLiveData<List<Pair<Drawable, Spannable>>> = MutableLiveData(emptyList())

    /**
     * Reads countries, their spannable labels and drawables, then pairs drawables with labels by
     * index. countriesDrawable must be at least as long as the labels, or the indexed access
     * throws.
     */
    fun loadJSONFromAsset() {
        launchIO {
            val (countries, countriesSp, countriesDrawable) = localeStorage.getCountryFromAssets()
            // The results are published in a separate launch after the IO read, because assigning
            // LiveData.value requires the main thread.
            launch {
                // country is set here, and until then getCountryPhone returns null.
                country.value = countries
                countryString = countriesSp
                ldCountryListForRv.value = countryString.mapIndexed { index, spannable -> Pair(countriesDrawable[index], spannable) }
            }
        }
    }

    /**
     * Any exception from the IP lookup becomes null, which lets createAccount fall back to a
     * locally derived address.
     */
    private suspend fun getUserIpAddressAsync(): String? =
        withContext(Dispatchers.IO) {
            try {
                mainInteractor.getClientIpAddress().ipAddress
            } catch (e: Exception) {
                null
            }
        }

    fun createAccount(
        name: String,
        country: String,
        email: String,
        phone: String,
        promoCode: String,
        isDemo: Boolean,
        alertAction: () -> Unit
    ) {
        launch {
            // Example: if the remote lookup throws, clientIp comes from Utils.getIpv4HostAddress()
            // instead.
            val clientIp = getUserIpAddressAsync() ?: Utils.getIpv4HostAddress()
            Timber.d("TEST createAccount:\n country: $country; \n clientIp: $clientIp")
            // Success passes both optional responses on for processing, and failures go to
            // handleState.
            mainInteractor.createAccount(
                name = name,
                email = email,
                phone = phone,
                promocode = promoCode,
                country = country,
                isDemo = isDemo,
                clientIp = clientIp,
                onSuccess = { demoSettings, realSettings ->
                    handleRegistrationResponse(demoSettings, realSettings, name, country, email, phone, promoCode, alertAction)
                },
                onError = ::handleState
            )
        }
    }

    /**
     * The demo path is taken whenever realSettings is null, and then demoSettings must be
     * non-null, otherwise the !! throws. Both paths store a session whose expiry is
     * Long.MAX_VALUE.
     */
    @VisibleForTesting
    fun handleRegistrationResponse(
        demoSettings: DemoRegistrationResp?,
        realSettings: RealRegistrationResp?,
        name: String,
        country: String,
        email: String,
        phone: String,
        promoCode: String,
        alertAction: () -> Unit
    ) {
        // Demo settings and URL are stored whenever a demo response exists, even if a real
        // response is also present.
        demoSettings?.let {
            analyticLogger.logRegistration()
            val url = it.data.attributes.uri
            preferenceStorage.setDemoUserSettings(it.data)
            preferenceStorage.setDemoUrl(url)
        }

        if (realSettings == null) {
            // This writes the demo URL again, and the empty-string fallback only matters if
            // demoSettings is null, in which case the next statement throws anyway.
            preferenceStorage.setDemoUrl(demoSettings?.data?.attributes?.uri ?: "")
            setPendingRegistrationData(
                UserSession(
                    demoSettings!!.data.attributes.authorization.accessToken,
                    demoSettings.data.attributes.authorization.refreshToken,
                    Long.MAX_VALUE
                ), email, demoSettings.data.attributes.user.uuid
            )
            isDemo = true
        } else {
            realSettings.data.attributes.run {
                preferenceStorage.setAppRealRegister(true)
                // Saves the trading account login and password from the real response.
                preferenceStorage.setCreatedAccount(tradingAccount.login, tradingAccount.password)
                setPendingRegistrationData(
                    UserSession(
                        authorization.accessToken,
                        authorization.refreshToken,
                        Long.MAX_VALUE
                    ), email, realSettings.data.attributes.user.uuid
                )
            }
            isDemo = false
        }
        
        // Log analytics event
        val eventType = if (isDemo) AnalyticsEvent.CREATE_DEMO_ACCOUNT else AnalyticsEvent.CREATE_REAL_ACCOUNT
        // The event type follows the isDemo value that was just assigned.
        analyticsManager.sendFirebaseEvent(eventType)
        
        // Order matters here: the pending data must already be saved and isDemo already set,
        // because setUserSettings receives isDemo.
        getPendingRegistrationData()
        routeToPinCodeScreen()
    }

    fun onInputPhoneEvent(isDemo: Boolean) {
        // Log analytics event
        val eventType = if (isDemo) AnalyticsEvent.DEMO_PHONE_NUMBER else AnalyticsEvent.REAL_PHONE_NUMBER
        analyticsManager.sendFirebaseEvent(eventType)
    }

    fun routeToPinCodeScreen() {
        _events.value = Event(RegistrationScreenEvent.OpenSetPinCodeScreen)
    }

    private fun setPendingRegistrationData(session: UserSession, email: String, uuid: String) {
        sharedPreferencesStorage.savePendingRegistrationData(
            UserRegistrationPendingData(
                session,
                email,
                uuid
            )
        )
    }

    /**
     * This does nothing when no pending data exists. Clearing after the copy means a second call
     * is also a no-op.
     */
    fun getPendingRegistrationData() {
        sharedPreferencesStorage.getPendingRegistrationData()?.let {
            preferenceStorage.run {
                setUserEmail(it.email)
                setUserSettings(it.session, isDemo)
                setUserId(it.uuid)
            }
            sharedPreferencesStorage.clearPendingRegistrationData()
        }
    }

    /**
     * Returns null when the list hasn't loaded yet. getOrNull turns the default index 0 on an
     * empty list into null.
     */
    fun getCountryPhone(phoneUtil: PhoneNumberUtil?): Country? {
        country.value?.let { list ->
            return list.getOrNull(
                getIndexLanguageCode(list, currentCountry?.countryCode ?: preferenceStorage.currentLanguage,
                    phoneUtil
                )
            )
        }
        return null
    }

    /**
     * Example: a null phoneUtil returns 0. Region "us" becomes "US" with dial code 1, and if
     * countries at indices 3 and 7 both have dialCode 1, the backward scan returns 7. A region
     * with no matching dial code falls back to 0.
     */
    fun getIndexLanguageCode(country: List<Country>, local: String, phoneUtil: PhoneNumberUtil?): Int {
        var index = 0
        val code = phoneUtil?.getCountryCodeForRegion(local.uppercase())
        code?.let { cd ->
            index = -1
            country.run {
                for (i in lastIndex downTo 0) {
                    if(get(i).dialCode == cd) {
                        index = i
                        break
                    }
                }
            }
            if (index <= -1) {
                index = 0
            }
        }
        return index
    }

    fun onCodeCreationFailed() {
    }

    /**
     * The PIN is stored first, then navigation follows isDemo. The demo route uses the stored demo
     * URL, or an empty string when none is set.
     */
    fun onPinCodeCreated(code: String) {
        preferenceStorage.setUserPin(code)
        if (isDemo) {
            _events.value = Event(
                RegistrationScreenEvent.OpenDemoTrading(preferenceStorage.getDemoUrl() ?: "")
            )
        } else {
            _events.value = Event(RegistrationScreenEvent.OpenMainScreen)
        }
    }
}
