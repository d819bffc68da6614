package com.valvonix.domain.coordinator.entity

import androidx.navigation.NavOptions

/**
 * Each subtype fixes its routeTemplate. navOptions defaults to null, and only the data classes
 * that override it let a caller supply one per navigation.
 */
sealed class ComposeScreen(
    val routeTemplate: String,
    open val navOptions: NavOptions? = null
) : INavigateObjectScreen {

    data object NotificationsMainScreen : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.NotificationsMainScreen.routeTemplate
    )

    data object OnBack : ComposeScreen("")

    /**
     * A data class rather than an object so NavOptions can vary per call. Two instances are equal
     * only when their navOptions are equal.
     */
    data class OnBoardingScreen(
        override val navOptions: NavOptions? = null,
    ) :
        ComposeScreen(
            routeTemplate = ComposeScreenRouteTemplate.OnBoardingScreen.routeTemplate
        )

    data class OnboardingMenuScreen(
        override val navOptions: NavOptions? = null,
    ) :
        ComposeScreen(
            routeTemplate = ComposeScreenRouteTemplate.OnboardingMenuScreen.routeTemplate
        )

    data object OrdersScreen :
        ComposeScreen(
            routeTemplate = ComposeScreenRouteTemplate.OrdersScreen.routeTemplate
        )

    data object PartnershipAcceptedScreen :
        ComposeScreen(
            routeTemplate = ComposeScreenRouteTemplate.PartnershipAcceptedScreen.routeTemplate
        )

    data class PartnershipApplicationsScreen(
        val partnerCode: String = "",
    ) :
        ComposeScreen(
            routeTemplate = ComposeScreenRouteTemplate.PartnershipApplicationsScreen.routeTemplate
        )

    data object PartnershipFailCancelCodeScreen :
        ComposeScreen(
            routeTemplate = ComposeScreenRouteTemplate.PartnershipFailCancelCodeScreen.routeTemplate
        )

    data object PartnershipSuccessCancelCodeScreen :
        ComposeScreen(
            routeTemplate = ComposeScreenRouteTemplate.PartnershipSuccessCancelCodeScreen.routeTemplate
        )

    /**
     * This template is a literal, so changes in ComposeScreenRouteTemplate do not reach it.
     */
    data object PaymentMethodsScreen :
        ComposeScreen(
            routeTemplate = "paymentMethods"
        )

    data class PhoneConfirmScreen(
        val errorText: String? = null,
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(routeTemplate = ComposeScreenRouteTemplate.PhoneConfirmScreen.routeTemplate)

    data class PhoneNewScreen(
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(routeTemplate = ComposeScreenRouteTemplate.PhoneNewScreen.routeTemplate)

    data class PhoneVerifyScreen(
        override val navOptions: NavOptions? = null
    ) : ComposeScreen(routeTemplate = ComposeScreenRouteTemplate.PhoneVerifyScreen.routeTemplate)

    data object PinCreateScreen :
        ComposeScreen(
            routeTemplate = ComposeScreenRouteTemplate.PinCreateScreen.routeTemplate
        )

    /**
     * routeTemplate is the same for every digestId. The id is carried only as a property of the
     * instance.
     */
    data class PremiumAnalyticsDigestDetailsScreen(
        val digestId: String
    ) : ComposeScreen(
        routeTemplate = ComposeScreenRouteTemplate.PremiumAnalyticsDigestDetailsScreen.routeTemplate
    )
}
