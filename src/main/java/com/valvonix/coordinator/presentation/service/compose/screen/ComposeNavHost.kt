package com.valvonix.coordinator.presentation.service.compose.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import com.valvonix.coordinator.presentation.service.compose.NavigateComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.onboarding.presentation.ui.OnBoardingScreen
import com.valvonix.feature.common.presentation.ui.app_composition_local.AppCompositionLocal
import com.valvonix.domain.mfa.entity.MfaWorkflowType
import com.valvonix.feature.active_sessions.presentation.error.ActiveSessionErrorScreen
import com.valvonix.feature.active_sessions.presentation.sessions.ActiveSessionScreen
import com.valvonix.feature.active_sessions.presentation.success.ActiveSessionSuccessScreen
import com.valvonix.feature.change_language.presentation.ui.ChangeLanguageScreen
import com.valvonix.feature.contactus.presentation.contactus.ContactusScreen
import com.valvonix.feature.home.presentation.ui.banner48.BonusBannerScreen
import com.valvonix.feature.mfa.presentation.ui.main.MfaScreen
import com.valvonix.feature.orders.presentation.OrdersScreen
import com.valvonix.feature.security.presentation.SecurityScreen
import com.valvonix.feature.tab_more_universal.presentation.more_screen.MoreUniversalScreen
import com.valvonix.feature.tab_more_universal.presentation.updateapp.UpdateAppScreen
import com.valvonix.feature.tabmore.presentation.ui.main.finance.FinanceMenuScreen
import com.valvonix.feature.tabmore.presentation.ui.main.myprofile.MyProfileMenuScreen
import com.valvonix.feature.tabmore.presentation.ui.main.onboarding.OnboardingMenuScreen
import com.valvonix.feature.tabmore.presentation.ui.main.promo.PromoMenuScreen
import com.valvonix.feature.tabmore.presentation.ui.main.services.ServicesMenuScreen
import com.valvonix.feature.tabmore.presentation.ui.theme.ThemeScreen
import com.valvonix.feature.tabmore.presentation.ui.tradingplan.TradingPlanScreen
import com.valvonix.feature.two_fa.presentation.ui.auth2fa.TwoFaAuthScreen
import com.valvonix.feature.two_fa.presentation.ui.disable2fa.Disable2FaScreen
import com.valvonix.feature.two_fa.presentation.ui.enable2fa.Enable2faScreen
import com.valvonix.partnership.view.screen.accepted.AcceptedScreen
import com.valvonix.partnership.view.screen.cancel_code.SuccessCancelCodeScreen
import com.valvonix.partnership.view.screen.fail_cancel_code.FailCancelCode
import com.valvonix.partnership.view.screen.main.PartnerScreen
import java.net.URLDecoder
import com.valvonix.feature.home.presentation.HomeScreen
import com.valvonix.feature.premiumanalytics.presentation.digest.list.PremiumAnalyticsDigestListScreen
import com.valvonix.feature.premiumanalytics.presentation.event.lists.PremiumAnalyticsEventListScreen
import com.valvonix.feature.premiumanalytics.presentation.main.PremiumAnalyticsMainScreen
import com.valvonix.quotes.presentation.favourite.add.AddFavouriteScreen
import com.valvonix.quotes.presentation.favourite.edit.EditQuotesScreen
import com.valvonix.quotes.presentation.main.QuotesMainScreen
import com.valvonix.trade.presentation.main.TradeMainScreen

/**
 * Every destination installs this handler, so a system back press is sent to CoordinatorInteractor
 * as ComposeScreen.OnBack rather than popping the NavHost back stack directly. A new
 * CoordinatorInteractor instance is created on each press.
 */
@Composable
fun DefaultBackHandler() {
    BackHandler {
        CoordinatorInteractor().setNavigateObject(ComposeScreen.OnBack)
    }
}

/**
 * A duration of 0 makes every fade below finish at once, so the LinearOutSlowInEasing has no
 * visible effect. Changing this value changes all four shared transitions and the composableInner
 * default together.
 */
private const val TIME_DURATION = 0

val enterTransition:
    @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
    fadeIn(
        animationSpec = tween(
            TIME_DURATION,
            easing = LinearOutSlowInEasing
        )
    )
}

val exitTransition:
    @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = {
    fadeOut(
        animationSpec = tween(
            TIME_DURATION,
            easing = LinearOutSlowInEasing
        )
    )
}

val popEnterTransition:
    @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
    fadeIn(
        animationSpec = tween(
            TIME_DURATION,
            easing = LinearOutSlowInEasing
        )
    )
}

val popExitTransition:
    @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = {
    fadeOut(
        animationSpec = tween(
            TIME_DURATION,
            easing = LinearOutSlowInEasing
        )
    )
}

