package com.valvonix.coordinator.presentation.service.compose

import androidx.navigation.NavBackStackEntry
import com.valvonix.domain.banner_promo.entity.WebViewType
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate
import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.entity.toNewTradingAccountDordaVexType
import com.valvonix.domain.deep_links.interactor.toAccountCurrency
import com.valvonix.domain.deep_links.interactor.toAccountType
import com.valvonix.domain.deep_links.interactor.toMtPlatform
import com.valvonix.domain.mfa.entity.MfaWorkflowType

/**
 * Maps the current back stack entry to the ComposeScreen it shows, rebuilding parameters from its
 * arguments bundle. Returns null when the route matches no template or a required argument is
 * missing; the Enable2Fa, Mfa and WebView branches can throw instead.
 */
fun NavBackStackEntry.destinationToComposeScreen(): ComposeScreen? {
    // Matching is exact string equality on the route template, so a route with filled-in values
    // never matches. If two templates share a string, the first declared entry wins, and a null
    // route matches only a template whose routeTemplate is itself null.
    val screenTemplate = ComposeScreenRouteTemplate.entries.find {
        it.routeTemplate == destination.route
    } ?: return null
    // Used as an expression, this when must cover every ComposeScreenRouteTemplate entry, so
    // adding an entry fails compilation until a branch is added here.
    return when (screenTemplate) {
        ComposeScreenRouteTemplate.AiAnalyticsScreen -> ComposeScreen.AiAnalyticsScreen
        ComposeScreenRouteTemplate.ChartExampleScreen -> ComposeScreen.ChartExampleScreen
        ComposeScreenRouteTemplate.OrdersScreen -> ComposeScreen.OrdersScreen
        ComposeScreenRouteTemplate.BonusBannerScreen -> ComposeScreen.BonusBannerScreen
        ComposeScreenRouteTemplate.AccountListScreen -> ComposeScreen.AccountListScreen
        ComposeScreenRouteTemplate.EventCalendarFilterCountryScreen -> ComposeScreen.EventCalendarFilterCountryScreen
        ComposeScreenRouteTemplate.EconomicCalendarListScreen -> ComposeScreen.EconomicCalendarListScreen
        ComposeScreenRouteTemplate.HomeScreen -> ComposeScreen.HomeScreen()
        ComposeScreenRouteTemplate.OnboardingMenuScreen -> ComposeScreen.OnboardingMenuScreen()
        ComposeScreenRouteTemplate.PhoneVerifyScreen -> ComposeScreen.PhoneVerifyScreen()
        ComposeScreenRouteTemplate.SecurityScreen -> ComposeScreen.SecurityScreen
        ComposeScreenRouteTemplate.ActiveSessionErrorScreen -> ComposeScreen.ActiveSessionErrorScreen
        ComposeScreenRouteTemplate.ActiveSessionSuccessScreen -> ComposeScreen.ActiveSessionSuccessScreen
        ComposeScreenRouteTemplate.ActiveSessionScreen -> ComposeScreen.ActiveSessionScreen
        ComposeScreenRouteTemplate.Disable2FaScreen -> ComposeScreen.Disable2FaScreen
        ComposeScreenRouteTemplate.TwoFaAuthScreen -> ComposeScreen.TwoFaAuthScreen
        ComposeScreenRouteTemplate.TradingPlanScreen -> ComposeScreen.TradingPlanScreen
        ComposeScreenRouteTemplate.VerificationPaymentMethodScreen -> ComposeScreen.VerificationPaymentMethodScreen
        ComposeScreenRouteTemplate.DocumentVerifyScreen -> ComposeScreen.DocumentVerifyScreen()
        ComposeScreenRouteTemplate.UpdateAppScreen -> ComposeScreen.UpdateAppScreen
        ComposeScreenRouteTemplate.ChangeLanguageScreen -> ComposeScreen.ChangeLanguageScreen
        ComposeScreenRouteTemplate.Chat2DeskScreen -> ComposeScreen.Chat2DeskScreen
        ComposeScreenRouteTemplate.DesignSystemIndexBarScreen -> ComposeScreen.DesignSystemIndexBarScreen
        ComposeScreenRouteTemplate.DesignSystemCheckBoxScreen -> ComposeScreen.DesignSystemCheckBoxScreen
        ComposeScreenRouteTemplate.DesignSystemSpinnerScreen -> ComposeScreen.DesignSystemSpinnerScreen
        ComposeScreenRouteTemplate.DesignSystemActionButtonScreen -> ComposeScreen.DesignSystemActionButtonScreen
        ComposeScreenRouteTemplate.DesignSystemSegmentControlScreen -> ComposeScreen.DesignSystemSegmentControlScreen
        ComposeScreenRouteTemplate.DesignSystemRadioButtonScreen -> ComposeScreen.DesignSystemRadioButtonScreen
        ComposeScreenRouteTemplate.DesignSystemPhoneDropDownScreen -> ComposeScreen.DesignSystemPhoneDropDownScreen
        ComposeScreenRouteTemplate.DesignSystemCardScreen -> ComposeScreen.DesignSystemCardScreen
        ComposeScreenRouteTemplate.DesignSystemTextAreaScreen -> ComposeScreen.DesignSystemTextAreaScreen
        ComposeScreenRouteTemplate.DesignSystemTitleScreen -> ComposeScreen.DesignSystemTitleScreen
        ComposeScreenRouteTemplate.DesignSystemActionSheetScreen -> ComposeScreen.DesignSystemActionSheetScreen
        ComposeScreenRouteTemplate.DesignSystemActiveCellScreen -> ComposeScreen.DesignSystemActiveCellScreen
        ComposeScreenRouteTemplate.DesignSystemAlertScreen -> ComposeScreen.DesignSystemAlertScreen
        ComposeScreenRouteTemplate.DesignSystemBadgeScreen -> ComposeScreen.DesignSystemBadgeScreen
        ComposeScreenRouteTemplate.DesignSystemAvatarScreen -> ComposeScreen.DesignSystemAvatarScreen
        ComposeScreenRouteTemplate.DesignSystemSelectScreen -> ComposeScreen.DesignSystemSelectScreen
        ComposeScreenRouteTemplate.DesignSystemAccountCardScreen -> ComposeScreen.DesignSystemAccountCardScreen
        ComposeScreenRouteTemplate.DesignSystemToastScreen -> ComposeScreen.DesignSystemToastScreen
        ComposeScreenRouteTemplate.DesignSystemSwitchScreen -> ComposeScreen.DesignSystemSwitchScreen
        ComposeScreenRouteTemplate.DesignSystemStatusScreen -> ComposeScreen.DesignSystemStatusScreen
        ComposeScreenRouteTemplate.DesignSystemSnackBarScreen -> ComposeScreen.DesignSystemSnackBarScreen
        ComposeScreenRouteTemplate.DesignSystemNavBarScreen -> ComposeScreen.DesignSystemNavBarScreen
        ComposeScreenRouteTemplate.DesignSystemInputScreen -> ComposeScreen.DesignSystemInputScreen
        ComposeScreenRouteTemplate.DesignSystemCounterScreen -> ComposeScreen.DesignSystemCounterScreen
        ComposeScreenRouteTemplate.DesignSystemChipsScreen -> ComposeScreen.DesignSystemChipsScreen
        ComposeScreenRouteTemplate.DesignSystemButtonScreen -> ComposeScreen.DesignSystemButtonScreen
        ComposeScreenRouteTemplate.DesignSystemBottomSheetScreen -> ComposeScreen.DesignSystemBottomSheetScreen
        ComposeScreenRouteTemplate.DesignSystemBannerScreen -> ComposeScreen.DesignSystemBannerScreen
        ComposeScreenRouteTemplate.DesignSystemFontScreen -> ComposeScreen.DesignSystemFontScreen
        ComposeScreenRouteTemplate.DesignSystemColorScreen -> ComposeScreen.DesignSystemColorScreen
        ComposeScreenRouteTemplate.DesignSystemMainScreen -> ComposeScreen.DesignSystemMainScreen
        ComposeScreenRouteTemplate.InviteFriendWithTradingScreen -> ComposeScreen.InviteFriendWithTradingScreen
        ComposeScreenRouteTemplate.InviteFriendNotAvailableScreen -> ComposeScreen.InviteFriendNotAvailableScreen
        ComposeScreenRouteTemplate.InviteFriendReferrerClientsScreen -> ComposeScreen.InviteFriendReferrerClientsScreen
        ComposeScreenRouteTemplate.InviteFriendReferralScreen -> ComposeScreen.InviteFriendReferralScreen
        ComposeScreenRouteTemplate.InviteFriendReferrerScreen -> ComposeScreen.InviteFriendReferrerScreen
        ComposeScreenRouteTemplate.AddFavouriteQuotesScreen -> ComposeScreen.AddFavouriteQuotesScreen
        ComposeScreenRouteTemplate.EditFavouriteQuotesScreen -> ComposeScreen.EditFavouriteQuotesScreen
        ComposeScreenRouteTemplate.TradeMainScreen -> ComposeScreen.TradeMainScreen
        ComposeScreenRouteTemplate.QuotesMainScreen -> ComposeScreen.QuotesMainScreen
        ComposeScreenRouteTemplate.ThemeScreen -> ComposeScreen.ThemeScreen
        ComposeScreenRouteTemplate.SelectPhoneCountryCodeScreen -> ComposeScreen.SelectPhoneCountryCodeScreen
        ComposeScreenRouteTemplate.SelectSymbolScreen -> ComposeScreen.SelectSymbolScreen
        ComposeScreenRouteTemplate.ActionSheetScreen -> ComposeScreen.ActionSheetScreen
        ComposeScreenRouteTemplate.NotificationsMainScreen -> ComposeScreen.NotificationsMainScreen
        ComposeScreenRouteTemplate.ClientAgreementScreen -> ComposeScreen.ClientAgreementScreen()
        ComposeScreenRouteTemplate.ProfileScreen -> ComposeScreen.ProfileScreen()
        ComposeScreenRouteTemplate.EmailConfirmScreen -> ComposeScreen.EmailConfirmScreen()
        ComposeScreenRouteTemplate.EmailChangeScreen -> ComposeScreen.EmailChangeScreen()
        ComposeScreenRouteTemplate.EmailVerifyScreen -> ComposeScreen.EmailVerifyScreen
        ComposeScreenRouteTemplate.PhoneNewScreen -> ComposeScreen.PhoneNewScreen()
        ComposeScreenRouteTemplate.PhoneConfirmScreen -> ComposeScreen.PhoneConfirmScreen()
        ComposeScreenRouteTemplate.InfoScreen -> ComposeScreen.InfoScreen
        ComposeScreenRouteTemplate.AnalyticsScreen -> ComposeScreen.AnalyticsScreen
        ComposeScreenRouteTemplate.NewsScreen -> ComposeScreen.NewsScreen
        ComposeScreenRouteTemplate.ContactusScreen -> {
            // String.toBoolean is true only for "true", ignoring case; any other present value,
            // such as "1" or "yes", gives false. A missing key makes the whole function return
            // null.
            val isShowToolbar = arguments?.getString("key_is_show_toolbar")?.toBoolean() ?: return null
            ComposeScreen.ContactusScreen(isShowToolbar = isShowToolbar)
        }
        ComposeScreenRouteTemplate.MoreUniversalScreen -> {
            // A missing key returns null, which is distinct from the "EMPTY" value below.
            val searchText = arguments?.getString("item_search_text") ?: return null
            // "EMPTY" stands for no search text
            if (searchText == "EMPTY") {
                ComposeScreen.MoreUniversalScreen()
            } else {
                ComposeScreen.MoreUniversalScreen(searchText)
            }
        }
        ComposeScreenRouteTemplate.ArticleDetailScreen -> {
            val campaignId = arguments?.getString("campaign_id") ?: return null
            ComposeScreen.ArticleDetailScreen(campaignId = campaignId)
        }
        ComposeScreenRouteTemplate.PartnershipApplicationsScreen -> {
            val partnerCode = arguments?.getString("partnerCode") ?: return null
            ComposeScreen.PartnershipApplicationsScreen(
                partnerCode = partnerCode
            )
        }
        ComposeScreenRouteTemplate.PartnershipAcceptedScreen -> {
            ComposeScreen.PartnershipAcceptedScreen
        }
        ComposeScreenRouteTemplate.PartnershipSuccessCancelCodeScreen -> {
            ComposeScreen.PartnershipSuccessCancelCodeScreen
        }
        ComposeScreenRouteTemplate.PartnershipFailCancelCodeScreen -> {
            ComposeScreen.PartnershipFailCancelCodeScreen
        }
        ComposeScreenRouteTemplate.PinCreateScreen -> {
            ComposeScreen.PinCreateScreen
        }
        ComposeScreenRouteTemplate.Login2FAContactScreen -> {
            ComposeScreen.Login2FAContactScreen
        }
        ComposeScreenRouteTemplate.Login2FASmsScreen -> {
            ComposeScreen.Login2FASmsScreen
        }
        ComposeScreenRouteTemplate.Login2FAScreen -> {
            ComposeScreen.Login2FAScreen
        }

        ComposeScreenRouteTemplate.ResetPasswordScreen -> {
            ComposeScreen.ResetPasswordScreen
        }
        ComposeScreenRouteTemplate.LoginScreen -> ComposeScreen.LoginScreen()
        ComposeScreenRouteTemplate.OnBoardingScreen -> ComposeScreen.OnBoardingScreen()
        ComposeScreenRouteTemplate.Enable2FaScreen -> {
            // Unlike most branches, missing arguments here throw instead of returning null, so
            // callers see an exception and not a null screen.
            val credentialsUrl = arguments?.getString("url")
                ?: throw IllegalArgumentException("credentialsUrl for Enable2FaScreen is not set")
            val workFlowId = arguments?.getString("workflow_id")
                ?: throw IllegalArgumentException("workFlowId for Enable2FaScreen is not set")
            ComposeScreen.Enable2FaScreen(credentialsUrl, workFlowId)
        }
        ComposeScreenRouteTemplate.MfaScreen -> {
            // valueOf needs the exact, case-sensitive constant name, and an unknown name throws
            // IllegalArgumentException. A missing key throws the message below.
            val workflowType = arguments?.getString("workflow_type")?.let { MfaWorkflowType.valueOf(it) }
                ?: throw IllegalArgumentException("workflowType for MfaScreen is not set")
            ComposeScreen.MfaScreen(workflowType = workflowType)
        }
        ComposeScreenRouteTemplate.ChangePasswordScreen -> {
            val resetPasswordToken = arguments?.getString("resetPasswordTokenParam") ?: return null
            ComposeScreen.ChangePasswordScreen(resetPasswordToken = resetPasswordToken)
        }
        ComposeScreenRouteTemplate.RegistrationScreen -> ComposeScreen.RegistrationScreen
        ComposeScreenRouteTemplate.PremiumAnalyticsTradingIdeaDetailsScreen -> {
            // If ideaId is missing, let is skipped and the branch value is null, which the
            // function returns without an explicit return.
            arguments?.getString("ideaId")?.let { ComposeScreen.PremiumAnalyticsTradingIdeaDetailsScreen(it) }
        }
        ComposeScreenRouteTemplate.PremiumAnalyticsTradingIdeaListScreen -> ComposeScreen.PremiumAnalyticsTradingIdeaListScreen
        ComposeScreenRouteTemplate.PremiumAnalyticsMainScreen -> ComposeScreen.PremiumAnalyticsMainScreen
        ComposeScreenRouteTemplate.PremiumAnalyticsDigestListScreen -> ComposeScreen.PremiumAnalyticsDigestListScreen
        ComposeScreenRouteTemplate.PremiumAnalyticsDigestDetailsScreen -> {
            arguments?.getString("digestId")?.let { ComposeScreen.PremiumAnalyticsDigestDetailsScreen(it) }
        }
        ComposeScreenRouteTemplate.PremiumAnalyticsEventListScreen -> ComposeScreen.PremiumAnalyticsEventListScreen
        ComposeScreenRouteTemplate.PremiumAnalyticsEventDetailsScreen -> {
            arguments?.getString("eventId")?.let { eventId ->
                ComposeScreen.PremiumAnalyticsEventDetailsScreen(eventId)
            }
        }
        ComposeScreenRouteTemplate.FullRegistrationScreen -> ComposeScreen.FullRegistrationScreen
        ComposeScreenRouteTemplate.FinanceMenuScreen -> ComposeScreen.FinanceMenuScreen()
        ComposeScreenRouteTemplate.PromoMenuScreen -> ComposeScreen.PromoMenuScreen()
        ComposeScreenRouteTemplate.MyProfileMenuScreen -> ComposeScreen.MyProfileMenuScreen()
        ComposeScreenRouteTemplate.ServicesMenuScreen -> ComposeScreen.ServicesMenuScreen()
        ComposeScreenRouteTemplate.WebViewScreen -> {
            // let is inline, so each return null inside the lambda exits
            // destinationToComposeScreen itself, not just the lambda.
            val nonNullableArguments = arguments?.let { bundle ->
                val title = bundle.getString("title") ?: return null
                val url = bundle.getString("url") ?: return null
                val type = bundle.getString("promo") ?: return null
                val isBoldTextTitle = bundle.getString("isTitleTextBig") ?: return null
                // The infix to is left-associative, so this builds Pair(Pair(Pair(title, url),
                // type), isBold). For example, title "T", url "U", type "X" and bold "true" give
                // first.first.first = "T", first.first.second = "U", first.second = WebViewType X
                // and second = true.
                title to url to WebViewType.valueOf(type) to isBoldTextTitle.toBoolean()
            } ?: return null
            val screenParams = WebViewScreenParams(
                title = nonNullableArguments.first.first.first,
                url = nonNullableArguments.first.first.second,
                type = nonNullableArguments.first.second,
                isBoldTextTitle = nonNullableArguments.second)
            ComposeScreen.WebViewScreen(screenParams)
        }
        ComposeScreenRouteTemplate.TradingWebViewScreen -> {
            val nonNullableArguments = arguments?.let { bundle ->
                val isDemo = bundle.getString("isDemo") ?: return null
                val accountId = bundle.getString("accountId") ?: return null
                val isOnboarding = bundle.getString("isOnboarding") ?: return null
                Triple(isDemo, accountId, isOnboarding)
            } ?: return null
            val screenParams = TradingWebViewScreenParams(
                    isDemo = nonNullableArguments.first.toBoolean(),
                    accountId = nonNullableArguments.second,
                    isOnboarding = nonNullableArguments.third.toBoolean()
                )
            ComposeScreen.TradingWebViewScreen(screenParams)
        }
        ComposeScreenRouteTemplate.TransferScreen -> {
            // Both ids are optional and are passed on as null when absent or when there is no
            // bundle.
            val walletId = arguments?.getString("wallet_id")
            val accountId = arguments?.getString("account_id")
            ComposeScreen.TransferScreen(accountId = accountId, walletId = walletId)
        }
        ComposeScreenRouteTemplate.WithdrawalScreen -> {
            val walletId = arguments?.getString("wallet_id")
            val accountId = arguments?.getString("account_id")
            ComposeScreen.WithdrawalScreen(accountId = accountId, walletId = walletId)
        }
        ComposeScreenRouteTemplate.DepositScreen -> {
            val nonNullableArguments = arguments?.let { bundle ->
                val walletId = bundle.getString("wallet_id") ?: return null
                val accountId = bundle.getString("account_id") ?: return null
                val campaignId = bundle.getString("campaign_id") ?: return null
                Triple(walletId, accountId, campaignId)
            } ?: return null
            ComposeScreen.DepositScreen(
                walletId = nonNullableArguments.first,
                accountId = nonNullableArguments.second,
                campaignId = nonNullableArguments.third
            )
        }
        ComposeScreenRouteTemplate.AccountsScreen -> {
            val showOperationHistory =
                arguments?.getBoolean("accounts_is_show_operation_history") ?: false
            val campaignId: String = arguments?.getString("campaign_id") ?: return null
            ComposeScreen.AccountsScreen(
                isShowOperationHistory = showOperationHistory,
                campaignId = campaignId
            )
        }
        ComposeScreenRouteTemplate.NewTradingAccountScreen -> {
            // A missing platform, type or currency stays null. What a present but unrecognised
            // string maps to depends on toMtPlatform, toAccountType and toAccountCurrency.
            val platform = arguments?.getString("new_trading_account_platform")?.toMtPlatform()
            val type = arguments?.getString("new_trading_account_type")?.toAccountType()
            val currency = arguments?.getString("new_trading_account_currency")?.toAccountCurrency()
            // Bundle.getInt returns 0 when the key is absent, so leverage is null only when
            // arguments itself is null; a bundle without this key yields leverage 0. The same
            // holds for isNetting below, which becomes false rather than null.
            val leverage = arguments?.getInt("new_trading_account_leverage")
            val isNetting = arguments?.getBoolean("new_trading_account_netting")

            ComposeScreen.NewTradingAccountScreen(
                platform = platform,
                type = type,
                currency = currency,
                leverage = leverage,
                isNetting = isNetting
            )
        }
        ComposeScreenRouteTemplate.NewTradingAccountDordaVex -> {
            val title = arguments?.getString("new_trading_account_title") ?: return null
            // The elvis only fires when arguments is null. A missing login key gives 0 from
            // getInt, so the screen is still built with login 0.
            val login = arguments?.getInt("new_trading_account_login") ?: return null
            val password = arguments?.getString("new_trading_account_password") ?: return null
            // A missing key, or a conversion that yields null, makes the function return null.
            val screenType = arguments?.getString("new_trading_account_screen_type")?.toNewTradingAccountDordaVexType() ?: return null
            ComposeScreen.NewTradingAccountDordaVex(
                title = title,
                login = login,
                password = password,
                screenType = screenType
            )
        }
        ComposeScreenRouteTemplate.NewTradingAccountMt4Screen -> {
            // As in the Mt5 branch, a missing login key yields 0 rather than returning null. Only
            // a null bundle or a missing password or id ends the function with null.
            val login = arguments?.getInt("new_trading_account_login") ?: return null
            val password = arguments?.getString("new_trading_account_password") ?: return null
            val accountId = arguments?.getString("new_trading_account_id") ?: return null
            ComposeScreen.NewTradingAccountMt4Screen(
                accountId = accountId,
                login = login,
                password = password
            )
        }
    }
}
