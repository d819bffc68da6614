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
        })
}
