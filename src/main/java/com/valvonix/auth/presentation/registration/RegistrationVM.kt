/*
 * Runs the registration screen: it loads the country list from assets into LiveData for the
 * pickers, sends a create-account request with the client IP, and stores the tokens and account
 * data that come back. A demo or real response is first saved as pending registration data in
 * SharedPreferencesStorage, then copied into PreferenceStorage and cleared, and the screen is told
 * to open PIN setup. The isDemo field is set by the response handler and read later by
 * getPendingRegistrationData and onPinCodeCreated, so those rely on a handled response. Analytics
 * events go out on IO with the uuid read back from the data store.
 */
package com.valvonix.auth.presentation.registration

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvonix.auth.data.AnalyticLogger
import com.valvonix.core.data.model.UserSession
import com.valvonix.core.network.response.DemoRegistrationResp
import com.valvonix.core.network.response.RealRegistrationResp
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.service.analytics.IAnalyticsManager
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.request.TradingPlatform
import com.valvonix.feature.common.ca.data.storage.LocaleStorage
import com.valvonix.feature.common.ca.data.storage.SharedPreferencesStorage
import com.valvonix.feature.common.ca.domain.interactor.MainInteractor
import com.valvonix.feature.common.ca.domain.model.Country
import com.valvonix.feature.common.ca.domain.model.UserRegistrationPendingData
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.common.unclassifiedcommonmodels.Event
import com.valvonix.feature.common.util.Utils
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.sentry.Sentry
import io.sentry.protocol.User
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import timber.log.Timber

