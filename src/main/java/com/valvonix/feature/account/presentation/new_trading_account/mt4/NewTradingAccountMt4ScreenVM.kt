/*
 * Runs the screen shown after an MT4 trading account is created. On construction it builds the
 * first UI state from a description chosen by whether an account id was passed. It then copies the
 * login and password to the clipboard and shows a toast. Each public action first sends a click
 * analytics event and then hands navigation targets to the coordinator: clickAuthorization goes
 * back to the account list and opens MT4, and close leaves this screen.
 */
package com.valvonix.feature.account.presentation.new_trading_account.mt4

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.collection.arrayMapOf
import androidx.navigation.NavOptions

import com.valvonix.core.ext.dpToPx
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyClickPosition
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate
import com.valvonix.domain.coordinator.entity.IntentScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.account.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.toast.showCustomToast
import com.valvonix.uikit.design_system.view.toast.ToastState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * login and password are only read for the clipboard text, and login also for the MT4 link.
 * accountId picks the description and, when set, becomes the current account.
 */
class NewTradingAccountMt4ScreenVM(
    val scope: CoroutineScope,
    val login: Int?,
    val password: String?,
    val accountId: String?
) : KoinComponent {
    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor: ResourceInteractor = ResourceInteractor()
    private val currentAccountInteractor: CurrentAccountInteractor = CurrentAccountInteractor()

    /**
     * Koin resolves this on first access, which is in the init block.
     */
    private val context: Context by inject()

    /**
     * Must stay below resourceInteractor because property initializers run in declaration order,
     * and getDescription reads that field. The init block runs after this line.
     */
    private val _uiState = MutableStateFlow(NewTradingAccountMt4UiState(getDescription()))
    val uiState = _uiState

    /**
     * A null or empty accountId gives the base description. Any other value, such as "123", gives
     * the other resource string.
     */
    private fun getDescription(): String {
        return if (accountId.isNullOrEmpty()) {
            resourceInteractor.getStringResource(R.string.stories_mt4_description_html_2)
        } else {
            resourceInteractor.getStringResource(R.string.stories_mt4_description_html_2_to_and_more_acc)
        }
    }

    init {
        // Copies the new account's credentials to the clipboard and notifies the user.
        val clipBoard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // Login and password go on separate lines, and a null value is written as the text null.
        val clip = ClipData.newPlainText("Login, Pass", "$login\n$password")
        clipBoard?.setPrimaryClip(clip)

        showCustomToast(
            ToastState(
                context,
                "${resourceInteractor.getStringResource(R.string.copy_account)} Login, Pass",
                0,
                108.dpToPx(),
                R.drawable.ic_logo_round
            )
        )
    }

    /**
     * The three intents are listed in this order: the MT4 app link with login and server as query
     * parameters, the store page by the market scheme, and the same page over https.
     */
    private fun openMt4(login: Int?, server: String) {
        coordinatorInteractor.setNavigateObject(
            IntentScreen(
                listOf(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("metatrader4://trade/?login=$login&server=$server")
                    ),
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=net.metaquotes.metatrader4")
                    ),
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=net.metaquotes.metatrader4")
                    )
                )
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

    private fun sendGoToPlatformClickedEvent() {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.CLICKED,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to AnalyticsPropertyClickPosition.CLICK_OPEN_TRADING_PLATFORM.value,
                AnalyticsFields.FROM.value to AnalyticsPropertyScreen.ACCOUNT_DETAIL_VIEW.screenNameUniversal
            )
        )
    }

    fun clickAuthorization() {
        sendGoToPlatformClickedEvent()

        // Only a non-null accountId changes the current account; a null one leaves it as it was.
        accountId?.let {
            currentAccountInteractor.setCurrentAccountId(it)
        }
        // Pops back to the account list route but keeps it (inclusive = false), and only then asks
        // for MT4 to open.
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.AccountsScreen(
                navOptions = NavOptions.Builder()
                    .setPopUpTo(
                        route = ComposeScreenRouteTemplate.AccountListScreen.routeTemplate,
                        inclusive = false
                    )
                    .build()
            )
        )
        // The server name is fixed, and a null login shows up as null in the link.
        openMt4(login, "ExampleBroker-Real")
    }

    fun close() {
        sendCloseTradingAccountDialogEvent()

        // inclusive = true also pops this screen's own route, so going back does not return to it.
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.AccountsScreen(
                navOptions = NavOptions.Builder()
                    .setPopUpTo(
                        route = ComposeScreenRouteTemplate.NewTradingAccountMt4Screen.routeTemplate,
                        inclusive = true
                    )
                    .build()
            )
        )
    }
}
