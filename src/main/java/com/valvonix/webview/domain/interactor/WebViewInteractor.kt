/*
 * Builds web page addresses for deposits, finance pages, trading services and other screens from
 * the configured endpoints, and passes activity result URIs through a repository. Every link reads
 * ConfigInteractor.config when called, so a config change affects the next call. Deposit links add
 * account, locale and tracking query parameters. The other links append a fixed path, and one of
 * them takes an optional account id.
 */
package com.valvonix.webview.domain.interactor

import android.net.Uri
import android.os.Build
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.resource.BuildConfig
import com.valvonix.webview.domain.repository.WebViewRepository
import kotlinx.coroutines.flow.SharedFlow

class WebViewInteractor(
) {
    /**
     * Created along with the interactor; setActivityResult and getActivityResult both use this one
     * instance.
     */
    private val webViewRepository = WebViewRepository()

    suspend fun setActivityResult(uris: Array<Uri>) {
        webViewRepository.setActivityResult(uris)
    }

    fun getActivityResult(): SharedFlow<Array<Uri>> = webViewRepository.getActivityResult()

    /**
     * Builds the deposit link for a real account. The path is joined to webViewUrl with no
     * separator, so that base must end with one. appendQueryParameter encodes each value.
     * utm_medium is "app" when there is no campaign, or, for example, "push_42" when campaignId is
     * "42".
     */
    fun getAccountsLink(accountId: String, locale: String, campaignId: String? = null): String {
        return Uri.parse(ConfigInteractor.config.configPlatform.configEndPoint.webViewUrl + "finance/deposit")
            .buildUpon()
            .appendQueryParameter("account_type", "real_account")
            .appendQueryParameter("account_uuid", accountId)
            .appendQueryParameter("locale", locale)
            .appendQueryParameter("utm_medium", if (campaignId == null) "app" else "push_${campaignId}")
            .build()
            .toString()
    }

    /**
     * Opens the same deposit page as getAccountsLink, but with account_type wallet and extra fixed
     * utm_term, utm_source, utm_campaign and utm_id tags. The utm_term value also appears in the
     * user agent.
     */
    fun getAccountsWalletLink(accountId: String, locale: String, campaignId: String? = null): String {
        return Uri.parse(ConfigInteractor.config.configPlatform.configEndPoint.webViewUrl + "finance/deposit")
            .buildUpon()
            .appendQueryParameter("account_type", "wallet")
            .appendQueryParameter("account_uuid", accountId)
            .appendQueryParameter("locale", locale)
            .appendQueryParameter("utm_term", "2.1.109")
            .appendQueryParameter("utm_source", "mobile_android")
            .appendQueryParameter("utm_medium", if (campaignId == null) "app" else "push_${campaignId}")
            .appendQueryParameter("utm_campaign", "payment")
            .appendQueryParameter("utm_id", "mobile_app")
            .build()
            .toString()
    }

    /**
     * Wallet deposit link with the same fixed tags, but without account_uuid or utm_medium.
     */
    fun getDefaultDepositUrl(locale: String): String {
        return Uri.parse(ConfigInteractor.config.configPlatform.configEndPoint.webViewUrl + "finance/deposit")
            .buildUpon()
            .appendQueryParameter("account_type", "wallet")
            .appendQueryParameter("locale", locale)
            .appendQueryParameter("utm_term", "2.1.109")
            .appendQueryParameter("utm_source", "mobile_android")
            .appendQueryParameter("utm_campaign", "payment")
            .appendQueryParameter("utm_id", "mobile_app")
            .build()
            .toString()
    }

    fun getWebViewPaymentMethodUrl(): Uri = Uri.parse(ConfigInteractor.config.configPlatform.configEndPoint.webViewUrl + "finance/payment-methods").buildUpon().build()
    
    fun getServicesTradingSignalsUrl(): Uri = Uri.parse(ConfigInteractor.config.configPlatform.configEndPoint.webViewUrl + "trader/new_autochartist").buildUpon().build()

    fun getServicesTradeAnalyzerUrl(): Uri = Uri.parse(ConfigInteractor.config.configPlatform.configEndPoint.webViewUrl + "trader/new_trade_analyzers").buildUpon().build()

    fun getServicesSentimentIndicatorUrl(): Uri = Uri.parse(ConfigInteractor.config.configPlatform.configEndPoint.webViewUrl + "trader/new_sentiment_indicator").buildUpon().build()

    fun getFinanceCommissionCompensation(): Uri = Uri.parse(ConfigInteractor.config.configPlatform.configEndPoint.webViewUrl + "finance/commission-compensation").buildUpon().build()

    fun getFinanceInternalTransfers(): Uri = Uri.parse(ConfigInteractor.config.configPlatform.configEndPoint.webViewUrl + "finance/transfer").buildUpon().build()

    fun getFinanceTransactionHistory(uuid: String? = null): Uri {
        val builder = Uri.parse(ConfigInteractor.config.configPlatform.configEndPoint.webViewUrl + "finance/operations-history").buildUpon()
        // Adds account_uuid only for a non-empty id; null or "" gives the plain history page.
        if (uuid.isNullOrEmpty().not()) builder.appendQueryParameter("account_uuid", uuid)
        return builder.build()
    }

    fun getFinanceWithdraw(): Uri = Uri.parse(ConfigInteractor.config.configPlatform.configEndPoint.webViewUrl + "finance/withdraw").buildUpon().build()

    /**
     * This is the only link built on baseUrl instead of webViewUrl.
     */
    fun getEducationalVideoUrl(): Uri = Uri.parse(ConfigInteractor.config.configPlatform.configEndPoint.baseUrl + "v1/static/mobile_app/video_lessons.html").buildUpon().build()

    fun getMyAchievementsUrl(): Uri = Uri.parse(ConfigInteractor.config.configPlatform.configEndPoint.webViewUrl + "achievements").buildUpon().build()
    
    fun getCashbackUrl(): Uri = Uri.parse(ConfigInteractor.config.configPlatform.configEndPoint.webViewUrl + "cashback").buildUpon().build()
    
    /**
     * For example, version code 57 gives "ValvoNix/57_2.1.109 (model; Android/release;
     * ua-version:1; webview:1)", with the device model and Android release taken from Build.
     */
    fun getUserAgentData(): String = String.format("ValvoNix/%s (%s; Android/%s; ua-version:1; webview:1)", "${BuildConfig.VERSION_CODE}_2.1.109", android.os.Build.MODEL, android.os.Build.VERSION.RELEASE)
}
