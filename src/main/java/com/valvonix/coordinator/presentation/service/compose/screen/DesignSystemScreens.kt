/*
 * Maps each design-system catalog route to its showcase screen in a Jetpack Compose navigation
 * graph. Thirty-one thin composable wrappers each take a NavBackStackEntry, run as extensions on
 * AnimatedContentScope, and call one DesignSystem*Screen with no arguments. designSystemScreens
 * then registers every wrapper once through composableInner, keyed by the matching routeTemplate
 * from ComposeScreenRouteTemplate. Control runs from the block handed to composableInner, which
 * receives the entry as it, through the wrapper and into the feature screen. No state is shared
 * between the functions, and designSystemScreens can only be called on a NavGraphBuilder, so it
 * belongs inside a graph-building block.
 */
package com.valvonix.coordinator.presentation.service.compose.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder

import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate
import com.valvonix.feature.design_system.presentation.action_button.DesignSystemActionButtonScreen
import com.valvonix.feature.design_system.presentation.action_sheet.DesignSystemActionSheetScreen
import com.valvonix.feature.design_system.presentation.active_cell.DesignSystemActiveCellScreen
import com.valvonix.feature.design_system.presentation.banner.DesignSystemBannerScreen
import com.valvonix.feature.design_system.presentation.bottom_sheet.DesignSystemBottomSheetScreen
import com.valvonix.feature.design_system.presentation.button.DesignSystemButtonScreen
import com.valvonix.feature.design_system.presentation.check_box.DesignSystemCheckBoxScreen
import com.valvonix.feature.design_system.presentation.chips.DesignSystemChipsScreen
import com.valvonix.feature.design_system.presentation.color.DesignSystemColorScreen
import com.valvonix.feature.design_system.presentation.font.DesignSystemFontScreen
import com.valvonix.feature.design_system.presentation.input.DesignSystemInputScreen
import com.valvonix.feature.design_system.presentation.main.DesignSystemMainScreen
import com.valvonix.feature.design_system.presentation.navbar.DesignSystemNavBarScreen
import com.valvonix.feature.design_system.presentation.phone_drop_down.DesignSystemPhoneDropDownScreen
import com.valvonix.feature.design_system.presentation.radio_button.DesignSystemRadioButtonScreen
import com.valvonix.feature.design_system.presentation.select.DesignSystemSelectScreen
import com.valvonix.feature.design_system.presentation.snackbar.DesignSystemSnackbarScreen
import com.valvonix.feature.design_system.presentation.spinner.DesignSystemSpinnerScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemAlertScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemIndexBarScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemCardScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemTitleScreen
import com.valvonix.feature.design_system.presentation.account_card.DesignSystemAccountCardScreen
import com.valvonix.feature.design_system.presentation.status.DesignSystemStatusScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemAvatarScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemBadgeScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemCounterScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemSegmentControlScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemSwitchScreen
import com.valvonix.feature.design_system.presentation.text_area.DesignSystemTextAreaScreen
import com.valvonix.feature.design_system.presentation.toast.DesignSystemToastScreen

/**
 * Every wrapper below keeps the same shape. The AnimatedContentScope receiver means it can only be
 * called from animated navigation content, and the NavBackStackEntry parameter lets the
 * registration blocks pass their entry the same way for each one. None of the wrapped screens
 * takes arguments, so no route data reaches them through these wrappers. A screen that later needs
 * route arguments would read them from entry at this point.
 */
@Composable
fun AnimatedContentScope.statusScreen(entry: NavBackStackEntry) {
    DesignSystemStatusScreen()
}

@Composable
fun AnimatedContentScope.accountCardScreen(entry: NavBackStackEntry) {
    DesignSystemAccountCardScreen()
}

@Composable
fun AnimatedContentScope.titleScreen(entry: NavBackStackEntry) {
    DesignSystemTitleScreen()
}

@Composable
fun AnimatedContentScope.cardScreen(entry: NavBackStackEntry) {
    DesignSystemCardScreen()
}

