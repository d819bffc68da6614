package com.valvonix.domain.coordinator.entity

import androidx.navigation.NavOptions

// Navigation destinations: each nested screen carries its route template and,
// where needed, its parameters.
sealed class ComposeScreen(
    val routeTemplate: String,
    open val navOptions: NavOptions? = null,
) : INavigateObjectScreen {

    data class ShowToast(val message: String) :
        ComposeScreen(
            ""
        )

    data class ShowToastFromDS(val message: String) :
        ComposeScreen(
            ""
        )

    data class ShowSnackbar(val showSnackbarParams: ShowSnackbarParams) :
        ComposeScreen(
            ""
        )

    data class WebViewScreen(
        val screenParams: WebViewScreenParams,
    ) : ComposeScreen(ComposeScreenRouteTemplate.WebViewScreen.routeTemplate)

    data object UpdateAppScreen : ComposeScreen(ComposeScreenRouteTemplate.UpdateAppScreen.routeTemplate)

    data object TwoFaAuthScreen :
        ComposeScreen(ComposeScreenRouteTemplate.TwoFaAuthScreen.routeTemplate)

    data object ThemeScreen :
        ComposeScreen(ComposeScreenRouteTemplate.ThemeScreen.routeTemplate)

    data object VerificationPaymentMethodScreen :
        ComposeScreen(ComposeScreenRouteTemplate.VerificationPaymentMethodScreen.routeTemplate)

    data object TradingPlanScreen : ComposeScreen(ComposeScreenRouteTemplate.TradingPlanScreen.routeTemplate)

    /**
     * Only this screen lets the caller pass NavOptions. Its override replaces the base value,
     * which stays null for every other screen. As a constructor property, navOptions also takes
     * part in equals and hashCode here.
     */
    data class TradingWebViewScreen(
        val screenParams: TradingWebViewScreenParams,
        override val navOptions: NavOptions? = null,
    ) : ComposeScreen(ComposeScreenRouteTemplate.TradingWebViewScreen.routeTemplate)

    data object TradeMainScreen : ComposeScreen(ComposeScreenRouteTemplate.TradeMainScreen.routeTemplate)

    /**
     * Both ids default to null, so the type accepts either one, both or neither being set.
     */
    data class WithdrawalScreen(
        val accountId: String? = null,
        val walletId: String? = null,
    ) : ComposeScreen(ComposeScreenRouteTemplate.WithdrawalScreen.routeTemplate)

    /**
     * Same nullable-id rule as WithdrawalScreen.
     */
    data class TransferScreen(
        val accountId: String? = null,
        val walletId: String? = null,
    ) : ComposeScreen(ComposeScreenRouteTemplate.TransferScreen.routeTemplate)
}
