/*
 * Lists the screen, dialog and bottom-sheet names reported in analytics, each as a value string.
 * Renaming a constant changes no report, while editing its string does. Values are mostly
 * PascalCase, unlike the snake_case event and click strings, and any of them can go into the
 * values list of sendFirebaseEventWithParams.
 */
package com.valvonix.core.service.analytics

enum class AnalyticsPropertyScreen(val value: String) {
    MAIN_VIEW("MainView"),
    HOME_VIEW("HomeView"),
    ACCOUNT_OPERATIONS_VIEW("AccountOperationsView"),
    ACCOUNTS_CONTAINER_VIEW("AccountsContainerView"),
    ACCOUNT_INFO_VIEW("AccountInfoView"),
    AGREEMENT_VIEW("AgreementView"),
    ANALYTICS_VIEW("AnalyticsView"),
    ANALYTICS_DETAIL_VIEW("AnalyticsDetailView"),
    LOGIN_VIEW("LoginView"),
    PASS_RESET_VIEW("PassResetView"),
    CONTACTUS_VIEW("ContactusView"),
    DIALOG_DEMO_LESSONS("DialogDemoLessons"),
    DIALOG_DEMO_LESSONS_END("DialogDemoLessonsEnd"),
    DEMO_REGISTRATION_VIEW("DemoRegistrationView"),
    EMAIL_CHANGE_VIEW("EmailChangeView"),
    EMAIL_VERIFICATION_VIEW("EmailVerificationView"),
    NEW_TRADING_ACCOUNT_VIEW("NewTradingAccountView"),
    ONBOARDING_VIEW("OnboardingView"),
    PHONE_CONFIRM_VIEW("PhoneConfirmView"),
    PHONE_VERIFICATION_VIEW("PhoneVerificationView"),
    PHONE_NEW_VIEW("PhoneNewView"),
    PIN_VIEW("PinView"),
    PROFILE_VIEW("ProfileView"),
    CLIENT_AGREEMENT_VIEW("ClientAgreementView"),
    TRADING_VIEW("TradingView"),
    UPDATE_APP_VIEW("UpdateAppView"),
    /**
     * UpdateAppView2 is a string of its own, so it is counted apart from UpdateAppView.
     */
    UPDATE_APP_VIEW2("UpdateAppView2"),
    MORE_VIEW("MoreView"),
    DEMO_VIEW("DemoView"),
    DEMO_TRADING_VIEW("DemoTradingView"),
    MAKE_DEPOSIT_VIEW("MakeDepositView"),
    NEWS_VIEW("NewsView"),
    PRIVACY_POLICY_VIEW("PrivacyPolicyView"),
    DOCUMENT_VERIFICATION_VIEW("DocumentVerificationView"),
    DOCUMENT_VERIFY_GET_ID_VIEW("DocumentVerifyGetIdView"),
    VERIFICATION_PAYMENT_SYSTEM_VIEW("VerificationPaymentSystemView"),
    QUOTE_VIEW("QuoteView"),
    TRANSFER_VIEW("TransferView"),
    WITHDRAWAL_VIEW("WithdrawalView"),

    // PROMOTION
    PROMO_RALLY_DETAILS_VIEW("PromoRallyDetailsView"),
    PROMO_15_YEARS_DETAILS_VIEW("Promo15YearsDetailsView"),
    /**
     * This value breaks the PascalCase pattern and equals
     * AnalyticsPropertyClickPosition.CLICK_HOME_PROMO_APPLES_IN_SNOW's string, so a filter on this
     * text alone matches both.
     */
    PROMO_PROMO_APPLES_IN_SNOW("Promo_apples_in_snow"),

    // AUTH 2FA
    AUTH_2FA_CONFIRM_VIEW("Auth2FAView_ConfirmView"),
    AUTH_2FA_MANUAL_VIEW("Auth2FAView_ManualView"),
    AUTH_2FA_BOTTOM_SHEET("Auth2FAView_BottomSheet"),

    // BOTTOM SHEET
    BILL_ADDRESS_BOTTOM_SHEET("BillAddressView_BottomSheet"),

    // RATING
    ESTIMATE_APP_DIALOG("EstimateAppDialog"),
}
