/*
 * Lists the route template of each templated ComposeScreen destination, one enum entry per screen.
 * A template is the route's fixed first segment, optionally followed by slash-separated
 * placeholders in braces, whose names are the argument-key constants declared alongside
 * ComposeScreen. ComposeScreen.toRoute keeps only the text before the first slash and appends real
 * values in placeholder order. Reordering or adding a placeholder here therefore needs the
 * matching change in toRoute.
 */
package com.valvonix.domain.coordinator.entity

/**
 * routeTemplate is passed to a ComposeScreen subclass and, for parameterless screens, returned
 * unchanged by toRoute, so its text, not the entry's name, is the route.
 */
enum class ComposeScreenRouteTemplate(val routeTemplate: String) {
    PremiumAnalyticsMainScreen("PremiumAnalyticsMainScreen"),
    /**
     * The ideaId placeholder is filled with the raw ideaId string, without encoding or blank
     * handling.
     */
    PremiumAnalyticsTradingIdeaDetailsScreen("PremiumAnalyticsTradingIdeaDetailsScreen/{${paIdeaIdParam}}"),
    PremiumAnalyticsDigestDetailsScreen("PremiumAnalyticsDigestDetailsScreen/{${paDigestIdParam}}"),
    /**
     * The event id comes first, then a segment written as true or false.
     */
    PremiumAnalyticsEventDetailsScreen("PremiumAnalyticsEventDetailsScreen/{${paEventIdParam}}/{${PA_EVENT_IS_CHECK_BLOCKING_CONTENT}}"),
    PremiumAnalyticsTradingIdeaListScreen("PremiumAnalyticsTradingIdeaListScreen"),
    PremiumAnalyticsDigestListScreen("PremiumAnalyticsDigestListScreen"),
    PremiumAnalyticsEventListScreen("PremiumAnalyticsEventListScreen"),

    /**
     * The token segment reads null when the reset token is null or blank.
     */
    ChangePasswordScreen("ChangePasswordScreen/{$resetPasswordTokenParam}"),
    RegistrationScreen("RegistrationScreen"),
    LoginScreen("LoginScreen"),
    ResetPasswordScreen("ResetPasswordScreen"),
    Login2FAScreen("Login2FAScreen"),
    Login2FASmsScreen("Login2FASmsScreen"),
    Login2FAContactScreen("Login2FAContactScreen"),

    PinCreateScreen("PinCreateScreen"),

    /**
     * An empty partner code fills this placeholder with EMPTY.
     */
    PartnershipApplicationsScreen("PartnershipApplicationsScreen/{$PARTNER_CODE}"),
    PartnershipAcceptedScreen("PartnershipAcceptedScreen"),
    PartnershipFailCancelCodeScreen("PartnershipFailCancelCodeScreen"),
    PartnershipSuccessCancelCodeScreen("PartnershipSuccessCancelCodeScreen"),

    /**
     * Four segments in this order: encoded title, encoded URL, promo name, then the title-size
     * Boolean. A slash inside the title or URL arrives encoded as %2F, so it cannot split a
     * segment.
     */
    WebViewScreen("WebViewScreen/{$WEB_VIEW_PARAM_TITLE}/{$WEB_VIEW_PARAM_URL}/{$WEB_VIEW_PARAM_PROMO}/{$WEB_VIEW_IS_TITLE_TEXT_BIG}"),

    TradingWebViewScreen("TradingWebViewScreen/{$TRADING_WEB_VIEW_PARAM_IS_DEMO}/{$TRADING_WEB_VIEW_PARAM_ACCOUNT_ID}/{$TRADING_WEB_VIEW_PARAM_IS_ONBOARDING}"),

    /**
     * Five segments; each of the first three reads null when unset or blank, and leverage and
     * netting read null when not given.
     */
    NewTradingAccountScreen("NewTradingAccountScreen/{$NEW_TRADING_ACCOUNT_PLATFORM}/{$NEW_TRADING_ACCOUNT_TYPE}/{$NEW_TRADING_ACCOUNT_CURRENCY}/{$NEW_TRADING_ACCOUNT_LEVERAGE}/{$NEW_TRADING_ACCOUNT_NETTING}"),

