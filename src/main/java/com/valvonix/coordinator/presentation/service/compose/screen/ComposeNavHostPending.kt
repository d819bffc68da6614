package com.valvonix.coordinator.presentation.service.compose.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate
import com.valvonix.feature.account.presentation.deposit.DepositScreen
import com.valvonix.feature.account.presentation.transfers.TransferScreen
import com.valvonix.feature.account.presentation.withdrawal.WithdrawalScreen
import com.valvonix.feature.chart.presentation.ui.example.ChartExampleScreen
import com.valvonix.feature.profile.presentation.ui.phone.new_.PhoneNewScreen
import com.valvonix.feature.profile.presentation.ui.verification_payment_system.VerificationPaymentMethodScreen

/**
 * Routes of getNavHost (ComposeNavHost.kt) whose screens are not in the build yet; this file stays out of
 * the build (build-excludes.txt) and its blocks join getNavHost's builder as their screens compile.
 */
fun NavGraphBuilder.pendingRoutes(
    navController: NavHostController,
    startDestinationScreen: ComposeScreen
) {
    composableInner(ComposeScreenRouteTemplate.DepositScreen.routeTemplate) { arguments ->
        val defaultDepositScreen = startDestinationScreen as? ComposeScreen.DepositScreen

        // The literal string "null" is treated as absent, and each id then falls back to
        // the start screen and may end up null. Arguments are positional: wallet, account,
        // campaign. Transfer and withdrawal use a different order (account, wallet).
        DepositScreen(
            arguments.arguments?.getString("wallet_id")
                .takeIf { id -> id != "null" } ?: defaultDepositScreen?.accountWalletId,
            arguments.arguments?.getString("account_id")
                .takeIf { id -> id != "null" } ?: defaultDepositScreen?.accountId,
            arguments.arguments?.getString("campaign_id")
                .takeIf { id -> id != "null" } ?: defaultDepositScreen?.campaignId
        )
    }

    composableInner(ComposeScreenRouteTemplate.TransferScreen.routeTemplate) { arguments ->
        val defaultTransferScreen = startDestinationScreen as? ComposeScreen.TransferScreen

        // The order here is account id then wallet id, unlike DepositScreen. A "null"
        // string counts as absent.
        TransferScreen(
            arguments.arguments?.getString("account_id")
                .takeIf { id -> id != "null" } ?: defaultTransferScreen?.accountId,
            arguments.arguments?.getString("wallet_id")
                .takeIf { id -> id != "null" } ?: defaultTransferScreen?.walletId
        )
    }

    composableInner(ComposeScreenRouteTemplate.WithdrawalScreen.routeTemplate) { arguments ->
        val defaultWithdrawalScreen = startDestinationScreen as? ComposeScreen.WithdrawalScreen

        // The order is account id then wallet id. A "null" string counts as absent, and
        // both values may reach the screen as null.
        WithdrawalScreen(
            arguments.arguments?.getString("account_id")
                .takeIf { id -> id != "null" } ?: defaultWithdrawalScreen?.accountId,
            arguments.arguments?.getString("wallet_id")
                .takeIf { id -> id != "null" } ?: defaultWithdrawalScreen?.walletId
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

}

// VerifyScreens.kt's renderer for the phone-number screen
@Composable
internal fun AnimatedContentScope.renderPhoneNew(entry: NavBackStackEntry) {
    PhoneNewScreen()
}