@Composable
fun AnimatedContentScope.indexBarScreen(entry: NavBackStackEntry) {
    DesignSystemIndexBarScreen()
}

@Composable
fun AnimatedContentScope.navBarScreen(entry: NavBackStackEntry) {
    DesignSystemNavBarScreen()
}

@Composable
fun AnimatedContentScope.colorScreen(entry: NavBackStackEntry) {
    DesignSystemColorScreen()
}

@Composable
fun AnimatedContentScope.badgeScreen(entry: NavBackStackEntry) {
    DesignSystemBadgeScreen()
}

@Composable
fun AnimatedContentScope.toastScreen(entry: NavBackStackEntry) {
    DesignSystemToastScreen()
}

@Composable
fun AnimatedContentScope.inputScreen(entry: NavBackStackEntry) {
    DesignSystemInputScreen()
}

@Composable
fun AnimatedContentScope.phoneDropDownScreen(entry: NavBackStackEntry) {
    DesignSystemPhoneDropDownScreen()
}

@Composable
fun AnimatedContentScope.avatarScreen(entry: NavBackStackEntry) {
    DesignSystemAvatarScreen()
}

@Composable
fun AnimatedContentScope.checkBoxScreen(entry: NavBackStackEntry) {
    DesignSystemCheckBoxScreen()
}

@Composable
fun AnimatedContentScope.segmentControlScreen(entry: NavBackStackEntry) {
    DesignSystemSegmentControlScreen()
}

@Composable
fun AnimatedContentScope.radioButtonScreen(entry: NavBackStackEntry) {
    DesignSystemRadioButtonScreen()
}

/**
 * Registered under DesignSystemMainScreen like the other catalog entries. Nothing in this file
 * treats it as a start destination, so which route opens first is decided wherever the graph's
 * start destination is set.
 */
@Composable
fun AnimatedContentScope.mainScreen(entry: NavBackStackEntry) {
    DesignSystemMainScreen()
}

@Composable
fun AnimatedContentScope.bannerScreen(entry: NavBackStackEntry) {
    DesignSystemBannerScreen()
}

@Composable
fun AnimatedContentScope.chipsScreen(entry: NavBackStackEntry) {
    DesignSystemChipsScreen()
}

@Composable
fun AnimatedContentScope.spinnerScreen(entry: NavBackStackEntry) {
    DesignSystemSpinnerScreen()
}

@Composable
fun AnimatedContentScope.textAreaScreen(entry: NavBackStackEntry) {
    DesignSystemTextAreaScreen()
}

/**
 * The wrapper holds no state of its own, so each recomposition simply calls
 * DesignSystemAlertScreen again, and anything the alert demo remembers lives inside that screen.
 */
@Composable
fun AnimatedContentScope.alertScreen(entry: NavBackStackEntry) {
    DesignSystemAlertScreen()
}

@Composable
fun AnimatedContentScope.activeCellScreen(entry: NavBackStackEntry) {
    DesignSystemActiveCellScreen()
}

@Composable
fun AnimatedContentScope.snackbarScreen(entry: NavBackStackEntry) {
    DesignSystemSnackbarScreen()
}

@Composable
fun AnimatedContentScope.buttonScreen(entry: NavBackStackEntry) {
    DesignSystemButtonScreen()
}

@Composable
fun AnimatedContentScope.counterScreen(entry: NavBackStackEntry) {
    DesignSystemCounterScreen()
}

/**
 * Separate from buttonScreen: each wrapper maps to exactly one feature screen and is registered
 * under exactly one route, so the two never share a destination.
 */
@Composable
fun AnimatedContentScope.actionButtonScreen(entry: NavBackStackEntry) {
    DesignSystemActionButtonScreen()
}

@Composable
fun AnimatedContentScope.bottomSheetScreen(entry: NavBackStackEntry) {
    DesignSystemBottomSheetScreen()
}

@Composable
fun AnimatedContentScope.switchScreen(entry: NavBackStackEntry) {
    DesignSystemSwitchScreen()
}