    NewTradingAccountDordaVex("NewTradingAccountDordaVex/{${NEW_TRADING_ACCOUNT_TITLE}}/{$NEW_TRADING_ACCOUNT_LOGIN}/{$NEW_TRADING_ACCOUNT_PASSWORD}/{$NEW_TRADING_ACCOUNT_SCREEN_TYPE}"),
    NewTradingAccountMt4Screen("NewTradingAccountMt4Screen/{$NEW_TRADING_ACCOUNT_LOGIN}/{$NEW_TRADING_ACCOUNT_PASSWORD}/{$NEW_TRADING_ACCOUNT_ID}"),

    /**
     * CAMPAIGN_ID is shared with ArticleDetailScreen and DepositScreen, so the same key names the
     * campaign segment in all three routes.
     */
    AccountsScreen("AccountsScreen/{$ACCOUNTS_IS_SHOW_OPERATION_HISTORY}/{$CAMPAIGN_ID}"),
    AnalyticsScreen("AnalyticsScreen"),
    InfoScreen("InfoScreen"),
    NewsScreen("NewsScreen"),
    ArticleDetailScreen("ArticleDetailScreen/{$CAMPAIGN_ID}"),
    MoreUniversalScreen("MoreUniversalScreen/{${ITEM_SEARCH_TEXT}}"),
    AccountListScreen("AccountListScreen"),
    QuotesMainScreen("QuotesMainScreen"),
    EditFavouriteQuotesScreen("EditFavouriteQuotesScreen"),
    AddFavouriteQuotesScreen("AddFavouriteQuotesScreen"),
    SelectPhoneCountryCodeScreen("SelectPhoneCountryCodeScreen"),
    SelectSymbolScreen("SelectSymbolScreen"),
    ActionSheetScreen("ActionSheetScreen"),

    TradeMainScreen("TradeMainScreen"),

    ContactusScreen("ContactusScreen/{$KEY_IS_SHOW_TOOLBAR}"),
    NotificationsMainScreen("NotificationsMainScreen"),
    InviteFriendReferrerScreen("InviteFriendReferrerScreen"),
    InviteFriendReferralScreen("InviteFriendReferralScreen"),
    /**
     * The route text differs from the entry name: this screen's route is InviteFriendListScreen.
     */
    InviteFriendReferrerClientsScreen("InviteFriendListScreen"),
    InviteFriendNotAvailableScreen("InviteFriendNotAvailableScreen"),
    InviteFriendWithTradingScreen("InviteFriendWithTradingScreen"),
    /**
     * The route text is DesignSystemScreen, not the entry name.
     */
    DesignSystemMainScreen("DesignSystemScreen"),
    DesignSystemColorScreen("DesignSystemColorScreen"),
    DesignSystemFontScreen("DesignSystemFontScreen"),
    DesignSystemBannerScreen("DesignSystemBannerScreen"),
    DesignSystemBottomSheetScreen("DesignSystemBottomSheetScreen"),
    DesignSystemButtonScreen("DesignSystemButtonScreen"),
    DesignSystemChipsScreen("DesignSystemChipsScreen"),
    DesignSystemNavBarScreen("DesignSystemNavBarScreen"),
    DesignSystemSnackBarScreen("DesignSystemSnackBarScreen"),
    DesignSystemStatusScreen("DesignSystemStatusScreen"),
    DesignSystemSwitchScreen("DesignSystemSwitchScreen"),
    DesignSystemCounterScreen("DesignSystemCounterScreen"),
    DesignSystemInputScreen("DesignSystemInputScreen"),
    DesignSystemToastScreen("DesignSystemToastScreen"),
    DesignSystemAccountCardScreen("DesignSystemAccountCardScreen"),
    DesignSystemSelectScreen("DesignSystemSelectScreen"),
    DesignSystemAvatarScreen("DesignSystemAvatarScreen"),
    DesignSystemBadgeScreen("DesignSystemBadgeScreen"),
    DesignSystemAlertScreen("DesignSystemAlertScreen"),
    DesignSystemActiveCellScreen("DesignSystemActiveCellScreen"),
    DesignSystemActionSheetScreen("DesignSystemActionSheetScreen"),
    DesignSystemTitleScreen("DesignSystemTitleScreen"),
    DesignSystemTextAreaScreen("DesignSystemTextAreaScreen"),
    DesignSystemCardScreen("DesignSystemCardScreen"),
    DesignSystemPhoneDropDownScreen("DesignSystemPhoneDropDownScreen"),
    DesignSystemRadioButtonScreen("DesignSystemRadioButtonScreen"),
    DesignSystemSegmentControlScreen("DesignSystemSegmentControlScreen"),
    DesignSystemActionButtonScreen("DesignSystemActionButtonScreen"),
    DesignSystemCheckBoxScreen("DesignSystemCheckBoxScreen"),
    DesignSystemIndexBarScreen("DesignSystemIndexBarScreen"),
    DesignSystemSpinnerScreen("DesignSystemSpinnerScreen"),
    Chat2DeskScreen("Chat2DeskScreen"),

