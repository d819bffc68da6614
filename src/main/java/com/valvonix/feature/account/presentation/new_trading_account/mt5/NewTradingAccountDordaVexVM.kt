/*
 * Backs the screen shown after a trading account is created. On construction it puts the account
 * password on the clipboard and shows a toast. Its two public actions each log an analytics click
 * and then ask the coordinator to navigate. Both navigations pop the NewTradingAccountDordaVex
 * route with inclusive set, so this screen leaves the back stack and back does not return to it.
 * The Context comes from Koin, so Koin must have a Context binding before this class is built.
 */
package com.valvonix.feature.account.presentation.new_trading_account.mt5

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import androidx.collection.arrayMapOf
import androidx.navigation.NavOptions

import com.valvonix.core.ext.dpToPx
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyClickPosition
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate
import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.account.R
import com.valvonix.uikit.design_system.view.toast.ToastState
import com.valvonix.uikit.design_system.view.toast.showCustomToast

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NewTradingAccountDordaVexVM(
    val login: Int,
    val password: String
) : KoinComponent {
    /**
     * Built directly here rather than taken from Koin; both navigations in this class go through
     * this instance.
     */
    private val coordinatorInteractor = CoordinatorInteractor()

    /**
     * Resolved by Koin on first access, which happens in the init block below, so a missing
     * Context binding surfaces as soon as the object is constructed.
     */
    private val context: Context by inject()

    init {
        // Copy the password to the clipboard and notify the user with a toast
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // The clipboard receives the password, not the login; the first argument is only the
        // ClipData label.
        val clip = ClipData.newPlainText("promo", password)
        // If the cast yields null, nothing is copied, but the toast below still appears.
        clipboard?.setPrimaryClip(clip)
        showCustomToast(
            ToastState(
                context,
                context.getString(R.string.copy_account),
                0,
                108.dpToPx(),
                R.drawable.ic_logo_round
            )
        )
    }

    private fun navigateToTrading() {
        // The login is passed as a string inside the web view params, and popUpTo with inclusive =
        // true removes this screen as the trading screen opens.
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.TradingWebViewScreen(
                TradingWebViewScreenParams(
                    false,
                    login.toString()
                ),
                NavOptions.Builder().setPopUpTo(ComposeScreenRouteTemplate.NewTradingAccountDordaVex.routeTemplate, inclusive = true).build()
            )
        )
    }

    private fun sendCloseTradingAccountDialogEvent() {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.CLICKED,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to AnalyticsPropertyClickPosition.CLICK_CLOSE_TRADING_ACCOUNT.value
            )
        )
    }

    private fun sendCopyEvent() {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.CLICKED,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "Copy Account Number",
                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.NEW_TRADING_ACCOUNT_SUCCESS.screenNameUniversal
            )
        )
    }

    private fun sendGoToPlatformClickedEvent() {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.CLICKED,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to AnalyticsPropertyClickPosition.CLICK_OPEN_TRADING_PLATFORM.value,
                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.ACCOUNT_DETAIL_VIEW.screenNameUniversal,
                AnalyticsFields.ACCOUNT_NUMBER.value to login
            )
        )
    }

    fun clickToPlatform() {
        // The click event carries the login as the account number, and it is sent before the
        // navigation request.
        sendGoToPlatformClickedEvent()
        navigateToTrading()
    }

    fun close() {
        sendCloseTradingAccountDialogEvent()
        // Goes to the accounts screen and pops this screen inclusively, so back does not land here
        // again.
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.AccountsScreen(
                navOptions = NavOptions.Builder().setPopUpTo(ComposeScreenRouteTemplate.NewTradingAccountDordaVex.routeTemplate, inclusive = true).build(),
            )
        )
    }
}
