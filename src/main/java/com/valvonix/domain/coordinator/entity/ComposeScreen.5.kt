package com.valvonix.domain.coordinator.entity

import androidx.navigation.NavOptions

/**
 * Each screen takes its route from the ComposeScreenRouteTemplate entry of the same name. Being
 * sealed, a `when` over screens must cover every subclass.
 */
sealed class ComposeScreen(
    val routeTemplate: String,
    override val navOptions: NavOptions? = null
) : INavigateObjectScreen {

    // Qualified class name, with ".Route" removed
    override fun getName(): String {
        // An empty name stands in when the class has no qualified name, as with anonymous or local
        // classes.
        var name = this::class.qualifiedName ?: ""
        // `replace` removes every ".Route", not only the suffix. For example, "a.RouteX.Route"
        // becomes "aX".
        if (name.endsWith(".Route") && name.split(".").size >= 2) name =
            name.replace(".Route", "")
        return name
    }

    /**
     * Data objects always navigate with null navOptions.
     */
    data object DesignSystemTitleScreen :
        ComposeScreen(
            ComposeScreenRouteTemplate.DesignSystemTitleScreen.routeTemplate
        )

    data object DesignSystemToastScreen :
        ComposeScreen(
            ComposeScreenRouteTemplate.DesignSystemToastScreen.routeTemplate
        )

    data object EmailVerifyScreen : ComposeScreen(
        ComposeScreenRouteTemplate.EmailVerifyScreen.routeTemplate
    )

    data object DesignSystemTextAreaScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemTextAreaScreen.routeTemplate
    )

    data object DesignSystemSwitchScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemSwitchScreen.routeTemplate
    )

    data object DesignSystemSpinnerScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemSpinnerScreen.routeTemplate
    )

    data object DesignSystemSnackBarScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemSnackBarScreen.routeTemplate
    )

    data object DesignSystemSelectScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemSelectScreen.routeTemplate
    )

    data object DesignSystemSegmentControlScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemSegmentControlScreen.routeTemplate
    )

    data object DesignSystemRadioButtonScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemRadioButtonScreen.routeTemplate
    )

    data object DesignSystemPhoneDropDownScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemPhoneDropDownScreen.routeTemplate
    )

    data object DesignSystemNavBarScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemNavBarScreen.routeTemplate
    )

    data object DesignSystemStatusScreen : ComposeScreen(
        ComposeScreenRouteTemplate.DesignSystemStatusScreen.routeTemplate
    )

    data object Disable2FaScreen : ComposeScreen(
        ComposeScreenRouteTemplate.Disable2FaScreen.routeTemplate
    )

    data object EconomicCalendarListScreen : ComposeScreen(
        ComposeScreenRouteTemplate.EconomicCalendarListScreen.routeTemplate
    )

    /**
     * This overriding navOptions is the one read, not the base default. As a data-class property
     * it takes part in `equals`, so instances with different options differ.
     */
    data class DocumentVerifyScreen(override val navOptions: NavOptions? = null) :
        ComposeScreen(
            ComposeScreenRouteTemplate.DocumentVerifyScreen.routeTemplate
        )

    data object EditFavouriteQuotesScreen : ComposeScreen(
        ComposeScreenRouteTemplate.EditFavouriteQuotesScreen.routeTemplate
    )

    data class EmailChangeScreen(override val navOptions: NavOptions? = null) :
        ComposeScreen(
            ComposeScreenRouteTemplate.EmailChangeScreen.routeTemplate
        )

    /**
     * errorText also takes part in `equals` and `hashCode`.
     */
    data class EmailConfirmScreen(
        val errorText: String? = null,
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(
        ComposeScreenRouteTemplate.EmailConfirmScreen.routeTemplate
    )
}
