/*
 * Lists the screens, dialogs and bottom sheets the app reports to analytics, giving each a value
 * string and a screenNameUniversal label. Both are plain constructor properties fixed at compile
 * time, so code that logs a screen reads them straight from the chosen entry. Neither field is
 * unique: several entries share a value and several share a label, so only the entry itself tells
 * two screens apart. Turning a string back into an entry by either field can therefore match more
 * than one entry.
 */
package com.valvonix.domain.analytics.data

/**
 * value must be given for every entry, while screenNameUniversal is optional; an entry that passes
 * only value, as MAIN_VIEW and ESTIMATE_APP_DIALOG do, carries an empty label.
 */
enum class AnalyticsPropertyScreen(
    val value: String,
    val screenNameUniversal: String = ""
) {
    MAIN_VIEW(value = "MainView"),
    /**
     * HOME_VIEW and HOME_START_VIEW both send "HomeView" as value and differ only in label, so
     * which of the two a caller picks decides the label that goes out with the same value.
     */
    HOME_VIEW(value = "HomeView", screenNameUniversal = "Main Screen"),
    HOME_START_VIEW(value = "HomeView", screenNameUniversal = "Start Screen"),
    ACCOUNTS_LIST_VIEW(value = "AccountsListView", screenNameUniversal = "Account List Screen"),
    ACCOUNT_DETAIL_VIEW(value = "AccountDetailView", screenNameUniversal = "Account Details Screen"),
    /**
     * These two entries match in both fields, so anything keyed on the strings sees them as one
     * screen; only the entry name and ordinal differ.
     */
    ANALYTICS_VIEW_ANALYTIC(value = "AnalyticsView", screenNameUniversal = "Articles List Screen"),
    ANALYTICS_VIEW_INFO(value = "AnalyticsView", screenNameUniversal = "Articles List Screen"),
    ANALYTICS_DETAIL_VIEW(value = "AnalyticsDetailView", screenNameUniversal = "Article Screen"),
    LOGIN_VIEW(value = "LoginView", screenNameUniversal = "Authorization Screen"),
    PASS_RESET_VIEW(value = "PassResetView", screenNameUniversal = "Reset Password Screen"),
    CONTACTUS_VIEW(value = "ContactusView", screenNameUniversal = "Chat Screen"),
    REGISTRATION_VIEW(value = "DemoRegistrationView", screenNameUniversal = "Registration Screen"),
    /**
     * This entry and the MT4 one below send different values under the same label "Open Trading
     * Account".
     */
    NEW_TRADING_ACCOUNT_SCREEN(value = "NewTradingAccountView", screenNameUniversal = "Open Trading Account"),
    NEW_TRADING_ACCOUNT_MT4_SCREEN(value = "NewTradingAccountMt4Screen", screenNameUniversal = "Open Trading Account"),
    NEW_TRADING_ACCOUNT_MT5_SCREEN(value = "NewTradingAccountMt5Screen", screenNameUniversal = "Reset Password instructions"),
    ONBOARDING_VIEW(value = "OnboardingView", screenNameUniversal = "Start"),
    /**
     * Shares value "NewTradingAccountView" with NEW_TRADING_ACCOUNT_SCREEN; only the label
     * separates the two.
     */
    NEW_TRADING_ACCOUNT_SUCCESS(value = "NewTradingAccountView", screenNameUniversal = "New Trading Account Screen"),
    PIN_VIEW_CREATE(value = "PinView", screenNameUniversal = "Passcode Set Screen"),
    /**
     * Shares value "ProfileView" with PROFILE_SCREEN further down, whose label is "Verification
     * Screen" rather than "Verification".
     */
    PROFILE_VIEW(value = "ProfileView", screenNameUniversal = "Verification"),
    CLIENT_AGREEMENT_VIEW(value = "ClientAgreementView", screenNameUniversal = "Client Agreement"),
    UPDATE_APP_VIEW2(value = "UpdateAppView2", screenNameUniversal = "Updates Screen"),

    MORE_VIEW(value = "MoreView", screenNameUniversal = "More Screen"),
    THEME_SCREEN(value = "ThemeScreen", screenNameUniversal = "Theme Screen"),

    /**
     * "Articles List Screen" is the label of five entries: the two ANALYTICS_VIEW entries, this
     * one and the two economic calendar entries.
     */
    NEWS_VIEW(value = "NewsView", screenNameUniversal = "Articles List Screen"),

    /**
     * Passes no label, so it takes the empty default.
     */
    ESTIMATE_APP_DIALOG(value = "EstimateAppDialog"),

    /**
     * Each premium analytics entry has its own value and its own label, so both fields identify
     * these screens.
     */
    PA_MAIN_VIEW(value = "PremiumAnalyticsMainScreen", screenNameUniversal = "Premium Analytics Screen"),
    PA_DIGEST_DETAILS_VIEW(value = "PremiumAnalyticsDigestDetailsScreen", screenNameUniversal = "Digest of the Day"),
    PA_DIGEST_LIST_VIEW(value = "PremiumAnalyticsDigestListScreen", screenNameUniversal = "Digest List"),
    PA_EVENT_DETAILS_VIEW(value = "PremiumAnalyticsEventDetailsScreen", screenNameUniversal = "Event"),
    PA_EVENT_DAY_VIEW(value = "PremiumAnalyticsEventListScreen", screenNameUniversal = "Event List"),
    PA_IDEA_DETAILS_VIEW(value = "PremiumAnalyticsIdeaDetailsScreen", screenNameUniversal = "Trading Idea"),
    PA_IDEA_LIST_VIEW(value = "PremiumAnalyticsIdeaListScreen", screenNameUniversal = "Trading Idea List"),
    /**
     * The four partnership entries likewise have distinct values and distinct labels.
     */
    PARTNERSHIP_APPLICATIONS_SCREEN(value = "PartnershipApplicationsScreen", screenNameUniversal = "Partnership"),
    PARTNERSHIP_ACCEPTED_SCREEN(value = "PartnershipAcceptedScreen", screenNameUniversal = "Partnership Accepted"),
    PARTNERSHIP_FAIL_CANCEL_CODE_SCREEN(value = "PartnershipFailCancelCodeScreen", screenNameUniversal = "Partnership Fail Cancel Code Screen"),
    PARTNERSHIP_SUCCESS_CANCEL_CODE_SCREEN(value = "PartnershipSuccessCancelCodeScreen", screenNameUniversal = "Partnership Success Cancel Code Screen"),

    /**
     * The five invite entries all have distinct values, while their labels largely repeat, so
     * value is the field that separates them.
     */
    INVITE_FRIEND_REFERRER_VIEW(value = "InviteFriendReferrerScreen", screenNameUniversal = "Invite frend Screen"),
    INVITE_FRIEND_REFERRAL_VIEW(value = "InviteFriendReferralScreen", screenNameUniversal = "Invite frend Screen"),
    INVITE_FRIEND_REFERRER_CLIENTS_VIEW(value = "InviteFriendReferrerClientsScreen", screenNameUniversal = "Invite frend Screen"),
    INVITE_FRIEND_NOT_AVAILABLE_SCREEN(value = "InviteFriendNotAvailableScreen", screenNameUniversal = "Invite frend Screen"),
    INVITE_FRIEND_WITH_TRADING_SCREEN(value = "InviteFriendWithTradingScreen", screenNameUniversal = "Invite friend Screen"),

    QUOTES_MAIN_VIEW(value = "QuotesMainScreen", screenNameUniversal = "Quotes"),
    TRADE_MAIN_VIEW(value = "TradeMainScreen", screenNameUniversal = "Trade"),
    EDIT_FAVOURITE_QUOTES_VIEW(value = "EditFavouriteQuotesScreen", screenNameUniversal = "Edit favourite quotes"),
    ADD_FAVOURITE_QUOTES_VIEW(value = "AddFavouriteQuotesScreen", screenNameUniversal = "Add favourite quotes"),
    /**
     * The only entry whose value is empty; its label is set to empty as well.
     */
    SELECT_PHONE_COUNTRY_CODE_SCREEN(value = "", screenNameUniversal = ""),

    /**
     * Uses the same string for value and label.
     */
    ACTION_SHEET_SCREEN(value = "ActionSheet", screenNameUniversal = "ActionSheet"),

    NOTIFICATIONS_MAIN_SCREEN(value = "NotificationsMainScreen", screenNameUniversal = "Notifications Screen"),

    /**
     * Labels in the design-system group are upper-snake-case or camel-case identifiers rather than
     * spaced phrases like most other entries.
     */
    DESIGN_SYSTEM_MAIN_SCREEN(value = "DesignSystemMainScreen", screenNameUniversal = "DESIGN_SYSTEM_MAIN_SCREEN"),
    DESIGN_SYSTEM_COLOR_SCREEN(value = "DesignSystemColorScreen", screenNameUniversal = "DESIGN_SYSTEM_COLOR_SCREEN"),
    DESIGN_SYSTEM_FONT_SCREEN(value = "DesignSystemFontScreen", screenNameUniversal = "DESIGN_SYSTEM_FONT_SCREEN"),
    DESIGN_SYSTEM_BANNER_SCREEN(value = "DesignSystemBannerScreen", screenNameUniversal = "DESIGN_SYSTEM_BANNER_SCREEN"),
    DESIGN_SYSTEM_BOTTOM_SHEET_SCREEN(value = "DesignSystemBottomSheetScreen", screenNameUniversal = "DESIGN_SYSTEM_BOTTOM_SHEET_SCREEN"),
    DESIGN_SYSTEM_BUTTON_SCREEN(value = "DesignSystemButtonScreen", screenNameUniversal = "DESIGN_SYSTEM_BUTTON_SCREEN"),
    DESIGN_SYSTEM_CHIPS_SCREEN(value = "DesignSystemChipsScreen", screenNameUniversal = "DESIGN_SYSTEM_CHIPS_SCREEN"),
    DESIGN_SYSTEM_COUNTER_SCREEN(value = "DesignSystemCounterScreen", screenNameUniversal = "DesignSystemCounterScreen"),
    DESIGN_SYSTEM_INPUT_SCREEN(value = "DesignSystemInputScreen", screenNameUniversal = "DesignSystemInputScreen"),
    DESIGN_SYSTEM_NAV_BAR_SCREEN(value = "DesignSystemNavBarScreen", screenNameUniversal = "DESIGN_SYSTEM_NAV_BAR_SCREEN"),
    DESIGN_SYSTEM_SNACK_BAR_SCREEN(value = "DesignSystemSnackBarScreen", screenNameUniversal = "DESIGN_SYSTEM_SNACK_BAR_SCREEN"),
    DESIGN_SYSTEM_STATUS_SCREEN(value = "DesignSystemStatusScreen", screenNameUniversal = "DesignSystemSwitchScreen"),
    DESIGN_SYSTEM_SWITCH_SCREEN(value = "DesignSystemSwitchScreen", screenNameUniversal = "DesignSystemSwitchScreen"),
    DESIGN_SYSTEM_TOAST_SCREEN(value = "DesignSystemToastScreen", screenNameUniversal = "DESIGN_SYSTEM_TOAST_SCREEN"),
    DESIGN_SYSTEM_ACCOUNT_CARD_SCREEN(value = "DesignSystemAccountCardScreen", screenNameUniversal = "DesignSystemAccountCardScreen"),
    DESIGN_SYSTEM_SELECT_SCREEN(value = "DesignSystemSelectScreen", screenNameUniversal = "DESIGN_SYSTEM_SELECT_SCREEN"),
    DESIGN_SYSTEM_AVATAR_SCREEN(value = "DesignSystemAvatarScreen", screenNameUniversal = "DesignSystemAvatarScreen"),
    DESIGN_SYSTEM_BADGE_SCREEN(value = "DesignSystemBadgeScreen", screenNameUniversal = "DesignSystemBadgeScreen"),
    DESIGN_SYSTEM_ALERT_SCREEN(value = "DesignSystemAlertScreen", screenNameUniversal = "DesignSystemAlertScreen"),
    DESIGN_SYSTEM_ACTIVE_CELL_SCREEN(value = "DesignSystemActiveCellScreen", screenNameUniversal = "DesignSystemActiveCellScreen"),
    DESIGN_SYSTEM_ACTION_SHEET_SCREEN(value = "DesignSystemActionSheetScreen", screenNameUniversal = "DesignSystemActionSheetScreen"),
    DESIGN_SYSTEM_TITLE_SCREEN(value = "DesignSystemTitleScreen", screenNameUniversal = "DesignSystemTitleScreen"),
    DESIGN_SYSTEM_TEXT_AREA_SCREEN(value = "DesignSystemTextAreaScreen", screenNameUniversal = "DesignSystemTextAreaScreen"),
    DESIGN_SYSTEM_CARD_SCREEN(value = "DesignSystemCardScreen", screenNameUniversal = "DesignSystemCardScreen"),
    DESIGN_SYSTEM_ACTION_BUTTON_SCREEN(value = "DesignSystemActionButtonScreen", screenNameUniversal = "DESIGN_SYSTEM_ACTION_BUTTON_SCREEN"),

    /**
     * WEB_VIEW_SCREEN and the promo entry below share value "WebViewScreen"; this one sets its
     * label to empty explicitly, while the promo entry has its own label.
     */
    WEB_VIEW_SCREEN(value = "WebViewScreen", screenNameUniversal = ""),
    PROMO_17_YEARS_WEB_VIEW_SCREEN(value = "WebViewScreen", screenNameUniversal = "17 years success Screen"),

    /**
     * Both trading web-view entries send "TradingWebViewScreen" as value; the label is what
     * separates "Trade Screen" from "Demo Trading Screen".
     */
    TRADING_WEB_VIEW_SCREEN(value = "TradingWebViewScreen", screenNameUniversal = "Trade Screen"),
    TRADING_DEMO_WEB_VIEW_SCREEN(value = "TradingWebViewScreen", screenNameUniversal = "Demo Trading Screen"),

    /**
     * Declared apart from the DESIGN_SYSTEM block above, so in entries or values() order this
     * entry and the spinner one come after the web-view entries, and code that iterates by ordinal
     * sees the group split.
     */
    DESIGN_SYSTEM_CHECK_BOX_SCREEN(value = "DesignSystemCheckBoxScreen", screenNameUniversal = "DESIGN_SYSTEM_CHECK_BOX_SCREEN"),

    DESIGN_SYSTEM_SPINNER_SCREEN(value = "DesignSystemSpinnerScreen", screenNameUniversal = "DESIGN_SYSTEM_SPINNER_SCREEN"),

    /**
     * Shares label "Chat Screen" with CONTACTUS_VIEW while sending a different value.
     */
    CHAT_2_DESK_SCREEN(value = "Chat2DeskScreen", screenNameUniversal = "Chat Screen"),

    CHANGE_LANGUAGE_SCREEN(value = "ChangeLanguageScreen", screenNameUniversal = "Change language Screen"),

    DEPOSIT_SCREEN(value = "DepositScreen", screenNameUniversal = "Deposit Screen"),
    TRANSFER_SCREEN(value = "TransferScreen", screenNameUniversal = "Transfer Screen"),
    WITHDRAWAL_SCREEN(value = "WithdrawalScreen", screenNameUniversal = "Withdrawal Screen"),
    VERIFICATION_PAYMENT_METHOD_SCREEN(value = "VerificationPaymentMethodScreen", screenNameUniversal = "Verification Payment Method Screen"),

    TRADING_PLAN_SCREEN(value = "TradingPlanScreen", screenNameUniversal = "Trading plan Screen"),

    /**
     * TWO_FA_AUTH_SCREEN and ENABLED_2_FA_SCREEN share label "Set 2FA Screen";
     * DISABLED_2_FA_SCREEN uses its own entry name as its label.
     */
    TWO_FA_AUTH_SCREEN(value = "TwoFaAuthScreen", screenNameUniversal = "Set 2FA Screen"),
    ENABLED_2_FA_SCREEN(value = "Enable2faScreen", screenNameUniversal = "Set 2FA Screen"),
    DISABLED_2_FA_SCREEN(value = "Disable2faScreen", screenNameUniversal = "DISABLED_2_FA_SCREEN"),

    /**
     * The three active-session entries each have a distinct value and a distinct label.
     */
    ACTIVE_SESSION_SCREEN(value = "ActiveSessionScreen", screenNameUniversal = "Active sessions Screen"),
    ACTIVE_SESSION_SUCCESS_SCREEN(value = "ActiveSessionSuccessScreen", screenNameUniversal = "Active sessions screen success"),
    ACTIVE_SESSION_ERROR_SCREEN(value = "ActiveSessionErrorScreen", screenNameUniversal = "Active sessions screen error"),

    SECURITY_SCREEN(value = "SecurityScreen", screenNameUniversal = "Security Screen"),
    CHANGE_PASSWORD_SCREEN(value = "ChangePasswordScreen", screenNameUniversal = "Change password Screen"),

    /**
     * Shares label "Verification Screen" with PROFILE_SCREEN.
     */
    DOCUMENT_VERIFY_SCREEN(value = "DocumentVerifyScreen", screenNameUniversal = "Verification Screen"),
    ECONOMIC_CALENDAR_LIST_SCREEN(value = "EconomicCalendarListScreen", screenNameUniversal = "Articles List Screen"),
    ECONOMIC_CALENDAR_FILTER_COUNTRY_SCREEN(value = "EventCalendarFilterCountryScreen", screenNameUniversal = "Articles List Screen"),
    PHONE_VERIFY_SCREEN(value = "PhoneVerificationView", screenNameUniversal = "Phone Verification Screen"),
    PHONE_CONFIRM_SCREEN(value = "PhoneConfirmScreen", screenNameUniversal = "Enter Code Screen"),

    PHONE_NEW_SCREEN(value = "PhoneNewView", screenNameUniversal = "Change Phone Number Screen"),
    /**
     * EMAIL_VERIFY_SCREEN and EMAIL_CONFIRM_SCREEN send different values under the same label
     * "Email Verification Screen".
     */
    EMAIL_VERIFY_SCREEN(value = "EmailVerificationView", screenNameUniversal = "Email Verification Screen"),

    EMAIL_CHANGE_SCREEN(value = "EmailChangeView", screenNameUniversal = "Change Email"),

    EMAIL_CONFIRM_SCREEN(value = "EmailCodeConfirmView", screenNameUniversal = "Email Verification Screen"),

    PROFILE_SCREEN(value = "ProfileView", screenNameUniversal = "Verification Screen"),

    PAYMENT_METHODS_SCREEN(value = "PaymentMethodsScreen", screenNameUniversal = "Payment methods Main"),

    SPLASH_SCREEN(value = "SplashScreen", screenNameUniversal = "Splash Screen"),

    SERVICES_MENU_SCREEN(value = "ServicesMenuScreen", screenNameUniversal = "Services Menu Screen"),

    MY_PROFILE_MENU_SCREEN(value = "MyProfileMenuScreen", screenNameUniversal = "My Profile Menu Screen"),

    PROMO_MENU_SCREEN(value = "PromoMenuScreen", screenNameUniversal = "Promo Menu Screen"),

    FINANCE_MENU_SCREEN(value = "FinanceMenuScreen", screenNameUniversal = "Finance Menu Screen"),

    ONBOARDING_MENU_SCREEN(value = "OnboardingMenuScreen", screenNameUniversal = "Onboarding Menu Screen"),

    /**
     * The two verify-for bottom sheets share the snake-case label "banner_verification_account",
     * and the extra-verification sheet has its own; their values all differ.
     */
    VERIFY_FOR_DEPOSIT_BOTTOM_SHEET(value = "VerifyForDepositBottomSheet", screenNameUniversal = "banner_verification_account"),
    VERIFY_FOR_SECURITY_BOTTOM_SHEET(value = "VerifyForSecurityBottomSheet", screenNameUniversal = "banner_verification_account"),
    EXTRA_VERIFICATION_BOTTOM_SHEET(value = "ExtraVerificationBottomSheet", screenNameUniversal = "banner_verification_add"),

    SUCCESS_VERIFICATION_SCREEN(value = "SuccessVerificationScreen", screenNameUniversal = "Success Verification Bottom Sheet"),

    ORDERS_SCREEN(value = "OrdersScreen", screenNameUniversal = "Orders List Screen"),

    AI_ANALYTICS_SCREEN(value = "AiAnalyticsScreen", screenNameUniversal = "AI Analytics Screen"),

    FULL_REGISTRATION_SCREEN(value = "FullRegistrationScreen", screenNameUniversal = "Full Registration Screen"),
    /**
     * Shares label "Start Screen" with HOME_START_VIEW; its value "OnBoardingScreen" is a
     * different string from ONBOARDING_VIEW's "OnboardingView".
     */
    ONBOARDING_SCREEN(value = "OnBoardingScreen", screenNameUniversal = "Start Screen"),
    /**
     * Last entry: adding new entries here leaves every existing ordinal as it is, while inserting
     * one higher up shifts the ordinals of all entries below it.
     */
    MFA_SCREEN(value = "MfaScreen", screenNameUniversal = "Mfa Screen");
}
