/*
 * Builds the URL string that the trading web view loads. Demo mode uses the configured demo
 * terminal URL without a login. Real mode appends a login query, taken from the passed login when
 * it is positive or else from the current account or wallet. The onboarding flag adds
 * onboarding=true, and the result is logged before it is returned.
 */
package com.valvonix.feature.trading.domain

import androidx.core.net.toUri
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import timber.log.Timber

internal class TradingInteractor {
    private val currentAccountInteractor = CurrentAccountInteractor()

    private val demoUrlFromConfig =
        ConfigInteractor.config.configPlatform.configEndPoint.terminalUrlDemo

    private val realUrlFromConfig =
        ConfigInteractor.config.configPlatform.configEndPoint.terminalUrlReal

    /**
     * Prefers the current account's login and falls back to the wallet's attr number; returns null
     * when there is neither.
     */
    private fun getCurrentLogin(): Any? {
        val currentAccount = currentAccountInteractor.getCurrentAccount()
        return if (currentAccount != null) {
            currentAccount.login
        } else {
            currentAccountInteractor.getCurrentWallet()?.attr?.number
        }
    }

    fun buildUrl(
        isDemo: Boolean,
        isOnBoarding: Boolean,
        login: Long,
    ): String =
        run {
            // A login of zero or less falls back to getCurrentLogin; e.g. 42 gives "?login=42",
            // and null gives "".
            val loginParamForUrl = (if (login > 0) login else getCurrentLogin())
                .let { if (it == null) "" else "?login=$it" }
            val url =
                if (isDemo) {
                    demoUrlFromConfig
                } else {
                    "$realUrlFromConfig$loginParamForUrl"
                }.toUri()
                    .buildUpon()
            if (isOnBoarding) {
                // The builder appends this after any login query, e.g.
                // "...?login=42&onboarding=true".
                url.appendQueryParameter("onboarding", "true")
            }
            url.build().toString()
        }.also {
            Timber.d("url for trading webview: $it")
        }
}