/**
 * Kotlin defaults may refer to earlier parameters, so popEnterTransition copies whatever
 * enterTransition was passed and popExitTransition copies exitTransition. exitTransition defaults
 * to null, and a null transition on a destination falls back to the NavHost-level one.
 */
fun NavGraphBuilder.composableInner(
    route: String,
    enterTransition:
        @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
        fadeIn(
            animationSpec = tween(
                TIME_DURATION,
                easing = LinearOutSlowInEasing
            )
        )
    },
    exitTransition: (
        @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?
    )? = null,
    popEnterTransition: (
        @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?
    )? = enterTransition,
    popExitTransition: (
        @JvmSuppressWildcards AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?
    )? = exitTransition,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) = composable(
    route,
    enterTransition = enterTransition,
    exitTransition = exitTransition,
    popEnterTransition = popEnterTransition,
    popExitTransition = popExitTransition
) {
    // This is registered before content so that any BackHandler the screen composes later takes
    // precedence. Compose gives priority to the most recently added enabled callback, so swapping
    // these two calls would let this default override screen-specific back handling.
    DefaultBackHandler()
    content(it)
}

fun NavGraphBuilder.dialogInner(
    route: String,
    dialogProperties: DialogProperties,
    content: @Composable (NavBackStackEntry) -> Unit
) = dialog(
    route,
    dialogProperties = dialogProperties
) {
    // This has the same ordering rule as in composableInner. Only dialog destinations are wrapped
    // in AppCompositionLocal here; composableInner passes content through unwrapped.
    DefaultBackHandler()
    AppCompositionLocal {
        content(it)
    }
}

