/*
 * Builds the Design System catalogue part of a navigation graph. One NavGraphBuilder extension
 * walks a fixed list of route templates from ComposeScreenRouteTemplate and calls composableInner
 * with each template and a lambda that shows one demo screen. The lambdas ignore whatever
 * composableInner passes them, so no route argument reaches any of these screens. Adding a screen
 * takes a new template entry plus one more call here; a template with no call has no destination
 * in this graph.
 */
package com.valvonix.app.coordinator.compose

import androidx.navigation.NavGraphBuilder

import com.valvonix.domain.coordinator.ComposeScreenRouteTemplate

/**
 * Зарегистрировать все экраны Design System в NavGraphBuilder.
 */
fun NavGraphBuilder.designSystemScreens() {
    // The first template goes through the local paths, while every later call reads its template
    // inline; both forms pass the same string.
    val paths = ComposeScreenRouteTemplate.DesignSystemActionButtonScreen.routeTemplate
    // Each block pairs one template with one screen. Because all templates share the same type,
    // swapping two of them between blocks would still compile but open the wrong demo.
    composableInner(paths) {
        DesignSystemActionButtonScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemCheckBoxScreen.routeTemplate) {
        DesignSystemCheckBoxScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemIndexBarScreen.routeTemplate) {
        DesignSystemIndexBarScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemSpinnerScreen.routeTemplate) {
        DesignSystemSpinnerScreen()
    }
    // The main Design System screen sits among the others here, and nothing in this function marks
    // it as the start screen.
    composableInner(ComposeScreenRouteTemplate.DesignSystemMainScreen.routeTemplate) {
        DesignSystemMainScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemColorScreen.routeTemplate) {
        DesignSystemColorScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemFontScreen.routeTemplate) {
        DesignSystemFontScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemBannerScreen.routeTemplate) {
        DesignSystemBannerScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemBottomSheetScreen.routeTemplate) {
        DesignSystemBottomSheetScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemButtonScreen.routeTemplate) {
        DesignSystemButtonScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemChipsScreen.routeTemplate) {
        DesignSystemChipsScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemNavBarScreen.routeTemplate) {
        DesignSystemNavBarScreen()
    }
    // The template is spelled SnackBar while the screen is spelled Snackbar, so a text search for
    // one spelling misses the other.
    composableInner(ComposeScreenRouteTemplate.DesignSystemSnackBarScreen.routeTemplate) {
        DesignSystemSnackbarScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemStatusScreen.routeTemplate) {
        DesignSystemStatusScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemSwitchScreen.routeTemplate) {
        DesignSystemSwitchScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemCounterScreen.routeTemplate) {
        DesignSystemCounterScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemInputScreen.routeTemplate) {
        DesignSystemInputScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemToastScreen.routeTemplate) {
        DesignSystemToastScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemAccountCardScreen.routeTemplate) {
        DesignSystemAccountCardScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemSelectScreen.routeTemplate) {
        DesignSystemSelectScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemAvatarScreen.routeTemplate) {
        DesignSystemAvatarScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemBadgeScreen.routeTemplate) {
        DesignSystemBadgeScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemAlertScreen.routeTemplate) {
        DesignSystemAlertScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemActiveCellScreen.routeTemplate) {
        DesignSystemActiveCellScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemTitleScreen.routeTemplate) {
        DesignSystemTitleScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemTextAreaScreen.routeTemplate) {
        DesignSystemTextAreaScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemCardScreen.routeTemplate) {
        DesignSystemCardScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemPhoneDropDownScreen.routeTemplate) {
        DesignSystemPhoneDropDownScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemRadioButtonScreen.routeTemplate) {
        DesignSystemRadioButtonScreen()
    }
    composableInner(ComposeScreenRouteTemplate.DesignSystemSegmentControlScreen.routeTemplate) {
        DesignSystemSegmentControlScreen()
    }
    // The action sheet demo ends the list of 31 calls. Each template used here appears exactly
    // once.
    composableInner(ComposeScreenRouteTemplate.DesignSystemActionSheetScreen.routeTemplate) {
        DesignSystemActionSheetScreen()
    }
}
