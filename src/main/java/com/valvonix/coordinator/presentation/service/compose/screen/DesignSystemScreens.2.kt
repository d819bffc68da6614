package com.valvonix.coordinator.presentation.service.compose.screen

import androidx.navigation.NavGraphBuilder
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate

/**
 * Registers one destination per design-system component screen. None of these screens take route
 * arguments or extra parameters, so each registration is the route template plus a no-argument
 * screen call.
 */
fun NavGraphBuilder.designSystemScreens() {
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemActionButtonScreen.routeTemplate,
    ) {
        ActionButtonScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemCheckBoxScreen.routeTemplate,
    ) {
        CheckBoxScreen()
    }
    // The IndexBar template opens IndexScreen. The names differ, so trace this route by its
    // template name rather than the screen name.
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemIndexBarScreen.routeTemplate,
    ) {
        IndexScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemSpinnerScreen.routeTemplate,
    ) {
        SpinnerScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemMainScreen.routeTemplate,
    ) {
        MainScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemColorScreen.routeTemplate,
    ) {
        ColorScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemFontScreen.routeTemplate,
    ) {
        FontScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemBannerScreen.routeTemplate,
    ) {
        BannerScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemBottomSheetScreen.routeTemplate,
    ) {
        BottomSheetScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemButtonScreen.routeTemplate,
    ) {
        ButtonScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemChipsScreen.routeTemplate,
    ) {
        ChipsScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemNavBarScreen.routeTemplate,
    ) {
        NavBarScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemSnackBarScreen.routeTemplate,
    ) {
        SnackBarScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemStatusScreen.routeTemplate,
    ) {
        StatusScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemSwitchScreen.routeTemplate,
    ) {
        SwitchScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemCounterScreen.routeTemplate,
    ) {
        CounterScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemInputScreen.routeTemplate,
    ) {
        InputScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemToastScreen.routeTemplate,
    ) {
        ToastScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemAccountCardScreen.routeTemplate,
    ) {
        AccountCardScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemSelectScreen.routeTemplate,
    ) {
        SelectScreen()
    }
    // The Avatar, Badge, RadioButton, SegmentControl and ActionSheet templates open the
    // PG-prefixed screens, not screens named after the template.
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemAvatarScreen.routeTemplate,
    ) {
        PGAvatarScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemBadgeScreen.routeTemplate,
    ) {
        PGBadgeScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemAlertScreen.routeTemplate,
    ) {
        AlertScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemActiveCellScreen.routeTemplate,
    ) {
        ActiveCellScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemTitleScreen.routeTemplate,
    ) {
        TitleScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemTextAreaScreen.routeTemplate,
    ) {
        TextAreaScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemCardScreen.routeTemplate,
    ) {
        CardScreen()
    }
    // The PhoneDropDown template opens PhoneCodeDropDownFieldScreen.
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemPhoneDropDownScreen.routeTemplate,
    ) {
        PhoneCodeDropDownFieldScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemRadioButtonScreen.routeTemplate,
    ) {
        PGRadioButtonScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemSegmentControlScreen.routeTemplate,
    ) {
        PGSegmentScreen()
    }
    composableInner(
        ComposeScreenRouteTemplate.DesignSystemActionSheetScreen.routeTemplate,
    ) {
        PGActionSheetScreen()
    }
}