class RegistrationVM(
    context: Context,
    private val localeStorage: LocaleStorage,
    private val mainInteractor: MainInteractor,
    val preferenceStorage: PreferenceStorage,
    private val sharedPreferencesStorage: SharedPreferencesStorage,
    private val analyticLogger: AnalyticLogger,
    private val analyticsManager: IAnalyticsManager,
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {

    /**
     * Every instance tags analytics with the demo registration screen, whether the user goes on to
     * register a demo or a real account.
     */
    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.DEMO_REGISTRATION_VIEW)
    }

    /**
     * Read by getCountryPhone; when set, its country code is used as the region instead of the
     * current app language.
     */
    @Volatile
    var currentCountry: Country? = null

    /**
     * Set by handleRegistrationResponse: true when no real response came back. It decides whether
     * the session is stored as demo and where the user goes after the PIN is created.
     */
    internal var isDemo = false

    var country = MutableLiveData<List<Country>>()
    /**
     * Labels that share their order with the country list and icons from the assets, so an index
     * in one matches the same index in the others.
     */
    var countryString = arrayOf<Spannable>()
    var ldCountryListForRv = MutableLiveData<List<Pair<Drawable, Spannable>>>(emptyList())
    val ldIsDemoRegistration = MutableLiveData(true)

    private val events = MutableLiveData<Event<RegistrationScreenEvent>>()

    fun events(): LiveData<Event<RegistrationScreenEvent>> = events

    fun setLdIsDemoRegistration(isDemo: Boolean) = launch {
        ldIsDemoRegistration.value = isDemo
    }

    fun loadJSONFromAsset() {
        launchIO {
            // The icon for each label is looked up by the label's index, so icons must have at
            // least as many entries as spannables or the mapping throws.
            val (countryList, spannables, icons) = localeStorage.getCountryFromAssets()
            // LiveData values are set back on the main launcher
            launch {
                country.value = countryList
                countryString = spannables
                ldCountryListForRv.value = countryString.mapIndexed { index, spannable ->
                    icons[index] to spannable
                }
            }
        }
    }

    /**
     * Any failure of the IP lookup gives null, and createAccount then falls back to a local IPv4
     * address from Utils.
     */
    private suspend fun getUserIpAddressAsync(): String? = withContext(Dispatchers.IO) {
        try {
            mainInteractor.getClientIpAddress().ipAddress
        } catch (e: Exception) {
            null
        }
    }

    fun createAccount(
        fName: String, lName: String, country: String,
        email: String, phone: String, promoCode: String, isDemo: Boolean,
        tradingPlatform: TradingPlatform, alertAction: () -> Unit
    ) {
        launchRequest {
            val clientIp = getUserIpAddressAsync() ?: Utils.getIpv4HostAddress()
            Timber.d("TEST createAccount:\n country: $country; \n clientIp: $clientIp")
            // The interactor hands both responses to the callback, and handleRegistrationResponse
            // decides from them which path to take.
            mainInteractor.createAccount(
                fName, lName, email, phone, promoCode,
                country, isDemo, clientIp, tradingPlatform
            ) { demoResponse, realResponse ->
                handleRegistrationResponse(
                    demoResponse, realResponse,
                    email, tradingPlatform, alertAction
                )
            }
        }
    }

    private fun handleRegistrationResponse(
        demoResponse: DemoRegistrationResp?, realResponse: RealRegistrationResp?,
        email: String, tradingPlatform: TradingPlatform, alertAction: () -> Unit
    ) {
        // A demo response, when there is one, is logged and its settings and URL are stored before
        // the real-or-demo branch runs.
        if (demoResponse != null) {
            analyticLogger.logRegistration()
            val demoUrl = demoResponse.data.attributes.uri
            with(preferenceStorage) {
                setDemoUserSettings(demoResponse.data)
                this.demoUrl = demoUrl
            }
        }

        // No real response means the demo path. The demo tokens are built into a UserSession with
        // Long.MAX_VALUE and an empty string beside them, and saved as pending data with the demo
        // user's uuid.
        if (realResponse == null) {
            preferenceStorage.demoUrl = demoResponse?.data?.attributes?.uri ?: ""
            setPendingRegistrationData(
                UserSession(
                    demoResponse!!.data.attributes.authorization.accessToken,
                    demoResponse.data.attributes.authorization.refreshToken,
                    Long.MAX_VALUE,
                    ""
                ),
                email,
                demoResponse.data.attributes.user.uuid
            )
            isDemo = true
        } else {
            // Real path: marks the app as really registered and stores the trading login, password
            // and platform name, then saves the real tokens as pending data.
            val realResponseData = realResponse.data.attributes
            preferenceStorage.setAppRealRegister(true)
            preferenceStorage.setCreatedAccount(
                realResponseData.tradingAccount.login,
                realResponseData.tradingAccount.password,
                tradingPlatform.name
            )
            setPendingRegistrationData(
                UserSession(
                    realResponseData.authorization.accessToken,
                    realResponseData.authorization.refreshToken,
                    Long.MAX_VALUE, ""
                ), email,
                realResponse.data.attributes.user.uuid
            )
            isDemo = false
        }
        // The new uuid is stored only when present, then the stored value is read back, so the
        // events carry whatever uuid the data store holds, which can be an older one if this
        // response had none.
        launchIO {
            params.dataStore.dataStoreUser().timeRegistrationUser().set(Date().time)
            val event = if (isDemo) AnalyticsEvent.CREATE_DEMO_ACCOUNT else AnalyticsEvent.CREATE_REAL_ACCOUNT
            val uuid = if (isDemo) demoResponse?.data?.attributes?.user?.uuid else realResponse?.data?.attributes?.user?.uuid
            if (uuid != null) {
                params.dataStore.dataStoreUser().uuid().set(uuid)
            }
            val storedUuid = params.dataStore.dataStoreUser().uuid().get().firstOrNull()
            analyticsManager.sendFirebaseEvent(event, storedUuid)
            analyticsManager.sendFirebaseEvent(AnalyticsEvent.APP_CREATE_ACCOUNT, storedUuid)
            analyticsManager.sendFirebaseEvent(AnalyticsEvent.APPLICATION_EMAIL, storedUuid)
        }

        // The IO block above is not awaited. alertAction runs first, then the pending data is
        // moved into PreferenceStorage, using the isDemo value just set, and only then is PIN
        // setup requested.
        alertAction()
        getPendingRegistrationData()
        routeToPinCodeScreen()
    }


    /**
     * The event is chosen by the argument, not by the isDemo field, so this can be used before any
     * registration response.
     */
    fun onInputPhoneEvent(isDemo: Boolean) {
        val event = if (isDemo) AnalyticsEvent.DEMO_PHONE_NUMBER else AnalyticsEvent.REAL_PHONE_NUMBER
        launchIO {
            analyticsManager.sendFirebaseEvent(
                event,
                params.dataStore.dataStoreUser().uuid().get().firstOrNull()
            )
        }
    }

    private fun routeToPinCodeScreen() {
        // postValue lets this be called from any thread; the Event wrapper keeps the navigation
        // from being acted on again.
        events.postValue(Event(RegistrationScreenEvent.OpenSetPinCodeScreen))
    }

    private fun setPendingRegistrationData(userSession: UserSession, email: String, uuid: String) {
        sharedPreferencesStorage.savePendingRegistrationData(UserRegistrationPendingData(userSession, email, uuid))
    }

    /**
     * Does nothing when no pending data exists. Otherwise it copies email, session (stored as demo
     * or real according to isDemo) and uuid, clears the pending entry so it is used only once,
     * tags Sentry with the user, and writes the uuid to the data store.
     */
    private fun getPendingRegistrationData() {
        sharedPreferencesStorage.getPendingRegistrationData()?.let { data ->
            preferenceStorage.setUserEmail(data.email)
            preferenceStorage.setUserSettings(data.session, isDemo)
            preferenceStorage.setUserId(data.uuid)
            sharedPreferencesStorage.clearPendingRegistrationData()

            Sentry.setUser(
                User().apply {
                    id = data.uuid
                    email = data.email
                }
            )

            launchIO {
                params.dataStore.dataStoreUser().uuid().set(data.uuid)
            }
        }
    }

    /**
     * Returns null until loadJSONFromAsset has filled the country list. For example, with no
     * currentCountry and app language "de", it returns the entry chosen by getIndexLanguageCode
     * for region "DE".
     */
    fun getCountryPhone(phoneUtil: PhoneNumberUtil?): Country? {
        return country.value?.let { countryList ->
            countryList.getOrNull(
                getIndexLanguageCode(
                    country = countryList,
                    local = currentCountry?.countryCode ?: preferenceStorage.getCurrentLanguage(),
                    phoneUtil = phoneUtil
                )
            )
        }
    }

    /**
     * Demo users go to demo trading with the stored demo URL, or an empty string if none is
     * stored; real users go to the main screen.
     */
    fun onPinCodeCreated(code: String) {
        preferenceStorage.setUserPin(code)
        events.postValue(
            if (isDemo) {
                Event(RegistrationScreenEvent.OpenDemoTrading(preferenceStorage.demoUrl ?: ""))
            } else {
                Event(RegistrationScreenEvent.OpenMainScreen)
            }
        )
    }

    fun onCodeCreationFailed() {

    }

    /**
     * The region is uppercased and turned into a dial code by libphonenumber, then matched against
     * each country's dialCode. For example, "de" becomes "DE", which gives 49, and the index of
     * the last country with dial code 49 is returned. When several countries share a code, the
     * last one in the list wins. No match, or a null phoneUtil, gives 0.
     */
    fun getIndexLanguageCode(
        country: List<Country>,
        local: String,
        phoneUtil: PhoneNumberUtil?
    ): Int {
        return phoneUtil?.let {
            val countryCodeForRegion = phoneUtil.getCountryCodeForRegion(local.uppercase())
            country.indexOfLast {
                it.dialCode == countryCodeForRegion
            }.let { if (it > -1) it else 0 }
        } ?: 0
    }

    /**
     * Stores the number of skeleton placeholders to show for stories.
     */
    fun setStoriesSkeletonItemCount(storiesCount: Int) {
        preferenceStorage.setLastCountStoriesSkeletonItems(storiesCount)
    }
}