    UpdateAppScreen("UpdateAppScreen"),

    ChangeLanguageScreen("ChangeLanguageScreen"),
    /**
     * Wallet id comes before account id here, while TransferScreen and WithdrawalScreen put
     * account id first; toRoute follows each template's own order.
     */
    DepositScreen("DepositScreen/{$WALLET_ID}/{$ACCOUNT_ID}/{$CAMPAIGN_ID}"),
    TransferScreen("TransferScreen/{$ACCOUNT_ID}/{$WALLET_ID}"),
    WithdrawalScreen("WithdrawalScreen/{$ACCOUNT_ID}/{$WALLET_ID}"),
    VerificationPaymentMethodScreen("VerificationPaymentMethodScreen"),
    TradingPlanScreen("TradingPlanScreen"),
    TwoFaAuthScreen("TwoFaAuthScreen"),
    /**
     * The URL placeholder holds the whole credentials URL encoded into one segment, or EMPTY when
     * it is empty.
     */
    Enable2FaScreen("Enable2FaScreen/{$URL}/{$WORKFLOW_ID}"),
    MfaScreen("MfaScreen/{$WORKFLOW_TYPE}"),
    Disable2FaScreen("Disable2FaScreen"),

    ActiveSessionScreen("ActiveSessionScreen"),
    ActiveSessionSuccessScreen("ActiveSessionSuccessScreen"),
    ActiveSessionErrorScreen("ActiveSessionErrorScreen"),
    SecurityScreen("SecurityScreen"),
    DocumentVerifyScreen("DocumentVerifyScreen"),

    EconomicCalendarListScreen("EconomicCalendarListScreen"),
    FullRegistrationScreen("FullRegistrationScreen"),
    EventCalendarFilterCountryScreen("EventCalendarFilterCountryScreen"),

    PhoneVerifyScreen("PhoneVerifyScreen"),
    PhoneConfirmScreen("PhoneConfirmScreen/{$PHONE_VERIFICATION_ERROR_TEXT}"),
    PhoneNewScreen("PhoneNewScreen"),
    EmailVerifyScreen("EmailVerifyScreen"),
    EmailChangeScreen("EmailChangeScreen"),
    /**
     * The error text is inserted unencoded, and a null value reads null.
     */
    EmailConfirmScreen("EmailConfirmScreen/{$EMAIL_VERIFICATION_ERROR_TEXT}"),
    ProfileScreen("ProfileScreen"),
    ClientAgreementScreen("ClientAgreementScreen"),

    ThemeScreen("ThemeScreen"),

    HomeScreen("HomeScreen"),
    BonusBannerScreen("BonusBannerScreen"),
    OrdersScreen("OrdersScreen"),
    ChartExampleScreen("ChartExampleScreen"),
    AiAnalyticsScreen("AiAnalyticsScreen"),
    OnBoardingScreen("OnBoardingScreen"),
    ServicesMenuScreen("ServicesMenuScreen"),
    /**
     * The route text is MyProfileScreen, not the entry name.
     */
    MyProfileMenuScreen("MyProfileScreen"),
    PromoMenuScreen("PromoMenuScreen"),
    FinanceMenuScreen("FinanceMenuScreen"),
    OnboardingMenuScreen("OnboardingMenuScreen"),
}
