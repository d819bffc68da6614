package com.valvonix.domain.coordinator.entity

import androidx.navigation.NavOptions

// Navigation destinations: each screen is a route template with optional nav options.
sealed class ComposeScreen(
    val routeTemplate: String,
    open val navOptions: NavOptions? = null
) : INavigateObjectScreen {

    /**
     * navOptions is a constructor property here, so it takes part in equals and hashCode: two
     * HomeScreen values with different options are not equal.
     */
    data class HomeScreen(
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(ComposeScreenRouteTemplate.HomeScreen.routeTemplate)

    data class LoginScreen(
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(ComposeScreenRouteTemplate.LoginScreen.routeTemplate)

    /**
     * routeTemplate stays the fixed template; credentialsUrl and workFlowId travel only as fields
     * and are not filled into it here.
     */
    data class Enable2FaScreen(
        val credentialsUrl: String,
        val workFlowId: String,
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(ComposeScreenRouteTemplate.Enable2FaScreen.routeTemplate)
    /**
     * Data objects pass no navOptions, so theirs is always null and each such screen is a single
     * instance.
     */
    data object Login2FAScreen : ComposeScreen(ComposeScreenRouteTemplate.Login2FAScreen.routeTemplate)
    data object Login2FASmsScreen :ComposeScreen(ComposeScreenRouteTemplate.Login2FASmsScreen.routeTemplate)

    data object Login2FAContactScreen :ComposeScreen(ComposeScreenRouteTemplate.Login2FAContactScreen.routeTemplate)
    data object FullRegistrationScreen :ComposeScreen(ComposeScreenRouteTemplate.FullRegistrationScreen.routeTemplate)
    data object InviteFriendReferrerScreen : ComposeScreen(ComposeScreenRouteTemplate.InviteFriendReferrerScreen.routeTemplate)
    data object InviteFriendReferrerClientsScreen : ComposeScreen(ComposeScreenRouteTemplate.InviteFriendReferrerClientsScreen.routeTemplate)
    data object InviteFriendReferralScreen : ComposeScreen(ComposeScreenRouteTemplate.InviteFriendReferralScreen.routeTemplate)
    data object InviteFriendWithTradingScreen : ComposeScreen(ComposeScreenRouteTemplate.InviteFriendWithTradingScreen.routeTemplate)
    data object InviteFriendNotAvailableScreen : ComposeScreen(ComposeScreenRouteTemplate.InviteFriendNotAvailableScreen.routeTemplate)
    data class FinanceMenuScreen(
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(ComposeScreenRouteTemplate.FinanceMenuScreen.routeTemplate)
    data object InfoScreen : ComposeScreen(ComposeScreenRouteTemplate.InfoScreen.routeTemplate)
    data object EventCalendarFilterCountryScreen : ComposeScreen(ComposeScreenRouteTemplate.EventCalendarFilterCountryScreen.routeTemplate)
}
