package com.valvonix.domain.coordinator.entity

import androidx.navigation.NavOptions
import java.net.URLEncoder

/**
 * Each screen carries its own route template. navOptions defaults to null, and subclasses may
 * override it because it is open.
 */
sealed class ComposeScreen(
    val routeTemplate: String,
    open val navOptions: NavOptions? = null,
) : INavigateObjectScreen {

    // Builds the navigation route: the part of the template before the first "/" followed by the
    // screen's arguments. Back, snackbar, toast, dialog and bottom sheet actions have no route.
    fun toRoute(): String {
        // Because this `when` is an expression over a sealed class, it must stay exhaustive, so
        // adding a subclass will not compile until it gets a branch here. Segments are appended in
        // a fixed order per screen, and that order has to match the placeholders of its route
        // template. A null argument inside a string template becomes the text "null".
        return when (this) {
            is OnBack -> ""
            is ShowSnackbar -> ""
            is ShowToast -> ""
            is ShowToastFromDS -> ""
            is ShowAlertDialog -> ""
            is ComposeBottomSheet -> ""
            is PremiumAnalyticsEventDetailsScreen -> routeTemplate.substringBefore("/") + "/$eventId" + "/$isCheckBlockingContent"
            is PremiumAnalyticsTradingIdeaDetailsScreen -> routeTemplate.substringBefore("/") + "/$ideaId"
            is PremiumAnalyticsDigestDetailsScreen -> routeTemplate.substringBefore("/") + "/$digestId"
            is PremiumAnalyticsDigestListScreen -> routeTemplate
            is PremiumAnalyticsEventListScreen -> routeTemplate
            is PremiumAnalyticsMainScreen -> routeTemplate
            is PremiumAnalyticsTradingIdeaListScreen -> routeTemplate
            is ChangePasswordScreen -> routeTemplate.substringBefore("/") + "/${resetPasswordToken?.toNullIfBlank()}"
            is PartnershipApplicationsScreen -> routeTemplate.substringBefore("/") +
                "/${partnerCode.ifEmpty { null } ?: "EMPTY"}"
            is WebViewScreen -> routeTemplate.substringBefore("/") +
                "/${URLEncoder.encode(screenParams.title ?: "EMPTY", "UTF-8")}" +
                "/${URLEncoder.encode(screenParams.url ?: "EMPTY", "UTF-8")}" +
                "/${screenParams.promo.name}" +
                "/${screenParams.isTitleTextBig}"
            is TradingWebViewScreen -> routeTemplate.substringBefore("/") +
                "/${screenParams.isDemo}" +
                "/${screenParams.accountId.toNullIfBlank()}" +
                "/${screenParams.isOnBoarding}"
            is NewTradingAccountScreen -> routeTemplate.substringBefore("/") +
                "/${mtPlatform?.textValue?.toNullIfBlank()}" +
                "/${accountType?.textValue?.toNullIfBlank()}" +
                "/${currency?.textValue?.toNullIfBlank()}" +
                "/$leverage" +
                "/$netting"
            is NewTradingAccountDordaVex -> "" + routeTemplate.substringBefore("/") +
                "/${title.toNullIfBlank()}" +
                "/${login}" +
                "/${URLEncoder.encode(password, "UTF-8")}" +
                "/${screenType.name}"
            is NewTradingAccountMt4Screen -> routeTemplate.substringBefore("/") +
                "/${login}" +
                "/${URLEncoder.encode(password, "UTF-8")}" +
                "/${accountId.toNullIfBlank()}"

            is AccountsScreen -> routeTemplate.substringBefore("/") +
                "/${isShowOperationHistory}" +
                "/${campaignId?.toNullIfBlank()}"
            is MoreUniversalScreen -> routeTemplate.substringBefore("/") +
                "/${URLEncoder.encode(itemSearchText.ifEmpty { "EMPTY" }, "UTF-8")}"
            is DepositScreen -> routeTemplate.substringBefore("/") +
                "/${accountWalletId?.toNullIfBlank()}" +
                "/${accountId?.toNullIfBlank()}" +
                "/${campaignId?.toNullIfBlank()}"
            is TransferScreen -> routeTemplate.substringBefore("/") +
                "/${accountId?.toNullIfBlank()}" +
                "/${walletId?.toNullIfBlank()}"
            is WithdrawalScreen -> routeTemplate.substringBefore("/") +
                "/${accountId?.toNullIfBlank()}" +
                "/${walletId?.toNullIfBlank()}"
            is MfaScreen -> routeTemplate.substringBefore("/") +
                "/${workflowType}"
            is Enable2FaScreen -> routeTemplate.substringBefore("/") +
                "/${URLEncoder.encode(credentialsUrl.ifEmpty { "EMPTY" }, "UTF-8")}" +
                "/${workFlowId.toNullIfBlank()}"
            is ContactusScreen -> routeTemplate.substringBefore("/") +
                "/$isShowToolbar"
            is ArticleDetailScreen -> routeTemplate.substringBefore("/") +
                "/$campaignId"
            is EmailConfirmScreen -> routeTemplate.substringBefore("/") +
                "/$errorText"
            is PhoneConfirmScreen -> routeTemplate.substringBefore("/") +
                "/$errorText"

            is PhoneNewScreen,
            is EmailVerifyScreen,
            is EmailChangeScreen,
            is ProfileScreen,
            is ClientAgreementScreen,
            is ThemeScreen,
            is PartnershipAcceptedScreen,
            is PartnershipFailCancelCodeScreen,
            is PartnershipSuccessCancelCodeScreen,
            is QuotesMainScreen,
            is TradeMainScreen,
            is EditFavouriteQuotesScreen,
            is AddFavouriteQuotesScreen,
            is SelectPhoneCountryCodeScreen,
            is SelectSymbolScreen,
            is NotificationsMainScreen,
            is InviteFriendReferrerScreen,
            is InviteFriendReferralScreen,
            is InviteFriendReferrerClientsScreen,
            is InviteFriendNotAvailableScreen,
            is DesignSystemMainScreen,
            is DesignSystemColorScreen,
            is DesignSystemFontScreen,
            is DesignSystemBannerScreen,
            is DesignSystemBottomSheetScreen,
            is DesignSystemButtonScreen,
            is DesignSystemChipsScreen,
            is DesignSystemCounterScreen,
            is DesignSystemInputScreen,
            is DesignSystemNavBarScreen,
            is DesignSystemSnackBarScreen,
            is DesignSystemStatusScreen,
            is DesignSystemSwitchScreen,
            is DesignSystemToastScreen,
            is DesignSystemAccountCardScreen,
            is DesignSystemSelectScreen,
            is DesignSystemAvatarScreen,
            is DesignSystemBadgeScreen,
            is DesignSystemAlertScreen,
            is DesignSystemActiveCellScreen,
            is DesignSystemActionSheetScreen,
            is DesignSystemPhoneDropDownScreen,
            is DesignSystemRadioButtonScreen,
            is DesignSystemSegmentControlScreen,
            is DesignSystemTitleScreen,
            is DesignSystemTextAreaScreen,
            is DesignSystemCardScreen,
            is DesignSystemActionButtonScreen,
            is DesignSystemCheckBoxScreen,
            is DesignSystemIndexBarScreen,
            is DesignSystemSpinnerScreen,
            is ActionSheetScreen,
            is Chat2DeskScreen,
            is UpdateAppScreen,
            is ChangeLanguageScreen,
            is VerificationPaymentMethodScreen,
            is TradingPlanScreen,
            is TwoFaAuthScreen,
            is Disable2FaScreen,
            is ActiveSessionScreen,
            is ActiveSessionSuccessScreen,
            is ActiveSessionErrorScreen,
            is SecurityScreen,
            is DocumentVerifyScreen,
            is EconomicCalendarListScreen,
            is EventCalendarFilterCountryScreen,
            is PhoneVerifyScreen,
            is PaymentMethodsScreen,
            is NewsScreen,
            is AnalyticsScreen,
            is InfoScreen,
            is HomeScreen,
            is AccountListScreen,
            is RegistrationScreen,
            is BonusBannerScreen,
            is LoginScreen,
            is ServicesMenuScreen,
            is MyProfileMenuScreen,
            is PromoMenuScreen,
            is FinanceMenuScreen,
            is ResetPasswordScreen,
            is Login2FAScreen,
            is Login2FASmsScreen,
            is Login2FAContactScreen,
            is OnboardingMenuScreen,
            is PinCreateScreen,
            is OnBoardingScreen,
            is InviteFriendWithTradingScreen,
            is ChartExampleScreen,
            is AiAnalyticsScreen,
            is FullRegistrationScreen,
            is OrdersScreen,
            -> routeTemplate
        }
    }

    /**
     * Screens declared as data objects are singletons with no arguments, so toRoute returns their
     * template unchanged. Being data objects, they also get equals and a toString that prints the
     * bare name.
     */
    data object AccountListScreen : ComposeScreen(ComposeScreenRouteTemplate.AccountListScreen.routeTemplate)

    /**
     * This takes its template from the entry of the same name in ComposeScreenRouteTemplate. The
     * pair has to stay aligned, or navigation will resolve to a different destination.
     */
    data object ActiveSessionScreen : ComposeScreen(ComposeScreenRouteTemplate.ActiveSessionScreen.routeTemplate)

    /**
     * This is a separate destination from ActiveSessionSuccessScreen, so each result screen has
     * its own template entry.
     */
    data object ActiveSessionErrorScreen : ComposeScreen(ComposeScreenRouteTemplate.ActiveSessionErrorScreen.routeTemplate)

    /**
     * This has no arguments and no navOptions, so navigating here uses the default options passed
     * as null.
     */
    data object ActiveSessionSuccessScreen : ComposeScreen(ComposeScreenRouteTemplate.ActiveSessionSuccessScreen.routeTemplate)

    /**
     * Unlike ComposeBottomSheet, this sheet is listed among the routed screens, so it yields its
     * template rather than an empty route.
     */
    data object ActionSheetScreen : ComposeScreen(ComposeScreenRouteTemplate.ActionSheetScreen.routeTemplate)
}
