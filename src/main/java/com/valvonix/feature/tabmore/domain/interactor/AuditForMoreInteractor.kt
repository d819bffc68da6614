/*
 * Turns user actions on the More tab into analytics click events: its finance, services, promo and
 * onboarding entries, the trading plan calculator and the app update screen. Most methods forward
 * one fixed event name to the shared AnalyticsInteractor, and nothing else happens. Some add a
 * screen name from AnalyticsPropertyScreen. The calculator call attaches its three inputs as extra
 * properties, and one method sends a caller-given id as the event name. The class holds no state
 * of its own, so calls need no particular order.
 */
package com.valvonix.feature.tabmore.domain.interactor

import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor

/**
 * Holds only the analytics reference. Instances are interchangeable, and their methods can be
 * called from any screen in any sequence.
 */
class AuditForMoreInteractor {

    /**
     * AnalyticsInteractor is named without a constructor call, so it is an object. Every instance
     * of this class therefore sends through that same object.
     */
    private val analyticsInteractor = AnalyticsInteractor

    fun moreOnClickEconomicCalendar() {
        analyticsInteractor.sendEventClicked("economy_calendar")
    }

    fun moreOnClickPromoCoupon() {
        analyticsInteractor.sendEventClicked("open_17_years_success")
    }

    fun moreOnClickPartnership() {
        analyticsInteractor.sendEventClicked("open_partner_group")
    }

    fun moreOnClickBannerGold() {
        analyticsInteractor.sendEventClicked("open_about_gold")
    }

    fun moreOnClickMyProfile() {
        analyticsInteractor.sendEventClicked("open_my_profile")
    }

    fun moreOnClickVerification() {
        analyticsInteractor.sendEventClicked("open_verification")
    }

    /**
     * There is no deduplication here. A caller that reports every focus change sends one event per
     * change.
     */
    fun tradingPlanOnFocusChangedCapitalValue() {
        analyticsInteractor.sendEventClicked("step_1_trading_capital")
    }

    fun tradingPlanOnFocusChangedProfitabilityValue() {
        analyticsInteractor.sendEventClicked("step_2_monthly_target ")
    }

    fun tradingPlanOnFocusChangedRiskValue() {
        analyticsInteractor.sendEventClicked("step_3_acept_risk")
    }

    /**
     * The values are forwarded as given, null included. Nothing here parses or validates them, so
     * "1000" reaches analytics exactly as passed.
     */
    fun tradingPlanOnClickCalculate(
        capital: String?,
        profitability: String?,
        maxRisk: String?
    ) {
        // The pairs keep the order capital, target, risk. A null value stays in its pair instead
        // of being dropped.
        val props = listOf(
            "trading_capital" to capital,
            "monthly_target" to profitability,
            "accept_risk" to maxRisk
        )

        // The named arguments select the overload that takes extraProperties. This event passes no
        // screen name.
        analyticsInteractor.sendEventClicked(
            name = "step_4_calculate",
            extraProperties = props
        )
    }

    fun tradingPlanOnCloseCalcBottomSheet() {
        analyticsInteractor.sendEventClicked("close")
    }

    fun tradingPlanOnCloseInfoBottomSheet() {
        analyticsInteractor.sendEventClicked("got_it")
    }

    fun moreOnClickLanguage() {
        analyticsInteractor.sendEventClicked("open_language")
    }

    fun moreOnClickTheme() {
        analyticsInteractor.sendEventClicked("open_theme")
    }

    fun moreOnClickSecurity() {
        analyticsInteractor.sendEventClicked("open_security")
    }

    fun moreOnClickUpdate() {
        analyticsInteractor.sendEventClicked("open_update_app")
    }

    fun updateAppOnClickUpdateApp() {
        analyticsInteractor.sendEventClicked("update_app")
    }

    /**
     * The second positional argument is a screen name. These three onboarding events tag the
     * onboarding menu screen, while the plain one-argument calls above pass none.
     */
    fun moreOnClickEducationalVideo() {
        analyticsInteractor.sendEventClicked(
            "open_edicational_videos",
            AnalyticsPropertyScreen.ONBOARDING_MENU_SCREEN.screenNameUniversal
        )
    }

    fun moreOnClickOnboarding() {
        analyticsInteractor.sendEventClicked(
            "open_onboarding_mt",
            AnalyticsPropertyScreen.ONBOARDING_MENU_SCREEN.screenNameUniversal
        )
    }

    fun onBoardingApplicationFeaturesEvent() {
        analyticsInteractor.sendEventClicked(
            "open_onboarding",
            AnalyticsPropertyScreen.ONBOARDING_MENU_SCREEN.screenNameUniversal
        )
    }

    fun moreOnClickReferral() {
        analyticsInteractor.sendEventClicked("open_referral")
    }

