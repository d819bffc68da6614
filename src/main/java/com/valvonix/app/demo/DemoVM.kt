/*
 * Builds the address and mode for an embedded trading terminal and runs a per-user "first demo
 * deal" prompt. All URL fields are fixed once in init, from the arguments bundle and
 * PreferenceStorage, with the locale-based config lookup blocking while it reads the data store.
 * The first-demo-deal flag is stored in the data store under the user uuid.
 * startCheckFirstDemoDeal reads it, waits and reads it again before posting true, while
 * switchOffCheckFirstDemoDeal saves false and posts false. Analytics events go out on the IO scope
 * with the uuid.
 */
package com.valvonix.app.demo

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.service.analytics.IAnalyticsManager
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

class DemoVM(
    private val arguments: Bundle? = null,
    private val analyticsManager: IAnalyticsManager,
    val preferenceStorage: PreferenceStorage,
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {

    val local: String
    private val authUrl: String
    private val tradingType: String
    private val login: String
    val demoUrl: String
    val url: String
    val isTrading: Boolean
    private val isCheckFirstDemoDeal = MutableLiveData<Boolean>()

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.DEMO_VIEW)
        local = preferenceStorage.local.getVariant()
        authUrl = "https://trade.mql5.com/trade?servers=ValvoNix-Real&trade_server=ValvoNix-Real"
        tradingType =
            when (arguments?.getString("trading_type", MT5)) {
                MT4 -> "&version=4"
                else -> "&version=5"
            }
        // A missing key gives -1 and a null bundle gives null. Only a positive id adds a login, so
        // 123 becomes "&login=123".
        val accountId = arguments?.getLong("account_id", -1L)
        login = when {
            accountId != null && accountId > 0 -> "&login=$accountId"
            else -> ""
        }
        val demoUrl = preferenceStorage.demoUrl

        // A stored demo URL wins; only when it is null or empty does the config lookup run during
        // construction.
        this.demoUrl = when {
            !demoUrl.isNullOrEmpty() -> demoUrl
            else -> getDemoUrlFromConfig()
        }

        // A real session that is not in demo-from-real mode gets the auth URL, for example
        // "...&login=123&version=4". Otherwise the demo URL is used, looked up again if empty, and
        // it can still end up empty.
        url = when {
            !preferenceStorage.userSession.stub && !preferenceStorage.isDemoTradingFromRealAccount ->
                authUrl + login + tradingType
            else -> this.demoUrl.takeIf { it.isNotEmpty() } ?: getDemoUrlFromConfig()
        }

        // Holds exactly when url took the auth branch above.
        isTrading = when {
            preferenceStorage.userSession.stub || preferenceStorage.isDemoTradingFromRealAccount -> false
            else -> true
        }
    }

    // Picks the terminal URL for the current locale variant, falling back to the English one when it is missing or empty.
    private fun getDemoUrlFromConfig(): String {
        var demoUrl: String? = null
        // runBlocking holds the calling thread, here the constructor's, until the data store reads
        // finish.
        runBlocking {
            demoUrl =
                when (preferenceStorage.local.getVariant()) {
                    "ru" -> params.dataStore.remoteEndpoints()
                        .terminalUrlRu()
                        .get()
                        .firstOrNull()
                    "tr" -> params.dataStore.remoteEndpoints()
                        .terminalUrlTr()
                        .get()
                        .firstOrNull()
                    "fa" -> params.dataStore.remoteEndpoints()
                        .terminalUrlFa()
                        .get()
                        .firstOrNull()
                    "id" -> params.dataStore.remoteEndpoints()
                        .terminalUrlIn()
                        .get()
                        .firstOrNull()
                    else -> params.dataStore.remoteEndpoints()
                        .terminalUrlEn()
                        .get()
                        .firstOrNull()

                }
            // An empty or missing locale URL falls back to English. If that is missing too, the
            // result is an empty string.
            if (demoUrl.isNullOrEmpty()) {
                demoUrl = params.dataStore.remoteEndpoints().terminalUrlEn().get().firstOrNull()
            }

        }
        return demoUrl.orEmpty()
    }

    fun onTradeEvent(isRealTrading: Boolean) {
        val event = if (isRealTrading) AnalyticsEvent.OPEN_TRADING else AnalyticsEvent.OPEN_DEMO_TRADING
        launchIO {
            val uuid = params.dataStore.dataStoreUser().uuid().get().firstOrNull()
            analyticsManager.sendFirebaseEvent(event, uuid)
        }
    }

    fun setDemoFromRealAccount(state: Boolean) = preferenceStorage.setDemoFromRealAccount(state)

    /**
     * Returns the mutable LiveData itself, so observers and the posts below share one instance.
     */
    fun isCheckFirstDemoDeal() = isCheckFirstDemoDeal

    fun startCheckFirstDemoDeal(delay: Long = 2000L) {
        launchIO {
            val enabled = params.dataStore.dataStoreUser().isCheckFirstDemoDeal(
                params.dataStore.dataStoreUser().uuid().get().firstOrNull() ?: ""
            ).get().firstOrNull()
            // Only an explicit false stops the check; a null, unset flag counts as enabled.
            if (enabled == false) return@launchIO
            delay(delay)
            // Reading again after the delay lets a switch-off made during the wait stop the post.
            val checkState = params.dataStore.dataStoreUser().isCheckFirstDemoDeal(
                params.dataStore.dataStoreUser().uuid().get().firstOrNull() ?: ""
            ).get().firstOrNull()
            if (checkState != false) {
                isCheckFirstDemoDeal().postValue(true)
            }
        }
    }

    fun switchOffCheckFirstDemoDeal() {
        launchIO {
            // A missing uuid falls back to an empty-string key, both here and in the check above.
            params.dataStore.dataStoreUser().isCheckFirstDemoDeal(
                params.dataStore.dataStoreUser().uuid().get().firstOrNull() ?: ""
            ).set(false)
            isCheckFirstDemoDeal().postValue(false)
        }
    }

    fun sendEventFirstDemoDeal() {
        launchIO {
            params.analyticsManager.sendFirebaseEvent(AnalyticsEvent.FIRST_DEMO_DEAL, params.dataStore.dataStoreUser().uuid().get().firstOrNull())
        }
    }

    companion object {
        const val MT4 = "mt4"
        const val MT5 = "mt5"
    }
}
