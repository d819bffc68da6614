package com.valvonix.coordinator.presentation.service.compose.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate
import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams
import com.valvonix.feature.aianalytics.presentation.ui.main.AiAnalyticsScreen
import com.valvonix.feature.aianalytics.presentation.ui.symbol.SelectSymbolScreen
import com.valvonix.feature.chart.presentation.ui.example.ChartExampleScreen
import com.valvonix.feature.profile.presentation.ui.phone.new_.PhoneNewScreen
import com.valvonix.feature.profile.presentation.ui.verification_payment_system.VerificationPaymentMethodScreen
import com.valvonix.feature.trading.presentation.ui.TradingWebViewScreen

/**
 * Routes of getNavHost (ComposeNavHost.kt) whose screens are not in the build yet; this file stays out of
 * the build (build-excludes.txt) and its blocks join getNavHost's builder as their screens compile.
 */
fun NavGraphBuilder.pendingRoutes(
    navController: NavHostController,
    startDestinationScreen: ComposeScreen
) {
    composableInner(ComposeScreenRouteTemplate.TradingWebViewScreen.routeTemplate) { arguments ->
        val defaultTradingWebViewScreen = startDestinationScreen as? ComposeScreen.TradingWebViewScreen

        // isDemo uses toBoolean(), so any present value that is not "true" yields false.
        // isOnboarding uses toBooleanStrictOrNull(), so anything other than exactly "true"
        // or "false" falls through to the start screen and then to false. The defaults are
        // isDemo = true, accountId = "" and isOnboarding = false.
        TradingWebViewScreen(
            TradingWebViewScreenParams(
                arguments.arguments?.getString("isDemo")?.toBoolean()
                    ?: defaultTradingWebViewScreen?.screenParams?.isDemo ?: true,
                arguments.arguments?.getString("accountId")
                    ?: defaultTradingWebViewScreen?.screenParams?.accountId ?: "",
                arguments.arguments?.getString("isOnboarding")?.toBooleanStrictOrNull()
                    ?: defaultTradingWebViewScreen?.screenParams?.isOnBoarding ?: false
            )
        )
    }

    composableInner(ComposeScreenRouteTemplate.VerificationPaymentMethodScreen.routeTemplate) {
        VerificationPaymentMethodScreen()
    }

    designSystemScreens()

    paymentMethodScreens(navController)


    composableInner(ComposeScreenRouteTemplate.ChartExampleScreen.routeTemplate) {
        ChartExampleScreen()
    }

    composableInner(ComposeScreenRouteTemplate.AiAnalyticsScreen.routeTemplate) {
        AiAnalyticsScreen()
    }

    dialogInner(
        ComposeScreenRouteTemplate.SelectSymbolScreen.routeTemplate,
        DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // This dialog uses the same full-width properties as the other dialog destinations.
        SelectSymbolScreen()
    }
}

// VerifyScreens.kt's renderer for the phone-number screen
@Composable
internal fun AnimatedContentScope.renderPhoneNew(entry: NavBackStackEntry) {
    PhoneNewScreen()
}