@Composable
fun AnimatedContentScope.actionSheetScreen(entry: NavBackStackEntry) {
    DesignSystemActionSheetScreen()
}

@Composable
fun AnimatedContentScope.fontScreen(entry: NavBackStackEntry) {
    DesignSystemFontScreen()
}

/**
 * The order of declarations here does not follow the order of registrations below. Calls resolve
 * by name, so a wrapper can be placed anywhere in the file.
 */
@Composable
fun AnimatedContentScope.selectScreen(entry: NavBackStackEntry) {
    DesignSystemSelectScreen()
}

/**
 * Adds all thirty-one design-system destinations to the receiving graph. Each call pairs a
 * ComposeScreenRouteTemplate entry's routeTemplate with a block that forwards the back stack
 * entry, passed as it, to the matching wrapper. The wrappers are called without an explicit
 * receiver, so the block given to composableInner must have an AnimatedContentScope in scope as
 * its receiver. Adding a screen takes three coordinated steps: a template entry, a wrapper above
 * and a call here. A template left out of this list has no destination in this graph.
 */
fun NavGraphBuilder.designSystemScreens() {
    // Same pattern for every block below: the route string comes from the template, and it is the
    // NavBackStackEntry the wrapper expects.
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemActionButtonScreen.routeTemplate,
    ) {
        actionButtonScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemCheckBoxScreen.routeTemplate,
    ) {
        checkBoxScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemSpinnerScreen.routeTemplate,
    ) {
        spinnerScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemMainScreen.routeTemplate,
    ) {
        mainScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemColorScreen.routeTemplate,
    ) {
        colorScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemFontScreen.routeTemplate,
    ) {
        fontScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemBannerScreen.routeTemplate,
    ) {
        bannerScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemBottomSheetScreen.routeTemplate,
    ) {
        bottomSheetScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemButtonScreen.routeTemplate,
    ) {
        buttonScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemChipsScreen.routeTemplate,
    ) {
        chipsScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemNavBarScreen.routeTemplate,
    ) {
        navBarScreen(it)
    }
    // The template is spelled SnackBar while the wrapper is snackbarScreen. The pairing is written
    // by hand, so renaming one side does not update the other, and a mismatched pair would show
    // the wrong screen under that route.
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemSnackBarScreen.routeTemplate,
    ) {
        snackbarScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemSwitchScreen.routeTemplate,
    ) {
        switchScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemCounterScreen.routeTemplate,
    ) {
        counterScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemInputScreen.routeTemplate,
    ) {
        inputScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemToastScreen.routeTemplate,
    ) {
        toastScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemSelectScreen.routeTemplate,
    ) {
        selectScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemAvatarScreen.routeTemplate,
    ) {
        avatarScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemBadgeScreen.routeTemplate,
    ) {
        badgeScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemAlertScreen.routeTemplate,
    ) {
        alertScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemActiveCellScreen.routeTemplate,
    ) {
        activeCellScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemTextAreaScreen.routeTemplate,
    ) {
        textAreaScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemPhoneDropDownScreen.routeTemplate,
    ) {
        phoneDropDownScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemRadioButtonScreen.routeTemplate,
    ) {
        radioButtonScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemSegmentControlScreen.routeTemplate,
    ) {
        segmentControlScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemActionSheetScreen.routeTemplate,
    ) {
        actionSheetScreen(it)
    }
    // The final five registrations cover status, account card, title, card and index bar, which
    // are the same five wrappers declared first in the file.
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemStatusScreen.routeTemplate,
    ) {
        statusScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemAccountCardScreen.routeTemplate,
    ) {
        accountCardScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemTitleScreen.routeTemplate,
    ) {
        titleScreen(it)
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemCardScreen.routeTemplate,
    ) {
        cardScreen(it)
    }
    // Last registration. A destination added after it follows the same template-plus-wrapper
    // pattern, and its wrapper must also be declared above with the AnimatedContentScope receiver.
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemIndexBarScreen.routeTemplate,
    ) {
        indexBarScreen(it)
    }
}