    /**
     * Cashback and promoOnClickPromotions tag the promo menu screen. moreOnClickPromotions below
     * tags the More view instead.
     */
    fun moreOnClickCashback() {
        analyticsInteractor.sendEventClicked(
            "open_cash_back",
            AnalyticsPropertyScreen.PROMO_MENU_SCREEN.screenNameUniversal
        )
    }

    fun moreOnClickPromotions() {
        analyticsInteractor.sendEventClicked(
            "open_promo",
            AnalyticsPropertyScreen.MORE_VIEW.screenNameUniversal
        )
    }

    fun moreOnClickEducational() {
        analyticsInteractor.sendEventClicked(
            "open_educational",
            AnalyticsPropertyScreen.MORE_VIEW.screenNameUniversal
        )
    }

    /**
     * Like the finance sub-item events further down, this one tags the More view, not a
     * finance-specific screen.
     */
    fun moreOnClickFinance() {
        analyticsInteractor.sendEventClicked(
            "open_finance",
            AnalyticsPropertyScreen.MORE_VIEW.screenNameUniversal
        )
    }

    fun moreOnClickServices() {
        analyticsInteractor.sendEventClicked("open_services")
    }

    /**
     * VPS is the only service event tagged with the services menu screen. The trade analyzer,
     * sentiment and signals events below use the More view.
     */
    fun serviceOnClickVps() {
        analyticsInteractor.sendEventClicked(
            "open_services_vps",
            AnalyticsPropertyScreen.SERVICES_MENU_SCREEN.screenNameUniversal
        )
    }

    fun moreOnClickMyAchievements() {
        analyticsInteractor.sendEventClicked("open_my_achievements")
    }

    /**
     * This and the other finance item events tag the More view, so they share a screen with the
     * top-level More entries.
     */
    fun financeOnInternalTransfersClick() {
        analyticsInteractor.sendEventClicked(
            "open_finance_internal_transfer",
            AnalyticsPropertyScreen.MORE_VIEW.screenNameUniversal
        )
    }

    fun financeOnDepositClick() {
        analyticsInteractor.sendEventClicked(
            "open_finance_deposit",
            AnalyticsPropertyScreen.MORE_VIEW.screenNameUniversal
        )
    }

    fun financeOnFinanceWithdrawClick() {
        analyticsInteractor.sendEventClicked(
            "open_finance_withdrawal",
            AnalyticsPropertyScreen.MORE_VIEW.screenNameUniversal
        )
    }

    fun financeOnTransactionHistoryClick() {
        analyticsInteractor.sendEventClicked(
            "open_finance_transaction_history",
            AnalyticsPropertyScreen.MORE_VIEW.screenNameUniversal
        )
    }

    fun financeOnPaymentMethodClick() {
        analyticsInteractor.sendEventClicked(
            "open_finance_payment_method",
            AnalyticsPropertyScreen.MORE_VIEW.screenNameUniversal
        )
    }

    fun financeOnCommissionClick() {
        analyticsInteractor.sendEventClicked(
            "open_finance_\u0441ommission_compensation",
            AnalyticsPropertyScreen.MORE_VIEW.screenNameUniversal
        )
    }

    fun promoOnClickPromotions() {
        analyticsInteractor.sendEventClicked(
            "open_promotion",
            AnalyticsPropertyScreen.PROMO_MENU_SCREEN.screenNameUniversal
        )
    }

    /**
     * Like the other calls without a second argument, this passes no screen name.
     */
    fun moreOnClickPremiumAnalytics() {
        analyticsInteractor.sendEventClicked("Open Premium Analytics")
    }

    fun moreOnClickAiAnalytics() {
        analyticsInteractor.sendEventClicked("open_services_ai_analytics")
    }

    /**
     * This is the only method whose event name comes from the caller. Whatever itemId holds is
     * sent unchanged, with no screen name.
     */
    fun moreOnClickUniversalItem(itemId: String) {
        analyticsInteractor.sendEventClicked(itemId)
    }

    fun serviceOnTradeAnalyzerClick() {
        analyticsInteractor.sendEventClicked(
            "open_services_trade_analyzer",
            AnalyticsPropertyScreen.MORE_VIEW.screenNameUniversal
        )
    }

    fun serviceOnSentimentIndicatorClick() {
        analyticsInteractor.sendEventClicked(
            "open_services_sentiment_indicator",
            AnalyticsPropertyScreen.MORE_VIEW.screenNameUniversal
        )
    }

    fun serviceOnTradingSignalsClick() {
        analyticsInteractor.sendEventClicked(
            "open_services_tading_signals",
            AnalyticsPropertyScreen.MORE_VIEW.screenNameUniversal
        )
    }

    /**
     * The trading plan entry uses the same More view tagging as the service events above. The step
     * events it leads to carry no screen name.
     */
    fun serviceOnClickTradingPlan() {
        analyticsInteractor.sendEventClicked(
            "open_trading_plan",
            AnalyticsPropertyScreen.MORE_VIEW.screenNameUniversal
        )
    }
}
