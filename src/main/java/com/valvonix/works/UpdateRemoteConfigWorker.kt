/*
 * A WorkManager coroutine worker that refreshes app settings from the server's mobile config.
 * doWork first rotates the stored promo banner state, then fetches the config, picks the platform
 * entry named "android", and lets parserRemoteConfig write its options and end points into the
 * preference and data stores. The raw options come back as a map and become the work's output
 * data. builder in the companion creates the one-time request that runs this worker only when the
 * network is connected.
 */
package com.valvonix.works

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import com.valvonix.datastore.data.DataEndpoints
import com.valvonix.datastore.data.DataStoreSetting
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.ApiUserWithoutAuth
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.google.gson.JsonElement
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import org.koin.core.KoinComponent
import org.koin.core.inject

class UpdateRemoteConfigWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    /**
     * Each `by inject` resolves lazily through Koin on first access, so all four are first touched
     * inside doWork on the IO dispatcher.
     */
    private val params by inject<BaseViewModelParams>()
    private val preferenceStorage by inject<PreferenceStorage>()
    private val api by inject<ApiUserWithoutAuth>()
    private val dataStore by inject<DataStoreSetting>()

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        // Runs before the request, so the banner state rotates even when the request fails.
        initPromoBanner()

        // Only an unsuccessful HTTP status gives a failure result; a successful response with an
        // unusable body still ends in success.
        val response = api.getMobileConfig()

        if (!response.isSuccessful) return@withContext Result.failure()

        // A malformed platforms list is treated as a missing android config
        val jo = try {
            // The first platform element whose name is "android" wins; a non-object element makes
            // asJsonObject throw IllegalStateException, which falls to null.
            response.body()
                ?.getAsJsonArray("platforms")
                ?.firstOrNull { element -> element.asJsonObject["name"].asString == "android" }
        } catch (e: IllegalStateException) {
            null
        } catch (e: ClassCastException) {
            null
        }

        // This writes every setting found as a side effect, and returns the raw options, or an
        // empty map when there are none.
        val jsonMap = parserRemoteConfig(jo)
        // Output is every option from the response as a work data value, or the worker's own
        // input when options are missing, malformed or empty.
        Result.success(
            if (jsonMap.isNotEmpty())
                Data.Builder().putAll(jsonMap.mapValues { toDataValue(it.value) }).build()
            else inputData
        )
    }

    /**
     * Work data only holds primitives and strings, so JSON values are flattened: JSON null gives
     * null, booleans stay Boolean, and other primitives become their string form. For example
     * {"voting": true, "voting_pause_days": 7} gives voting = true and voting_pause_days = "7".
     * Objects and arrays become their JSON text. Values that are not JsonElement pass through
     * unchanged.
     */
    private fun toDataValue(value: Any): Any? {
        val element = value as? JsonElement ?: return value
        return when {
            element.isJsonNull -> null
            element.isJsonPrimitive && element.asJsonPrimitive.isBoolean -> element.asBoolean
            element.isJsonPrimitive -> element.asString
            else -> element.toString()
        }
    }

    /**
     * Typed options are read up front, each in its own try. A value with the wrong shape becomes
     * null, and its stored setting is then left untouched.
     */
    private suspend fun parserRemoteConfig(jo: JsonElement?): Map<String, Any> {
        // Each option falls back to null when its value has an unexpected type
        val joOptions = try {
            jo?.asJsonObject?.get(TAG_OPTIONS)?.asJsonObject
        } catch (e: IllegalStateException) {
            null
        } catch (e: ClassCastException) {
            null
        }

        val countOfLoginToVote = try {
            joOptions?.get(TAG_COUNT_OF_LOGIN_TO_VOTE)?.asInt
        } catch (e: IllegalStateException) {
            null
        } catch (e: ClassCastException) {
            null
        }
        val promoRally: Boolean? = try {
            joOptions?.get(TAG_PROMO_RALLY)?.asBoolean
        } catch (e: IllegalStateException) {
            null
        } catch (e: ClassCastException) {
            null
        }
        val promoRegCashbackIsShowRemote: Boolean? = try {
            joOptions?.get(TAG_PROMO_REG_CASHBACK)?.asBoolean
        } catch (e: IllegalStateException) {
            null
        } catch (e: ClassCastException) {
            null
        }
        val promoYears15IsShowRemote: Boolean? = try {
            joOptions?.get(TAG_PROMO_YEARS_15)?.asBoolean
        } catch (e: IllegalStateException) {
            null
        } catch (e: ClassCastException) {
            null
        }
        val hoursShowBaseBannerAgain: Long? = try {
            joOptions?.get(TAG_SHOW_BASE_BANNER_AGAIN)?.asLong
        } catch (e: IllegalStateException) {
            null
        } catch (e: ClassCastException) {
            null
        }
        val promoAppleInSnow: Boolean? = try {
            joOptions?.get(TAG_PROMO_APPLES_IN_SNOW)?.asBoolean
        } catch (e: IllegalStateException) {
            null
        } catch (e: ClassCastException) {
            null
        }
        // The endpoints holder is fetched outside the try, so only the parsing and writes below
        // are guarded.
        val dsEndPoints: DataEndpoints = dataStore.remoteEndpoints()
        // Malformed end points are skipped as a whole; the options are still applied
        try {
            // All end point values are read before any is written. A wrong shape anywhere
            // therefore skips every write, not just that field. For example, terminal_url given as
            // a string makes asJsonObject throw, and no URL is stored.
            val joEndPoints = jo?.asJsonObject?.get(TAG_END_POINTS)?.asJsonObject
            val apiIdentify = joEndPoints?.get(TAG_API_IDENTIFY)?.asString
            val apiEndpoint = joEndPoints?.get(TAG_API_ENDPOINT)?.asString
            val newApiBaseUrl = joEndPoints?.get(TAG_NEW_API_BASE_URL)?.asString
            val authUrl = joEndPoints?.get(TAG_API_AUTH_BASE_URL)?.asString
            val apiBaseUrl = joEndPoints?.get(TAG_API_BASE_URL)?.asString
            val urlVerificationSystems = joEndPoints?.get(TAG_URL_VERIFICATION_SYSTEMS)?.asString
            val webViewUrl = joEndPoints?.get(TAG_WEB_VIEW_URL)?.asString

            // terminal_url is a nested object that holds one URL per language key.
            val joTerminalUrl = joEndPoints?.get(TAG_TERMINAL_URL)?.asJsonObject
            val terminalUrlRu = joTerminalUrl?.get(TAG_TERMINAL_URL_RU)?.asString
            val terminalUrlEn = joTerminalUrl?.get(TAG_TERMINAL_URL_EN)?.asString
            val terminalUrlIn = joTerminalUrl?.get(TAG_TERMINAL_URL_IN)?.asString
            val terminalUrlFa = joTerminalUrl?.get(TAG_TERMINAL_URL_FA)?.asString
            val terminalUrlTr = joTerminalUrl?.get(TAG_TERMINAL_URL_TR)?.asString

            // Only keys present in the response overwrite stored values; absent keys keep what was
            // saved before.
            apiIdentify?.let { dsEndPoints.apiIdentify().set(it) }
            apiEndpoint?.let { dsEndPoints.apiEndpoint().set(it) }
            newApiBaseUrl?.let { dsEndPoints.newApiBaseUrl().set(it) }
            authUrl?.let { dsEndPoints.apiAuthBaseUrl().set(it) }
            apiBaseUrl?.let { dsEndPoints.apiBaseUrl().set(it) }
            urlVerificationSystems?.let { dsEndPoints.urlVerificationSystems().set(it) }
            webViewUrl?.let { dsEndPoints.webViewUrl().set(it) }

            terminalUrlRu?.let { dsEndPoints.terminalUrlRu().set(it) }
            terminalUrlEn?.let { dsEndPoints.terminalUrlEn().set(it) }
            terminalUrlIn?.let { dsEndPoints.terminalUrlIn().set(it) }
            terminalUrlFa?.let { dsEndPoints.terminalUrlFa().set(it) }
            terminalUrlTr?.let { dsEndPoints.terminalUrlTr().set(it) }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }

        // These four options are converted outside any try, so a value of the wrong shape throws
        // out of the worker instead of being skipped. The hint value sets both hint flags.
        joOptions?.get(TAG_HINT)?.let {
            preferenceStorage.setAvailableHint(it.asBoolean)
            preferenceStorage.setAvailableHintDemoLessons(it.asBoolean)
        }

        joOptions?.get(TAG_VOTING)?.let {
            preferenceStorage.setAvailableRemoteSettingEstimateApp(it.asBoolean)
        }

        joOptions?.get(TAG_VOTING_PAUSE_DAYS)?.let {
            preferenceStorage.setVotingPauseDays(it.asInt)
        }

        joOptions?.get(TAG_2FA_ENABLED)?.let {
            preferenceStorage.set2FAEnabled(it.asBoolean)
        }

        // The parsed options go through params.dataStore, while the banner rotation and end points
        // use the injected dataStore.
        countOfLoginToVote?.let {
            params.dataStore
                .dataStoreUser()
                .appStartCountForAppSystemRating()
                .set(it)
        }
        promoRally?.let {
            params.dataStore.dataStoreUser()
                .promoBanner()
                .promoRallyIsShowRemote()
                .set(it)
        }
        promoRegCashbackIsShowRemote?.let {
            params.dataStore.dataStoreUser()
                .promoBanner()
                .promoRegCashbackIsShowRemote()
                .set(it)
        }
        promoYears15IsShowRemote?.let {
            params.dataStore.dataStoreUser()
                .promoBanner()
                .promoYears15IsShowRemote()
                .set(it)
        }

        // The value is stored exactly as received, with no unit conversion.
        hoursShowBaseBannerAgain?.let {
            params.dataStore.dataStoreUser()
                .hoursShowBaseBannerAgain()
                .set(it)
        }

        // promo_apples_in_snow is stored under the promoNewComponentsCompetitionIsShowRemote flag.
        promoAppleInSnow?.let {
            params.dataStore.dataStoreUser()
                .promoBanner()
                .promoNewComponentsCompetitionIsShowRemote()
                .set(it)
        }

        // Every key under options is copied as a raw JsonElement, including keys already applied
        // above and keys the worker does not know. The map is empty when options are missing or
        // not an object, and doWork then returns the input data instead.
        return mutableMapOf<String, Any>().also { map ->
            joOptions?.let { options ->
                options.keySet().forEach { key ->
                    map[key] = options.get(key)
                }
            }
        }
    }

    /**
     * Banner visibility is true once the current time passes the stored next-show time. For
     * example, a next-show time of 1000 and a now of 2000 give true. A missing time falls back to
     * -1, so the banner is then always visible.
     */
    private suspend fun initPromoBanner() {
        val currentPromoBannerShow =
            dataStore.dataStoreUser().promoBanner().currentPromoBannerShow()
        val timeNextShowBaseBanner =
            dataStore.dataStoreUser().timeNextShowBaseBannerMs().get().firstOrNull() ?: -1
        val isActivePromoBanner = System.currentTimeMillis() > timeNextShowBaseBanner

        dataStore.dataStoreUser().promoBanner().isPromoBannerVisible().set(isActivePromoBanner)
        // The current banner is read before it is cleared on the next line, so its value moves to
        // lastPromoBannerShow. When no value is emitted, an empty string is stored.
        dataStore.dataStoreUser().promoBanner().lastPromoBannerShow()
            .set(currentPromoBannerShow.get().firstOrNull() ?: "")
        currentPromoBannerShow.set("")
    }

    companion object {

        /**
         * Keys inside the "android" platform object of the config response.
         */
        const val TAG_OPTIONS = "options"
        const val TAG_HINT = "hint"
        const val TAG_VOTING = "voting"

        const val TAG_VOTING_PAUSE_DAYS = "voting_pause_days"

        const val TAG_COUNT_OF_LOGIN_TO_VOTE = "count_of_login_to_vote"

        const val TAG_END_POINTS = "end_points"
        const val TAG_API_IDENTIFY = "api_identify"
        const val TAG_API_ENDPOINT = "api_endpoint"
        const val TAG_NEW_API_BASE_URL = "new_api_base_url"
        const val TAG_API_AUTH_BASE_URL = "auth_url"
        const val TAG_API_BASE_URL = "api_base_url"

        const val TAG_URL_VERIFICATION_SYSTEMS = "url_verification_systems"
        const val TAG_WEB_VIEW_URL = "web_view_url"
        const val TAG_TERMINAL_URL = "terminal_url"
        const val TAG_TERMINAL_URL_RU = "ru"
        const val TAG_TERMINAL_URL_EN = "en"
        const val TAG_TERMINAL_URL_IN = "in"
        const val TAG_TERMINAL_URL_FA = "fa"
        const val TAG_TERMINAL_URL_TR = "tr"
        const val TAG_2FA_ENABLED = "2fa_enabled"

        const val TAG_PROMO = "promo"
        const val TAG_PROMO_RALLY = "promo_rally"
        const val TAG_PROMO_REG_CASHBACK = "promo_reg_cashback"
        const val TAG_PROMO_YEARS_15 = "promo_15_years"
        const val TAG_SHOW_BASE_BANNER_AGAIN = "show_base_banner_again"
        const val TAG_PROMO_APPLES_IN_SNOW = "promo_apples_in_snow"

        /**
         * Added to each request so queued work can be found or cancelled by tag.
         */
        const val WORK_TAG = "UpdateRemoteConfigWorkerTag"

        /**
         * Each call builds a new request. It needs a connected network, and uses linear backoff
         * from 30000 ms, so retries wait 30 s, 60 s, 90 s and so on.
         */
        fun builder(): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)

            return OneTimeWorkRequest
                .Builder(UpdateRemoteConfigWorker::class.java)
                .addTag(WORK_TAG)
                .setConstraints(constraints.build())
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    30000L,
                    TimeUnit.MILLISECONDS
                )
                .build()
        }
    }
}
