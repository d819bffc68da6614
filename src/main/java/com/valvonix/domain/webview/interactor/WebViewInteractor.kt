/*
 * Builds the URIs and links that the app's web views open by appending a fixed path to a base URL,
 * and sometimes adds query parameters. The base URL is read from the current config on every call,
 * so config changes apply to the next URI built. The class also relays arrays of URIs through the
 * shared flow held by WebViewRepository. It formats a user agent string from device and build
 * data.
 */
package com.valvonix.domain.webview.interactor

import android.net.Uri
import android.os.Build
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.webview.repository.WebViewRepository
import com.valvonix.resource.BuildConfig
import kotlinx.coroutines.flow.SharedFlow

class WebViewInteractor {

    /**
     * Each interactor creates its own repository, but the repository keeps its flow in a companion
     * object, so results set through one instance reach collectors of any other instance.
     */
    private val webViewRepository = WebViewRepository()

    val activityResult: SharedFlow<Array<Uri?>?> get() = webViewRepository.activityResult

    /**
     * The shared flow has no replay and no buffer, so emit suspends until every current collector
     * has taken the value; with no collector the value is dropped.
     */
    suspend fun setActivityResult(uris: Array<Uri?>?) {
        webViewRepository.setActivityResult(uris)
    }

    /**
     * The path is joined by plain string concatenation: a base ending in "/" gives base +
     * "cashback", while a base without the slash fuses the path into its last segment. This holds
     * for every getter here.
     */
    fun getCashbackUrl(): Uri =
        Uri.parse(ConfigInteractor.getConfig().configPlatform.configEndPoint.webViewUrl + "cashback").buildUpon().build()

    fun getMyAchievementsUrl(): Uri =
        Uri.parse(ConfigInteractor.getConfig().configPlatform.configEndPoint.webViewUrl + "achievements").buildUpon().build()

    fun getWebViewPaymentMethodUrl(): Uri =
        Uri.parse(ConfigInteractor.getConfig().configPlatform.configEndPoint.webViewUrl + "finance/payment-methods").buildUpon().build()

    fun getServicesVpsUrl(): Uri =
        Uri.parse(ConfigInteractor.getConfig().configPlatform.configEndPoint.webViewUrl + "services/vps").buildUpon().build()

    fun getServicesTradingSignalsUrl(): Uri =
        Uri.parse(ConfigInteractor.getConfig().configPlatform.configEndPoint.webViewUrl + "services/trading-signals").buildUpon().build()

    fun getServicesTradeAnalyzerUrl(): Uri =
        Uri.parse(ConfigInteractor.getConfig().configPlatform.configEndPoint.webViewUrl + "services/trade-analyzer").buildUpon().build()

    fun getServicesSentimentIndicatorUrl(): Uri =
        Uri.parse(ConfigInteractor.getConfig().configPlatform.configEndPoint.webViewUrl + "services/sentiment-indicator").buildUpon().build()

    /**
     * Unlike the other getters, this reads the config property and the baseUrl endpoint rather
     * than webViewUrl, so it follows a separate configured base.
     */
    fun getEducationalVideoUrl(): Uri =
        Uri.parse(ConfigInteractor.config.configPlatform.configEndPoint.baseUrl + "v1/static/mobile_app/video_lessons.html").buildUpon().build()

    fun getFinanceWithdraw(): Uri =
        Uri.parse(ConfigInteractor.getConfig().configPlatform.configEndPoint.webViewUrl + "finance/withdraw").buildUpon().build()

    fun getFinanceTransactionHistory(uuid: String? = null): Uri {
        val uriBuilder = Uri.parse(ConfigInteractor.getConfig().configPlatform.configEndPoint.webViewUrl + "finance/operations-history").buildUpon()
        // Null and "" both omit the parameter; "abc" yields operations-history?account_uuid=abc,
        // and appendQueryParameter encodes the value.
        if (!uuid.isNullOrEmpty()) {
            uriBuilder.appendQueryParameter("account_uuid", uuid)
        }
        return uriBuilder.build()
    }

    fun getFinanceInternalTransfers(): Uri =
        Uri.parse(ConfigInteractor.getConfig().configPlatform.configEndPoint.webViewUrl + "finance/transfer").buildUpon().build()

    fun getFinanceCommissionCompensation(): Uri =
        Uri.parse(ConfigInteractor.getConfig().configPlatform.configEndPoint.webViewUrl + "finance/commission-compensation").buildUpon().build()

    fun getAccountsWalletLink(accountId: String, campaignId: String? = null): String {
        return Uri.parse(ConfigInteractor.getConfig().configPlatform.configEndPoint.webViewUrl + "finance/deposit").buildUpon()
            .appendQueryParameter("account_type", "wallet")
            .appendQueryParameter("account_uuid", accountId)
            .appendQueryParameter("utm_term", "2.1.133")
            .appendQueryParameter("utm_source", "mobile_android")
            .appendQueryParameter("utm_medium", campaignId?.let { "push_${campaignId}" }
                ?: "app")
            .appendQueryParameter("utm_campaign", "payment")
            .appendQueryParameter("utm_id", "mobile_app")
            .build().toString()
    }

    /**
     * Uses the same deposit path for a real account and carries only the account type, the uuid
     * and utm_medium, with no other tracking parameters.
     */
    fun getAccountsLink(accountId: String, campaignId: String? = null): String {
        return Uri.parse(ConfigInteractor.getConfig().configPlatform.configEndPoint.webViewUrl + "finance/deposit").buildUpon()
            .appendQueryParameter("account_type", "real_account")
            .appendQueryParameter("account_uuid", accountId)
            .appendQueryParameter("utm_medium", campaignId?.let { "push_${campaignId}" }
                ?: "app")
            .build().toString()
    }

    /**
     * This wallet deposit link has no account_uuid and no utm_medium parameter.
     */
    fun getDefaultDepositUrl(): String {
        return Uri.parse(ConfigInteractor.getConfig().configPlatform.configEndPoint.webViewUrl + "finance/deposit").buildUpon()
            .appendQueryParameter("account_type", "wallet")
            .appendQueryParameter("utm_term", "2.1.133")
            .appendQueryParameter("utm_source", "mobile_android")
            .appendQueryParameter("utm_campaign", "payment")
            .appendQueryParameter("utm_id", "mobile_app")
            .build().toString()
    }

    fun getUserAgentData(): String {
        val model = Build.MODEL
        val release = Build.VERSION.RELEASE
        val versionCode = BuildConfig.VERSION_CODE
        // With version code 57, model "X1" and release "14", this yields "SampleTrader/57_2.1.133
        // (X1; Android/14; ua-version:1; webview:1)".
        return String.format(
            "SampleTrader/%s (%s; Android/%s; ua-version:1; webview:1)",
            "${versionCode}_2.1.133",
            model,
            release
        )
    }
}