@Composable
fun NavigateComposeScreen.getNavHost(
    navController: NavHostController,
    startDestinationScreen: ComposeScreen
) {
    // The start destination is the bare route template, so its back stack entry carries no real
    // argument values. Each destination below therefore resolves a value in three steps: first the
    // entry argument, then the field on startDestinationScreen when it is that screen type, then a
    // hard default.
    val startDestination = startDestinationScreen.routeTemplate

    NavHost(
        navController = navController,
        startDestination = startDestination,
        builder = {
            // Routes whose screens are not in the build yet stand in ComposeNavHostPending.kt (kept out of the
            // build); they join this builder when their screens compile.
            composableInner(ComposeScreenRouteTemplate.OnBoardingScreen.routeTemplate) {
                OnBoardingScreen()
            }

            authScreens(startDestinationScreen)

            composableInner(ComposeScreenRouteTemplate.QuotesMainScreen.routeTemplate) {
                QuotesMainScreen()
            }

            composableInner(ComposeScreenRouteTemplate.EditFavouriteQuotesScreen.routeTemplate) {
                EditQuotesScreen()
            }

            dialogInner(
                ComposeScreenRouteTemplate.AddFavouriteQuotesScreen.routeTemplate,
                DialogProperties(usePlatformDefaultWidth = false)
            ) {
                AddFavouriteScreen()
            }

            composableInner(ComposeScreenRouteTemplate.TradeMainScreen.routeTemplate) {
                TradeMainScreen()
            }

            composableInner(ComposeScreenRouteTemplate.HomeScreen.routeTemplate) {
                HomeScreen()
            }

            composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsMainScreen.routeTemplate) {
                PremiumAnalyticsMainScreen()
            }

            composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsDigestListScreen.routeTemplate) {
                PremiumAnalyticsDigestListScreen()
            }

            composableInner(ComposeScreenRouteTemplate.PremiumAnalyticsEventListScreen.routeTemplate) {
                PremiumAnalyticsEventListScreen()
            }

            verifyScreens(startDestinationScreen)

            composableInner(ComposeScreenRouteTemplate.TwoFaAuthScreen.routeTemplate) {
                TwoFaAuthScreen()
            }

            composableInner(ComposeScreenRouteTemplate.Enable2FaScreen.routeTemplate) { arguments ->
                val defaultEnable2faScreen = startDestinationScreen as? ComposeScreen.Enable2FaScreen
                (arguments.arguments?.getString("url")
                    ?.takeIf { url -> url != "EMPTY" }
                    ?.let { url -> URLDecoder.decode(url, "UTF-8") }
                    ?: defaultEnable2faScreen?.credentialsUrl
                    ?: throw IllegalArgumentException(
                        "credentialsUrl for Enable2faScreen is not set"
                    )).let { url ->
                    Enable2faScreen(
                        credentialsUrl = url,
                        workflowId = arguments.arguments?.getString("workflow_id")
                            .takeIf { workFlowId -> workFlowId != "null" } ?: defaultEnable2faScreen?.workFlowId
                            ?: throw IllegalArgumentException(
                                "workFlowId for Enable2faScreen is not set"
                            )
                    )
                }
            }

            composableInner(ComposeScreenRouteTemplate.MfaScreen.routeTemplate) { arguments ->
                (arguments.arguments?.getString("workflow_type")?.let {
                    // valueOf throws IllegalArgumentException if the argument is not an
                    // MfaWorkflowType constant name. If neither the argument nor an MfaScreen
                    // start screen supplies a type, the exception below is thrown during
                    // composition.
                    MfaWorkflowType.valueOf(it)
                } ?: (startDestinationScreen as? ComposeScreen.MfaScreen)?.workflowType ?: throw IllegalArgumentException(
                    "workflowType for MfaScreen is not set"
                )).let {
                    MfaScreen(it)
                }
            }

            composableInner(ComposeScreenRouteTemplate.Disable2FaScreen.routeTemplate) {
                Disable2FaScreen()
            }

            composableInner(ComposeScreenRouteTemplate.ActiveSessionScreen.routeTemplate) {
                ActiveSessionScreen()
            }

            composableInner(ComposeScreenRouteTemplate.ActiveSessionSuccessScreen.routeTemplate) {
                ActiveSessionSuccessScreen()
            }

            composableInner(ComposeScreenRouteTemplate.ActiveSessionErrorScreen.routeTemplate) {
                ActiveSessionErrorScreen()
            }

            composableInner(ComposeScreenRouteTemplate.SecurityScreen.routeTemplate) {
                SecurityScreen()
            }

            composableInner(ComposeScreenRouteTemplate.ContactusScreen.routeTemplate) { entry ->
                val isShowToolbar = entry.arguments?.getString("key_is_show_toolbar")?.toBoolean()
                    ?: (startDestinationScreen as? ComposeScreen.ContactusScreen)?.isShowToolbar ?: false

                // Any present value other than "true" hides the toolbar. A missing one uses the
                // start screen's flag, or false.
                ContactusScreen(isAuthorized = isShowToolbar)
            }

            composableInner(ComposeScreenRouteTemplate.PartnershipApplicationsScreen.routeTemplate) { stackEntry ->
                val code = stackEntry.arguments?.getString("partnerCode")
                    .takeIf { code -> code != "EMPTY" }
                    ?: (startDestinationScreen as? ComposeScreen.PartnershipApplicationsScreen)?.partnerCode ?: ""

                // A partner code of "EMPTY" or a missing one both fall back to the start screen
                // and then to "", so PartnerScreen always receives a non-null code.
                PartnerScreen(initialPartnerCode = code)
            }

            composableInner(ComposeScreenRouteTemplate.PartnershipAcceptedScreen.routeTemplate) {
                AcceptedScreen()
            }

            composableInner(ComposeScreenRouteTemplate.PartnershipFailCancelCodeScreen.routeTemplate) {
                FailCancelCode()
            }

            composableInner(ComposeScreenRouteTemplate.PartnershipSuccessCancelCodeScreen.routeTemplate) {
                SuccessCancelCodeScreen()
            }

            composableInner(ComposeScreenRouteTemplate.UpdateAppScreen.routeTemplate) {
                UpdateAppScreen()
            }

            composableInner(ComposeScreenRouteTemplate.ChangeLanguageScreen.routeTemplate) {
                ChangeLanguageScreen()
            }

            composableInner(ComposeScreenRouteTemplate.ThemeScreen.routeTemplate) {
                ThemeScreen()
            }

            composableInner(ComposeScreenRouteTemplate.ServicesMenuScreen.routeTemplate) { ServicesMenuScreen() }
            composableInner(ComposeScreenRouteTemplate.MyProfileMenuScreen.routeTemplate) { MyProfileMenuScreen() }
            composableInner(ComposeScreenRouteTemplate.PromoMenuScreen.routeTemplate) { PromoMenuScreen() }
            composableInner(ComposeScreenRouteTemplate.FinanceMenuScreen.routeTemplate) { FinanceMenuScreen() }
            composableInner(ComposeScreenRouteTemplate.OnboardingMenuScreen.routeTemplate) { OnboardingMenuScreen() }
            composableInner(ComposeScreenRouteTemplate.TradingPlanScreen.routeTemplate) { TradingPlanScreen() }

            composableInner(ComposeScreenRouteTemplate.MoreUniversalScreen.routeTemplate) { entry ->
                val itemSearchText = entry.arguments?.getString("item_search_text")
                    .takeIf { code -> code != "EMPTY" }
                    ?.let { code -> URLDecoder.decode(code, "UTF-8") }
                    ?: (startDestinationScreen as? ComposeScreen.MoreUniversalScreen)?.itemSearchText ?: ""

                // "EMPTY" marks no search text. A real value is URL-decoded as UTF-8, and the
                // final default is an empty string.
                MoreUniversalScreen(id = itemSearchText)
            }

            composableInner(ComposeScreenRouteTemplate.BonusBannerScreen.routeTemplate) {
                BonusBannerScreen()
            }

            composableInner(ComposeScreenRouteTemplate.OrdersScreen.routeTemplate) {
                OrdersScreen()
            }
        })
}
