package com.valvonix.domain.coordinator.entity

import androidx.navigation.NavOptions

/**
 * Each screen takes its route template from the matching ComposeScreenRouteTemplate entry.
 * navOptions defaults to null when a screen does not override it.
 */
sealed class ComposeScreen(
    val routeTemplate: String,
    override val navOptions: NavOptions? = null,
) : INavigateObjectScreen {

    /**
     * Reads of navOptions return this class's own property; the null passed to the base
     * constructor only fills the base field. All three ids default to null, and equality compares
     * all four fields.
     */
    data class DepositScreen(
        val accountWalletId: String? = null,
        val accountId: String? = null,
        val campaignId: String? = null,
        override val navOptions: NavOptions? = null,
    ) : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.DepositScreen.routeTemplate,
        navOptions = null
    )

    /**
     * These design-system screens carry no arguments and pass no options, so their navOptions is
     * always null and each is a single shared instance.
     */
    data object DesignSystemMainScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemMainScreen.routeTemplate)

    data object DesignSystemInputScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemInputScreen.routeTemplate)

    data object DesignSystemIndexBarScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemIndexBarScreen.routeTemplate)

    data object DesignSystemFontScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemFontScreen.routeTemplate)

    data object DesignSystemCounterScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemCounterScreen.routeTemplate)

    data object DesignSystemColorScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemColorScreen.routeTemplate)

    data object DesignSystemChipsScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemChipsScreen.routeTemplate)

    data object DesignSystemCheckBoxScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemCheckBoxScreen.routeTemplate)

    data object DesignSystemCardScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemCardScreen.routeTemplate)

    data object DesignSystemButtonScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemButtonScreen.routeTemplate)

    data object DesignSystemBottomSheetScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemBottomSheetScreen.routeTemplate)

    data object DesignSystemBannerScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemBannerScreen.routeTemplate)

    data object DesignSystemBadgeScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemBadgeScreen.routeTemplate)

    data object DesignSystemAvatarScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemAvatarScreen.routeTemplate)

    data object DesignSystemAlertScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemAlertScreen.routeTemplate)

    data object DesignSystemActiveCellScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemActiveCellScreen.routeTemplate)

    data object DesignSystemActionSheetScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemActionSheetScreen.routeTemplate)

    data object DesignSystemActionButtonScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemActionButtonScreen.routeTemplate)

    data object DesignSystemAccountCardScreen : ComposeScreen(ComposeScreenRouteTemplate.DesignSystemAccountCardScreen.routeTemplate)
}
