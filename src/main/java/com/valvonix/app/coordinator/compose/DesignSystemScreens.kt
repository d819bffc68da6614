/*
 * Wraps each design-system screen in a composable function that can serve as a navigation
 * destination's content. Every function is an extension on AnimatedContentScope that takes the
 * destination's NavBackStackEntry. That receiver-and-parameter shape matches the content lambda
 * accepted by navigation-compose's composable route builder. Each body emits one DesignSystem
 * screen with no arguments. The functions share no state and need no call order, and they differ
 * only in which screen they emit, so invoking one passes control straight into that screen
 * composable.
 */
package com.valvonix.app.coordinator.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.valvonix.feature.design_system.presentation.account_card.DesignSystemAccountCardScreen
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
import com.valvonix.feature.design_system.presentation.status.DesignSystemStatusScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemAlertScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemAvatarScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemBadgeScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemCardScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemCounterScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemIndexBarScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemSegmentControlScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemSwitchScreen
import com.valvonix.feature.design_system.presentation.switch_.DesignSystemTitleScreen
import com.valvonix.feature.design_system.presentation.text_area.DesignSystemTextAreaScreen
import com.valvonix.feature.design_system.presentation.toast.DesignSystemToastScreen

/**
 * The annotation is required because the body calls a composable, and it also means these wrappers
 * can only be invoked during composition, not from ordinary callbacks such as click handlers.
 */
@Composable
internal fun AnimatedContentScope.renderMainScreen(
    navBackStackEntry: NavBackStackEntry
) {
    // The screen is built from no inputs, so two entries of this destination on the back stack
    // render the same content; anything tied to the entry, such as its arguments or saved state,
    // is reachable here only through navBackStackEntry.
    DesignSystemMainScreen()
}

/**
 * The AnimatedContentScope receiver means a caller must already be inside animated content, such
 * as a navigation destination during its enter and exit transitions; the body never touches the
 * scope, so dropping the receiver would change only where the function can be called, not what it
 * draws.
 */
@Composable
internal fun AnimatedContentScope.renderAccountCardScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemAccountCardScreen()
}

/**
 * Internal visibility keeps each wrapper callable only within this module, while the screen it
 * calls lives in a feature package and is imported above.
 */
@Composable
internal fun AnimatedContentScope.renderActionButtonScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemActionButtonScreen()
}

@Composable
internal fun AnimatedContentScope.renderStatusScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemStatusScreen()
}

@Composable
internal fun AnimatedContentScope.renderInputScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemInputScreen()
}

@Composable
internal fun AnimatedContentScope.renderButtonScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemButtonScreen()
}

@Composable
internal fun AnimatedContentScope.renderActionSheetScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemActionSheetScreen()
}

@Composable
internal fun AnimatedContentScope.renderActiveCellScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemActiveCellScreen()
}

@Composable
internal fun AnimatedContentScope.renderAlertScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemAlertScreen()
}

@Composable
internal fun AnimatedContentScope.renderAvatarScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemAvatarScreen()
}

@Composable
internal fun AnimatedContentScope.renderBadgeScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemBadgeScreen()
}

@Composable
internal fun AnimatedContentScope.renderBannerScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemBannerScreen()
}

@Composable
internal fun AnimatedContentScope.renderBottomSheetScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemBottomSheetScreen()
}

@Composable
internal fun AnimatedContentScope.renderCardScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemCardScreen()
}

@Composable
internal fun AnimatedContentScope.renderChipsScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemChipsScreen()
}

@Composable
internal fun AnimatedContentScope.renderSnackbarScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemSnackbarScreen()
}

@Composable
internal fun AnimatedContentScope.renderSpinnerScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemSpinnerScreen()
}

@Composable
internal fun AnimatedContentScope.renderSwitchScreen(
    navBackStackEntry: NavBackStackEntry
) {
    // A new screen fits in by following this same pattern: a wrapper with the identical receiver
    // and parameter that calls its screen with no arguments, so it stays interchangeable with the
    // others wherever a content block of that type is expected.
    DesignSystemSwitchScreen()
}

@Composable
internal fun AnimatedContentScope.renderToastScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemToastScreen()
}

@Composable
internal fun AnimatedContentScope.renderTextAreaScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemTextAreaScreen()
}

@Composable
internal fun AnimatedContentScope.renderSegmentControlScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemSegmentControlScreen()
}

@Composable
internal fun AnimatedContentScope.renderRadioButtonScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemRadioButtonScreen()
}

@Composable
internal fun AnimatedContentScope.renderIndexBarScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemIndexBarScreen()
}

@Composable
internal fun AnimatedContentScope.renderColorScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemColorScreen()
}

@Composable
internal fun AnimatedContentScope.renderFontScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemFontScreen()
}

@Composable
internal fun AnimatedContentScope.renderTitleScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemTitleScreen()
}

@Composable
internal fun AnimatedContentScope.renderPhoneDropDownScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemPhoneDropDownScreen()
}

@Composable
internal fun AnimatedContentScope.renderSelectScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemSelectScreen()
}

@Composable
internal fun AnimatedContentScope.renderNavBarScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemNavBarScreen()
}

@Composable
internal fun AnimatedContentScope.renderCheckBoxScreen(
    navBackStackEntry: NavBackStackEntry
) {
    DesignSystemCheckBoxScreen()
}

@Composable
internal fun AnimatedContentScope.renderCounterScreen(
    navBackStackEntry: NavBackStackEntry
) {
    // The order in which these wrappers are declared carries no meaning, since each is reached by
    // its name, so moving or regrouping them changes nothing at runtime.
    DesignSystemCounterScreen()
}
