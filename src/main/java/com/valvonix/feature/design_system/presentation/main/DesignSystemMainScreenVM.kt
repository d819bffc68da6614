/*
 * Turns taps on the design-system catalogue menu into navigation requests. Each public method
 * writes one fixed ComposeScreen value into navigateObject on a CoordinatorInteractor that this
 * class creates for itself. No method returns a value or reads anything back, so the methods can
 * be called in any order, and repeating one writes the same value again. How that assignment
 * becomes an actual screen change is left to the interactor.
 */
package com.valvonix.feature.design_system.presentation.main

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor

/**
 * The class keeps no UI state of its own. back() asks for ComposeScreen.OnBack, and every click
 * method maps one menu entry to its matching DesignSystem...Screen object.
 */
class DesignSystemMainScreenVM {
    /**
     * Created once per view model with no arguments and shared by every method below; it is the
     * only output this class has, since no method returns anything.
     */
    private val coordinatorInteractor = CoordinatorInteractor()

    /**
     * Unlike the click methods, this asks for a step back rather than a named destination screen.
     */
    fun back() {
        coordinatorInteractor.navigateObject = ComposeScreen.OnBack
    }

    /**
     * Every click method follows this shape: a single assignment with no check of the current
     * target, so a double tap sets the same screen twice.
     */
    fun clickButton() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemButtonScreen
    }

    fun clickColors() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemColorScreen
    }

    fun clickFonts() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemFontScreen
    }

    fun clickInput() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemInputScreen
    }

    fun clickCard() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemCardScreen
    }

    fun clickAccountCard() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemAccountCardScreen
    }

    fun clickNavBar() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemNavBarScreen
    }

    fun clickToast() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemToastScreen
    }

    fun clickSnackBar() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemSnackBarScreen
    }

    fun clickBanner() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemBannerScreen
    }

    fun clickChips() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemChipsScreen
    }

    fun clickPhoneDropDown() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemPhoneDropDownScreen
    }

    fun clickSelect() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemSelectScreen
    }

    fun clickActionSheet() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemActionSheetScreen
    }

    fun clickBottomSheet() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemBottomSheetScreen
    }

    fun clickAlert() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemAlertScreen
    }

    fun clickCounter() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemCounterScreen
    }

    fun clickTitle() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemTitleScreen
    }

    fun clickSegmentControl() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemSegmentControlScreen
    }

    fun clickCheckBox() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemCheckBoxScreen
    }

    fun clickActionButton() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemActionButtonScreen
    }

    fun clickSwitch() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemSwitchScreen
    }

    fun clickTextArea() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemTextAreaScreen
    }

    fun clickActiveCell() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemActiveCellScreen
    }

    fun clickBadge() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemBadgeScreen
    }

    fun clickSpinner() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemSpinnerScreen
    }

    fun clickRadioButton() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemRadioButtonScreen
    }

    fun clickAvatar() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemAvatarScreen
    }

    fun clickIndexBar() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemIndexBarScreen
    }

    /**
     * A new catalogue entry needs its own ComposeScreen object plus one more method in this same
     * one-line form.
     */
    fun clickStatus() {
        coordinatorInteractor.navigateObject = ComposeScreen.DesignSystemStatusScreen
    }
}
