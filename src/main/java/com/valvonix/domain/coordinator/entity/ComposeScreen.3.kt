package com.valvonix.domain.coordinator.entity

import androidx.navigation.NavOptions

/**
 * Each screen takes its route from ComposeScreenRouteTemplate. navOptions is open so a subclass
 * can supply its own; otherwise it stays null.
 */
sealed class ComposeScreen(
    val routeTemplate: String,
    open val navOptions: NavOptions? = null,
) : INavigateObjectScreen {
    /**
     * Data objects never override navOptions, so they always navigate with null options.
     */
    data object ActionSheetScreen : ComposeScreen(ComposeScreenRouteTemplate.ActionSheetScreen.routeTemplate)

    /**
     * The overriding navOptions is what callers read, even though the base constructor keeps its
     * default null.
     */
    data class AccountsScreen(
        val isShowOperationHistory: Boolean = false,
        val campaignId: String? = null,
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(ComposeScreenRouteTemplate.AccountsScreen.routeTemplate)

    data object ActiveSessionScreen : ComposeScreen(ComposeScreenRouteTemplate.ActiveSessionScreen.routeTemplate)

    data object ActiveSessionSuccessScreen : ComposeScreen(ComposeScreenRouteTemplate.ActiveSessionSuccessScreen.routeTemplate)

    data object ActiveSessionErrorScreen : ComposeScreen(ComposeScreenRouteTemplate.ActiveSessionErrorScreen.routeTemplate)

    data object AddFavouriteQuotesScreen : ComposeScreen(ComposeScreenRouteTemplate.AddFavouriteQuotesScreen.routeTemplate)

    data object AiAnalyticsScreen : ComposeScreen(ComposeScreenRouteTemplate.AiAnalyticsScreen.routeTemplate)

    data object AnalyticsScreen : ComposeScreen(ComposeScreenRouteTemplate.AnalyticsScreen.routeTemplate)

    data object BonusBannerScreen : ComposeScreen(ComposeScreenRouteTemplate.BonusBannerScreen.routeTemplate)

    data object Chat2DeskScreen : ComposeScreen(ComposeScreenRouteTemplate.Chat2DeskScreen.routeTemplate)

    data object ChangeLanguageScreen : ComposeScreen(ComposeScreenRouteTemplate.ChangeLanguageScreen.routeTemplate)

    data object ChartExampleScreen : ComposeScreen(ComposeScreenRouteTemplate.ChartExampleScreen.routeTemplate)

    data class ClientAgreementScreen(
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(ComposeScreenRouteTemplate.ClientAgreementScreen.routeTemplate)

    data class ContactusScreen(
        val isShowToolbar: Boolean = true,
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(ComposeScreenRouteTemplate.ContactusScreen.routeTemplate)

    /**
     * resetPasswordToken has no default, so callers must pass it explicitly, even when it is null.
     */
    data class ChangePasswordScreen(
        val resetPasswordToken: String?
    ) : ComposeScreen(ComposeScreenRouteTemplate.ChangePasswordScreen.routeTemplate)

    data class ArticleDetailScreen(
        val campaignId: String? = null
    ) : ComposeScreen(ComposeScreenRouteTemplate.ArticleDetailScreen.routeTemplate)

}
