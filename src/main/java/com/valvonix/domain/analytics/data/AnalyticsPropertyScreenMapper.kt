/*
 * Turns a navigation target into the analytics screen constant that tags it, or null when that
 * target is not tracked. One extension function does all the work in a single when expression.
 * Most screens map straight to a fixed constant. Web views, the trading web view and the home
 * screen choose their constant from their own parameters or from the current login state. Bottom
 * sheets go through a nested when of their own, where most sheets give null; a null receiver or an
 * unlisted target type also gives null.
 */
package com.valvonix.domain.analytics.data

import com.valvonix.domain.banner_promo.entity.WebViewType
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor

/**
 * Both the receiver and the result are nullable. A null receiver matches no branch and falls to
 * the final else, so callers may pass the current destination without checking it first. They must
 * treat a null result as nothing to report.
 */
fun INavigateObjectScreen?.toAnalyticsPropertyScreen(): AnalyticsPropertyScreen? {
    // Branches are checked from top to bottom and the first match wins. A line with "is" tests the
    // type, so it matches any instance of a class that carries arguments. A line without "is"
    // compares the receiver by equality against one object value. An unlisted ComposeScreen
    // subtype is not a compile error here: the outer else catches it and returns null, so a new
    // screen goes untracked until a branch is added for it.
    return when(this) {
        is ComposeScreen.PartnershipFailCancelCodeScreen -> AnalyticsPropertyScreen.PARTNERSHIP_FAIL_CANCEL_CODE_SCREEN
        is ComposeScreen.PartnershipSuccessCancelCodeScreen -> AnalyticsPropertyScreen.PARTNERSHIP_SUCCESS_CANCEL_CODE_SCREEN
        is ComposeScreen.PartnershipApplicationsScreen -> AnalyticsPropertyScreen.PARTNERSHIP_APPLICATIONS_SCREEN
        // This equality branch matches only the PartnershipAcceptedScreen object itself. If that
        // screen became a class with parameters, this line would need to become an "is" check, or
        // such instances would fall through to else and return null.
        ComposeScreen.PartnershipAcceptedScreen -> AnalyticsPropertyScreen.PARTNERSHIP_ACCEPTED_SCREEN
        // Premium analytics screens report under the PA_ prefixed constants, so their event names
        // do not repeat the screen type names.
        ComposeScreen.PremiumAnalyticsMainScreen -> AnalyticsPropertyScreen.PA_MAIN_VIEW
        is ComposeScreen.PremiumAnalyticsDigestDetailsScreen -> AnalyticsPropertyScreen.PA_DIGEST_DETAILS_VIEW
        // The digest list is a singleton matched by equality, while digest details above is
        // matched by type because it carries data.
        ComposeScreen.PremiumAnalyticsDigestListScreen -> AnalyticsPropertyScreen.PA_DIGEST_LIST_VIEW
        is ComposeScreen.PremiumAnalyticsEventDetailsScreen -> AnalyticsPropertyScreen.PA_EVENT_DETAILS_VIEW
        // The event list screen reports as PA_EVENT_DAY_VIEW, not as a list constant, so anything
        // reading these events sees it under that name.
        ComposeScreen.PremiumAnalyticsEventListScreen -> AnalyticsPropertyScreen.PA_EVENT_DAY_VIEW
        // Trading idea list and details get separate constants, so list and detail views stay
        // apart in reports.
        ComposeScreen.PremiumAnalyticsTradingIdeaListScreen -> AnalyticsPropertyScreen.PA_IDEA_LIST_VIEW
        is ComposeScreen.PremiumAnalyticsTradingIdeaDetailsScreen -> AnalyticsPropertyScreen.PA_IDEA_DETAILS_VIEW
        is ComposeScreen.OnBack -> null
        is ComposeScreen.ShowSnackbar -> null
        is ComposeScreen.ShowToast -> null
        is ComposeScreen.ShowToastFromDS -> null
        is ComposeScreen.ShowAlertDialog -> null
        is ComposeScreen.ChangePasswordScreen -> AnalyticsPropertyScreen.CHANGE_PASSWORD_SCREEN
        is ComposeScreen.RegistrationScreen -> AnalyticsPropertyScreen.REGISTRATION_VIEW
        is ComposeScreen.LoginScreen -> AnalyticsPropertyScreen.LOGIN_VIEW
        is ComposeScreen.ResetPasswordScreen -> AnalyticsPropertyScreen.PASS_RESET_VIEW
        is ComposeScreen.Login2FAScreen -> AnalyticsPropertyScreen.TWO_FA_AUTH_SCREEN
        is ComposeScreen.Login2FASmsScreen -> AnalyticsPropertyScreen.TWO_FA_AUTH_SCREEN
        is ComposeScreen.Login2FAContactScreen -> AnalyticsPropertyScreen.TWO_FA_AUTH_SCREEN
        is ComposeScreen.PinCreateScreen -> AnalyticsPropertyScreen.PIN_VIEW_CREATE
        // The main tab and favourites screens below are singletons matched by equality, and each
        // has its own constant.
        ComposeScreen.QuotesMainScreen -> AnalyticsPropertyScreen.QUOTES_MAIN_VIEW
        ComposeScreen.TradeMainScreen -> AnalyticsPropertyScreen.TRADE_MAIN_VIEW
        ComposeScreen.EditFavouriteQuotesScreen -> AnalyticsPropertyScreen.EDIT_FAVOURITE_QUOTES_VIEW
        ComposeScreen.AddFavouriteQuotesScreen -> AnalyticsPropertyScreen.ADD_FAVOURITE_QUOTES_VIEW
        // The phone country code and symbol pickers return null, so a caller that skips null
        // results logs no screen event when they open.
        ComposeScreen.SelectPhoneCountryCodeScreen -> null
        ComposeScreen.SelectSymbolScreen -> null
        // The action sheet screen gets its own constant even though it is a sheet-like screen,
        // which sets it apart from the ComposeBottomSheet entries further down.
        ComposeScreen.ActionSheetScreen -> AnalyticsPropertyScreen.ACTION_SHEET_SCREEN
        is ComposeScreen.ContactusScreen -> AnalyticsPropertyScreen.CONTACTUS_VIEW
        // The referrer, referral and referrer clients screens of the invite friend flow each keep
        // a separate constant, so each role can be told apart in reports.
        ComposeScreen.InviteFriendReferrerScreen -> AnalyticsPropertyScreen.INVITE_FRIEND_REFERRER_VIEW
        ComposeScreen.InviteFriendReferralScreen -> AnalyticsPropertyScreen.INVITE_FRIEND_REFERRAL_VIEW
        ComposeScreen.InviteFriendReferrerClientsScreen -> AnalyticsPropertyScreen.INVITE_FRIEND_REFERRER_CLIENTS_VIEW
        // The not-available and with-trading variants of the invite friend flow also report
        // separately rather than sharing one value.
        ComposeScreen.InviteFriendNotAvailableScreen -> AnalyticsPropertyScreen.INVITE_FRIEND_NOT_AVAILABLE_SCREEN
        ComposeScreen.InviteFriendWithTradingScreen -> AnalyticsPropertyScreen.INVITE_FRIEND_WITH_TRADING_SCREEN
        // The notifications main screen is matched by equality and has a fixed constant.
        ComposeScreen.NotificationsMainScreen -> AnalyticsPropertyScreen.NOTIFICATIONS_MAIN_SCREEN
        is ComposeScreen.DesignSystemMainScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_MAIN_SCREEN
        is ComposeScreen.DesignSystemColorScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_COLOR_SCREEN
        is ComposeScreen.DesignSystemFontScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_FONT_SCREEN
        is ComposeScreen.DesignSystemBannerScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_BANNER_SCREEN
        is ComposeScreen.DesignSystemBottomSheetScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_BOTTOM_SHEET_SCREEN
        is ComposeScreen.DesignSystemButtonScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_BUTTON_SCREEN
        is ComposeScreen.DesignSystemChipsScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_CHIPS_SCREEN
        is ComposeScreen.DesignSystemCounterScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_COUNTER_SCREEN
        is ComposeScreen.DesignSystemInputScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_INPUT_SCREEN
        is ComposeScreen.DesignSystemNavBarScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_NAV_BAR_SCREEN
        is ComposeScreen.DesignSystemSnackBarScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_SNACK_BAR_SCREEN
        is ComposeScreen.DesignSystemStatusScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_STATUS_SCREEN
        is ComposeScreen.DesignSystemSwitchScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_SWITCH_SCREEN
        is ComposeScreen.DesignSystemToastScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_TOAST_SCREEN
        is ComposeScreen.DesignSystemAccountCardScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_ACCOUNT_CARD_SCREEN
        is ComposeScreen.DesignSystemSelectScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_SELECT_SCREEN
        // The design system entries from avatar through card are equality matches, while the
        // earlier design system entries use "is". Both forms lead to a fixed constant.
        ComposeScreen.DesignSystemAvatarScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_AVATAR_SCREEN
        ComposeScreen.DesignSystemBadgeScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_BADGE_SCREEN
        ComposeScreen.DesignSystemAlertScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_ALERT_SCREEN
        ComposeScreen.DesignSystemActiveCellScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_ACTIVE_CELL_SCREEN
        ComposeScreen.DesignSystemActionSheetScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_ACTION_SHEET_SCREEN
        ComposeScreen.DesignSystemTitleScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_TITLE_SCREEN
        ComposeScreen.DesignSystemTextAreaScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_TEXT_AREA_SCREEN
        ComposeScreen.DesignSystemCardScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_CARD_SCREEN
        // These four design system screens return null, unlike their neighbours, so opening them
        // produces no screen event.
        ComposeScreen.DesignSystemPhoneDropDownScreen -> null
        ComposeScreen.DesignSystemRadioButtonScreen -> null
        ComposeScreen.DesignSystemSegmentControlScreen -> null
        ComposeScreen.DesignSystemIndexBarScreen -> null
        is ComposeScreen.DesignSystemActionButtonScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_ACTION_BUTTON_SCREEN
        is ComposeScreen.WebViewScreen -> {
            // The result depends on the promo field of the screen parameters, not on the screen
            // type alone, so one WebViewScreen type can lead to three outcomes.
            when(screenParams.promo) {
                // For example, a web view opened with promo COUPON_PROMO reports this promo
                // constant. Any promo value other than this one and INVITE_FRIEND_TERMS falls to
                // WEB_VIEW_SCREEN.
                WebViewType.COUPON_PROMO -> AnalyticsPropertyScreen.PROMO_17_YEARS_WEB_VIEW_SCREEN
                // Invite friend terms pages are left out of tracking by returning null, even
                // though every other web view reports something.
                WebViewType.INVITE_FRIEND_TERMS -> null
                else -> AnalyticsPropertyScreen.WEB_VIEW_SCREEN
            }
        }
        is ComposeScreen.TradingWebViewScreen -> {
            // Demo and real trading web views share one screen type, and the isDemo flag splits
            // them. isDemo = true gives TRADING_DEMO_WEB_VIEW_SCREEN, and false gives
            // TRADING_WEB_VIEW_SCREEN.
            if (screenParams.isDemo)
                AnalyticsPropertyScreen.TRADING_DEMO_WEB_VIEW_SCREEN
            else
                AnalyticsPropertyScreen.TRADING_WEB_VIEW_SCREEN
        }
        is ComposeScreen.MfaScreen -> AnalyticsPropertyScreen.MFA_SCREEN
        is ComposeScreen.DesignSystemCheckBoxScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_CHECK_BOX_SCREEN
        is ComposeScreen.DesignSystemSpinnerScreen -> AnalyticsPropertyScreen.DESIGN_SYSTEM_SPINNER_SCREEN
        is ComposeScreen.Chat2DeskScreen -> AnalyticsPropertyScreen.CHAT_2_DESK_SCREEN
        is ComposeScreen.UpdateAppScreen -> AnalyticsPropertyScreen.UPDATE_APP_VIEW2
        is ComposeScreen.ChangeLanguageScreen -> AnalyticsPropertyScreen.CHANGE_LANGUAGE_SCREEN
        is ComposeScreen.VerificationPaymentMethodScreen -> AnalyticsPropertyScreen.VERIFICATION_PAYMENT_METHOD_SCREEN
        is ComposeScreen.DepositScreen -> AnalyticsPropertyScreen.DEPOSIT_SCREEN
        is ComposeScreen.TransferScreen -> AnalyticsPropertyScreen.TRANSFER_SCREEN
        is ComposeScreen.WithdrawalScreen -> AnalyticsPropertyScreen.WITHDRAWAL_SCREEN
        is ComposeScreen.TradingPlanScreen -> AnalyticsPropertyScreen.TRADING_PLAN_SCREEN
        is ComposeScreen.TwoFaAuthScreen -> AnalyticsPropertyScreen.TWO_FA_AUTH_SCREEN
        is ComposeScreen.Enable2FaScreen -> AnalyticsPropertyScreen.ENABLED_2_FA_SCREEN
        is ComposeScreen.Disable2FaScreen -> AnalyticsPropertyScreen.DISABLED_2_FA_SCREEN
        is ComposeScreen.ActiveSessionScreen -> AnalyticsPropertyScreen.ACTIVE_SESSION_SCREEN
        is ComposeScreen.ActiveSessionSuccessScreen -> AnalyticsPropertyScreen.ACTIVE_SESSION_SUCCESS_SCREEN
        is ComposeScreen.ActiveSessionErrorScreen -> AnalyticsPropertyScreen.ACTIVE_SESSION_ERROR_SCREEN
        is ComposeScreen.SecurityScreen -> AnalyticsPropertyScreen.SECURITY_SCREEN
        is ComposeScreen.NewTradingAccountScreen -> AnalyticsPropertyScreen.NEW_TRADING_ACCOUNT_SCREEN
        is ComposeScreen.NewTradingAccountDordaVex -> AnalyticsPropertyScreen.NEW_TRADING_ACCOUNT_MT5_SCREEN
        is ComposeScreen.NewTradingAccountMt4Screen -> AnalyticsPropertyScreen.NEW_TRADING_ACCOUNT_MT4_SCREEN
        is ComposeScreen.AccountsScreen -> AnalyticsPropertyScreen.ACCOUNT_DETAIL_VIEW
        is ComposeScreen.NewsScreen -> AnalyticsPropertyScreen.NEWS_VIEW
        is ComposeScreen.AnalyticsScreen -> AnalyticsPropertyScreen.ANALYTICS_VIEW_ANALYTIC
        is ComposeScreen.InfoScreen -> AnalyticsPropertyScreen.ANALYTICS_VIEW_INFO
        is ComposeScreen.AccountListScreen -> AnalyticsPropertyScreen.ACCOUNTS_LIST_VIEW
        is ComposeScreen.ArticleDetailScreen -> AnalyticsPropertyScreen.ANALYTICS_DETAIL_VIEW
        is ComposeScreen.DocumentVerifyScreen -> AnalyticsPropertyScreen.DOCUMENT_VERIFY_SCREEN
        is ComposeScreen.EconomicCalendarListScreen -> AnalyticsPropertyScreen.ECONOMIC_CALENDAR_LIST_SCREEN
        is ComposeScreen.EventCalendarFilterCountryScreen -> AnalyticsPropertyScreen.ECONOMIC_CALENDAR_FILTER_COUNTRY_SCREEN
        is ComposeScreen.FullRegistrationScreen -> AnalyticsPropertyScreen.FULL_REGISTRATION_SCREEN
        is ComposeScreen.PhoneVerifyScreen -> AnalyticsPropertyScreen.PHONE_VERIFY_SCREEN
        is ComposeScreen.PhoneConfirmScreen -> AnalyticsPropertyScreen.PHONE_CONFIRM_SCREEN
        is ComposeScreen.PhoneNewScreen -> AnalyticsPropertyScreen.PHONE_NEW_SCREEN
        is ComposeScreen.EmailVerifyScreen -> AnalyticsPropertyScreen.EMAIL_VERIFY_SCREEN
        is ComposeScreen.EmailChangeScreen -> AnalyticsPropertyScreen.EMAIL_CHANGE_SCREEN
        is ComposeScreen.EmailConfirmScreen -> AnalyticsPropertyScreen.EMAIL_CONFIRM_SCREEN
        is ComposeScreen.ProfileScreen -> AnalyticsPropertyScreen.PROFILE_SCREEN
        is ComposeScreen.ClientAgreementScreen -> AnalyticsPropertyScreen.CLIENT_AGREEMENT_VIEW
        is ComposeScreen.MoreUniversalScreen -> AnalyticsPropertyScreen.MORE_VIEW
        is ComposeScreen.ThemeScreen -> AnalyticsPropertyScreen.THEME_SCREEN
        is ComposeScreen.PaymentMethodsScreen -> AnalyticsPropertyScreen.PAYMENT_METHODS_SCREEN
        is ComposeScreen.ServicesMenuScreen -> AnalyticsPropertyScreen.SERVICES_MENU_SCREEN
        is ComposeScreen.MyProfileMenuScreen -> AnalyticsPropertyScreen.MY_PROFILE_MENU_SCREEN
        is ComposeScreen.PromoMenuScreen -> AnalyticsPropertyScreen.PROMO_MENU_SCREEN
        is ComposeScreen.OnboardingMenuScreen -> AnalyticsPropertyScreen.ONBOARDING_MENU_SCREEN
        is ComposeScreen.FinanceMenuScreen -> AnalyticsPropertyScreen.FINANCE_MENU_SCREEN
        is ComposeScreen.HomeScreen -> {
            // Login state is read when the mapping runs, not when navigation happened, so the same
            // HomeScreen value can give different results. Mapped before login it reports
            // HOME_START_VIEW; mapped after login it reports HOME_VIEW. Calling this function
            // after the auth state has changed therefore tags the other variant.
            if (UserAuthorisedInteractor.isUserAuthorised()) {
                AnalyticsPropertyScreen.HOME_VIEW
            } else {
                // The logged-out home screen reports separately, so start-screen visits are not
                // counted as home visits.
                AnalyticsPropertyScreen.HOME_START_VIEW
            }
        }
        is ComposeScreen.BonusBannerScreen -> null
        is ComposeScreen.ChartExampleScreen -> null
        is ComposeScreen.AiAnalyticsScreen -> AnalyticsPropertyScreen.AI_ANALYTICS_SCREEN
        is ComposeScreen.OrdersScreen -> AnalyticsPropertyScreen.ORDERS_SCREEN
        is ComposeScreen.OnBoardingScreen -> AnalyticsPropertyScreen.ONBOARDING_SCREEN
        is ComposeBottomSheet -> {
            // This inner when has no else branch. Because it is used as an expression, Kotlin
            // requires it to be exhaustive over ComposeBottomSheet. A new bottom sheet subtype
            // therefore fails to compile until a branch is written here, unlike a new
            // ComposeScreen type, which falls to the outer else.
            when (this) {
                ComposeBottomSheet.CloseBS -> null // This Bottom sheet doesnt user analytics
                is ComposeBottomSheet.Common -> null // This Bottom sheet doesnt user analytics
                is ComposeBottomSheet.OnBoardingHomeStart -> null // This Bottom sheet doesnt user analytics
                is ComposeBottomSheet.VerifyForDepositBottomSheet -> AnalyticsPropertyScreen.VERIFY_FOR_DEPOSIT_BOTTOM_SHEET
                is ComposeBottomSheet.VerifyForSecurityBottomSheet -> AnalyticsPropertyScreen.VERIFY_FOR_SECURITY_BOTTOM_SHEET
                is ComposeBottomSheet.DesignSystemTestBS -> null // This Bottom sheet doesnt user analytics
                is ComposeBottomSheet.PhotoPickerBottomSheet -> null // This Bottom sheet doesnt user analytics
                is ComposeBottomSheet.Success -> null // This Bottom sheet doesnt user analytics
                is ComposeBottomSheet.Failure -> null // This Bottom sheet doesnt user analytics
                is ComposeBottomSheet.ConnectIslamic -> null
                is ComposeBottomSheet.DepositInfoForMalaysiaBottomSheet -> null
                is ComposeBottomSheet.SuccessPaymentBottomSheet -> null
                is ComposeBottomSheet.SuccessVerificationUserBottomSheet -> AnalyticsPropertyScreen.SUCCESS_VERIFICATION_SCREEN
                // The calendar filter sheets and the AI analytics period sheet are objects matched
                // by equality, and none of them is tracked.
                ComposeBottomSheet.EventCalendarFilterDateBottomSheet -> null
                ComposeBottomSheet.EventCalendarFilterVolatilityBottomSheet -> null
                ComposeBottomSheet.AiAnalyticsPeriodBottomSheet -> null
                is ComposeBottomSheet.QuestionBottomSheet -> null
                // The four sheets in this block that return a constant all concern verification:
                // this one, the two verify sheets and the success verification sheet above.
                ComposeBottomSheet.ExtraVerificationBottomSheet -> AnalyticsPropertyScreen.EXTRA_VERIFICATION_BOTTOM_SHEET
                // The restricted country, document change and accounts sheets return null, even
                // though they sit beside the verification sheets that do report.
                ComposeBottomSheet.RestrictCountryBottomSheet -> null
                ComposeBottomSheet.ChangeDocumentVerificationBottomSheet -> null
                ComposeBottomSheet.AccountsBottomSheet -> null
                ComposeBottomSheet.InviteFriendHowItWorksReferralBottomSheet -> null
                is ComposeBottomSheet.InviteFriendHowItWorksReferrerBottomSheet -> null
                is ComposeBottomSheet.InviteFriendShareLinkBottomSheet -> null
                is ComposeBottomSheet.InviteFriendShareQrCodeBottomSheet -> null
                // The margin sheet is an object matched by equality and reports nothing.
                ComposeBottomSheet.MarginBottomSheet -> null
                is ComposeBottomSheet.NewTradingAccountInfoBottomSheet -> null
                is ComposeBottomSheet.NotificationBottomSheet -> null
                is ComposeBottomSheet.OnBoardingHomeEndBottomSheet -> null
                is ComposeBottomSheet.OpenCloseOrderBottomSheet -> null
                // Partnership and premium analytics info sheets give null, even though their
                // parent screens map to constants, so only the screens behind them are counted.
                ComposeBottomSheet.PartnershipRequestInfoBottomSheet -> null
                ComposeBottomSheet.PremiumAnalyticsDisclaimerBottomSheet -> null
                is ComposeBottomSheet.TitleMessageBottomSheet -> null
                // The risk strategy info sheet is matched by equality. Every remaining sheet down
                // to the end of this when is matched by type and returns null.
                ComposeBottomSheet.RiskStrategyInfoBottomSheet -> null
                is ComposeBottomSheet.SelectableChipsBottomSheet -> null
                is ComposeBottomSheet.SelectableChipsWithButtonBottomSheet -> null
                is ComposeBottomSheet.SelectableListBottomSheet -> null
                is ComposeBottomSheet.SelectableListNettingBottomSheet -> null
                is ComposeBottomSheet.TradingPlanCalcBottomSheet -> null
                is ComposeBottomSheet.TradingPlanInformationBottomSheet -> null
                is ComposeBottomSheet.CancelOperationBottomSheet -> null
                is ComposeBottomSheet.RecaptchaLowScoreBottomSheet -> null
                is ComposeBottomSheet.RateUsBottomSheet -> null
                is ComposeBottomSheet.UserRestrictedBottomSheet -> null
                is ComposeBottomSheet.GoldStatusNotificationSheet -> null
                is ComposeBottomSheet.TechnicalWorkSheet -> null
            }
        }
        else -> null
    }
}
