package com.valvonix.domain.coordinator.entity

import androidx.navigation.NavOptions

/**
 * Each screen takes its route template from the ComposeScreenRouteTemplate entry of the same name,
 * so new screens need an entry there too. navOptions defaults to null. Only the data classes that
 * override it can carry options.
 */
sealed class ComposeScreen(
    val routeTemplate: String,
    override val navOptions: NavOptions? = null
) : INavigateObjectScreen {

    /**
     * Overriding navOptions makes the getter return this instance's value, even though the base
     * constructor still gets its default null. Reading navOptions through ComposeScreen therefore
     * gives the override. equals() and copy() include navOptions.
     */
    data class ProfileScreen(
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.ProfileScreen.routeTemplate
    )

    /**
     * Each data object has a single instance and does not override navOptions, so its navOptions
     * is always null.
     */
    data object RegistrationScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.RegistrationScreen.routeTemplate
    )

    data object LoginScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.LoginScreen.routeTemplate
    )

    data object ResetPasswordScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.ResetPasswordScreen.routeTemplate
    )

    data object RequiredFactorScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.RequiredFactorScreen.routeTemplate
    )

    data object InterestProfileScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.InterestProfileScreen.routeTemplate
    )

    data object AppCodeScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.AppCodeScreen.routeTemplate
    )

    data class PromoMenuScreen(
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.PromoMenuScreen.routeTemplate
    )

    data class ServicesMenuScreen(
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.ServicesMenuScreen.routeTemplate
    )

    data object AboutMainScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.AboutMainScreen.routeTemplate
    )

    data object SelectPhoneCountryCodeScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.SelectPhoneCountryCodeScreen.routeTemplate
    )

    data object UpdateAppScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.UpdateAppScreen.routeTemplate
    )

    data object SecurityScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.SecurityScreen.routeTemplate
    )

    data object SettingsMainScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.SettingsMainScreen.routeTemplate
    )
    data object SettingsPermissionScreen: ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.SettingsPermissionScreen.routeTemplate
    )

    data object InterestsScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.InterestsScreen.routeTemplate
    )

    data object QuotesMainScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.QuotesMainScreen.routeTemplate
    )

    data object BonusesMainScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.BonusesMainScreen.routeTemplate
    )

    data object FavoritesRowListScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.FavoritesRowListScreen.routeTemplate
    )

    data object PonzisStubScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.PonzisStubScreen.routeTemplate
    )

    data object PremiumAnalyticsMainScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.PremiumAnalyticsMainScreen.routeTemplate
    )

    /**
     * ideaId is not part of routeTemplate. Two instances are equal only when their ids match.
     */
    data class PremiumAnalyticsTradingIdeaDetailsScreen(
        val ideaId: String
    ) : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.PremiumAnalyticsTradingIdeaDetailsScreen.routeTemplate
    )

    data object PremiumAnalyticsTradingIdeaListScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.PremiumAnalyticsTradingIdeaListScreen.routeTemplate
    )

    data object PremiumAnalyticsEventListScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.PremiumAnalyticsEventListScreen.routeTemplate
    )

    data object PremiumAnalyticsDigestListScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.PremiumAnalyticsDigestListScreen.routeTemplate
    )

    /**
     * Blocking-content checking stays on unless false is passed explicitly. Two instances are
     * equal only when both eventId and this flag match.
     */
    data class PremiumAnalyticsEventDetailsScreen(
        val eventId: String,
        val isCheckBlockingContent: Boolean = true
    ) : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.PremiumAnalyticsEventDetailsScreen.routeTemplate
    )

    data object SelectSymbolScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.SelectSymbolScreen.routeTemplate
    )

    data object AnalyticsOnBoardingScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.AnalyticsOnBoardingScreen.routeTemplate
    )

    /**
     * Unlike every other screen, this one takes no template from ComposeScreenRouteTemplate. Its
     * only data is alertScreenParams.
     */
    data class ShowAlertDialog(
        val alertScreenParams: AlertScreenParams
    ) : ComposeScreen("")
}
