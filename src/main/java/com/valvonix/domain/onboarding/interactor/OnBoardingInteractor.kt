/*
 * Runs a six-step tooltip tour on the home screen. Screens register each step's Tooltip in
 * repository slots 0–5 through the set* methods, and startMainOnboarding shows slot 0. Each
 * tooltip's action callback logs the tap, looks up the next slot and shows it. Its close callback
 * logs a skip, clears the selected tooltip and opens an end bottom sheet, whose confirm runs the
 * block stored at start. Steps are shown in slot order, but analytics step numbers are slot + 1. A
 * slot that was never registered yields null, and the tour silently stops there.
 */
package com.valvonix.domain.onboarding.interactor

import com.valvonix.domain.R
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.onboarding.entity.Tooltip
import com.valvonix.domain.onboarding.entity.ViewData
import com.valvonix.domain.onboarding.repository.OnBoardingRepository
import com.valvonix.resource.domain.interactor.ResourceInteractor

class OnBoardingInteractor {
    private val onBoardingRepository = OnBoardingRepository()
    private val onBoardingAnalyticsInteractor = OnBoardingAnalyticsInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    /**
     * Milliseconds passed to setSelectedTooltip each time a tooltip is shown.
     */
    private val delay = 150L

    val tooltipFlow get() = onBoardingRepository.selectedTooltip

    val scrollEvent get() = onBoardingRepository.scrollEvent

    /**
     * The block is stored before the lookup, so it is kept even when slot 0 is not registered yet
     * and nothing is shown or logged.
     */
    fun startMainOnboarding(executeAfterOnBoarding: (() -> Unit)? = null) {
        onBoardingRepository.executeBlockAfterOnBoarding = executeAfterOnBoarding
        val tooltip = onBoardingRepository.getTooltipById(0)
        if (tooltip != null) {
            showTooltip(tooltip, analyticStep = 1)
        }
    }

    /**
     * Slot 0, the first step shown, labelled "1/6".
     */
    fun setProfileStep(viewData: ViewData) {
        val tooltip = Tooltip(
            viewData = viewData,
            stepText = "1/6",
            message = resourceInteractor.getStringResource(R.string.onboarding_home_message_step1),
            actionText = resourceInteractor.getStringResource(R.string.onboarding_home_btn_next),
            closeText = resourceInteractor.getStringResource(R.string.onboarding_home_btn_close),
            0f,
            onClickAction = ::runProfileStepNext,
            onClickClose = ::runProfileStepClose
        )
        onBoardingRepository.initializeTooltip(0, tooltip)
    }

    /**
     * Slot 2, shown third. isWallet chooses between the wallet and account messages.
     */
    fun setCardStep(viewData: ViewData, isWallet: Boolean) {
        val tooltip = Tooltip(
            viewData = viewData,
            stepText = "3/6",
            message = if (isWallet)
                resourceInteractor.getStringResource(R.string.onboarding_home_message_step3_wallet)
            else resourceInteractor.getStringResource(R.string.onboarding_home_message_step3_account),
            actionText = resourceInteractor.getStringResource(R.string.onboarding_home_btn_next),
            closeText = resourceInteractor.getStringResource(R.string.onboarding_home_btn_close),
            0f,
            showTooltipUnderElement = true,
            onClickAction = ::runCardStepNext,
            onClickClose = ::runCardStepClose
        )
        onBoardingRepository.initializeTooltip(2, tooltip)
    }

    /**
     * Slot 1, shown second, even though this method is declared after setCardStep.
     */
    fun setCardDepositStep(viewData: ViewData, isWallet: Boolean) {
        val tooltip = Tooltip(
            viewData = viewData,
            stepText = "2/6",
            message = if (isWallet)
                resourceInteractor.getStringResource(R.string.onboarding_home_message_step2_wallet)
            else resourceInteractor.getStringResource(R.string.onboarding_home_message_step2_account),
            actionText = resourceInteractor.getStringResource(R.string.onboarding_home_btn_next),
            closeText = resourceInteractor.getStringResource(R.string.onboarding_home_btn_close),
            0f,
            showTooltipUnderElement = true,
            onClickAction = ::runCardDepositStepNext,
            onClickClose = ::runCardDepositStepClose
        )
        onBoardingRepository.initializeTooltip(1, tooltip)
    }

    /**
     * Slot 4, shown fifth.
     */
    fun setNewsBlock(viewData: ViewData) {
        val tooltip = Tooltip(
            viewData = viewData,
            stepText = "5/6",
            message = resourceInteractor.getStringResource(R.string.onboarding_home_message_step5),
            actionText = resourceInteractor.getStringResource(R.string.onboarding_home_btn_next),
            closeText = resourceInteractor.getStringResource(R.string.onboarding_home_btn_close),
            16f,
            onClickAction = ::runNewsBlockNext,
            onClickClose = ::runNewsBlockClose
        )
        onBoardingRepository.initializeTooltip(4, tooltip)
    }

    /**
     * Slot 3, shown fourth. The action lambda captures this nav bar's viewData so that the next
     * step can be placed relative to it.
     */
    fun setBottomNavBarTrade(viewData: ViewData) {
        val tooltip = Tooltip(
            viewData = viewData,
            stepText = "4/6",
            message = resourceInteractor.getStringResource(R.string.onboarding_home_message_step4),
            actionText = resourceInteractor.getStringResource(R.string.onboarding_home_btn_next),
            closeText = resourceInteractor.getStringResource(R.string.onboarding_home_btn_close),
            0f,
            onClickAction = { runBottomNavBarTradeNext(viewData) },
            onClickClose = ::runBottomNavBarTradeClose,
        )
        onBoardingRepository.initializeTooltip(3, tooltip)
    }

    /**
     * Slot 5, the last step. Its action ends the tour through the cancel path instead of
     * advancing.
     */
    fun setBottomNavBarMore(viewData: ViewData) {
        val tooltip = Tooltip(
            viewData = viewData,
            stepText = "6/6",
            message = resourceInteractor.getStringResource(R.string.onboarding_home_message_step6),
            actionText = resourceInteractor.getStringResource(R.string.onboarding_home_btn_next),
            closeText = resourceInteractor.getStringResource(R.string.onboarding_home_btn_close),
            16f,
            onClickAction = ::runBottomNavBarMoreCancel,
            onClickClose = ::runBottomNavBarMoreClose,
        )
        onBoardingRepository.initializeTooltip(5, tooltip)
    }

    fun setScrollFinished() {
        onBoardingRepository.setScrollFinished()
    }

    /**
     * Logs the tap on step 1, scrolls to 0, then shows slot 1 as analytics step 2.
     */
    private fun runProfileStepNext() {
        onBoardingAnalyticsInteractor.nextStep(1)
        onBoardingRepository.scrollTo(0)
        val nextTooltip = onBoardingRepository.getTooltipById(1)
        if (nextTooltip != null) {
            showTooltip(nextTooltip, analyticStep = 2)
        }
    }

    /**
     * Each close handler passes its own analytics step number (slot + 1) as the skipped step.
     */
    private fun runProfileStepClose() {
        closeTooltip(1)
    }

    private fun runCardStepNext() {
        onBoardingAnalyticsInteractor.nextStep(3)
        val nextTooltip = onBoardingRepository.getTooltipById(3)
        if (nextTooltip != null) {
            showTooltip(nextTooltip, analyticStep = 4)
        }
    }

    private fun runCardStepClose() {
        closeTooltip(3)
    }

    private fun runCardDepositStepNext() {
        onBoardingAnalyticsInteractor.nextStep(2)
        val nextTooltip = onBoardingRepository.getTooltipById(2)
        if (nextTooltip != null) {
            showTooltip(nextTooltip, analyticStep = 3)
        }
    }

    private fun runCardDepositStepClose() {
        closeTooltip(2)
    }

    private fun runNewsBlockNext() {
        onBoardingAnalyticsInteractor.nextStep(5)
        val nextTooltip = onBoardingRepository.getTooltipById(5)
        if (nextTooltip != null) {
            showTooltip(nextTooltip, analyticStep = 6)
        }
    }

    private fun runNewsBlockClose() {
        closeTooltip(5)
    }

    /**
     * Before showing slot 4, scrolls the page and shifts that tooltip up by the scrolled distance.
     */
    private fun runBottomNavBarTradeNext(viewData: ViewData) {
        onBoardingAnalyticsInteractor.nextStep(4)
        val nextTooltip = onBoardingRepository.getTooltipById(4)
        if (nextTooltip != null) {
            // This is the offset minus half of it. With offsetY 800, differenceY is 400, so the
            // page is scrolled to 400.
            val differenceY = nextTooltip.viewData.offsetY - (nextTooltip.viewData.offsetY / 2)
            onBoardingRepository.scrollTo(differenceY.toInt())
            val differenceRecalculatedY = nextTooltip.viewData.offsetY - (nextTooltip.viewData.offsetY / 2)
            // With a nav bar offsetY of 1500 and the 400 from above, newNavBarTopHeight is 1100,
            // and the tooltip's offsetY becomes 800 - 400 = 400.
            val newNavBarTopHeight = viewData.offsetY.toInt() - differenceRecalculatedY.toInt()
            // The copy keeps every other field, including the slot's callbacks.
            val newNextTooltip = nextTooltip.copy(
                viewData = nextTooltip.viewData.copy(
                    offsetY = (nextTooltip.viewData.offsetY - differenceRecalculatedY),
                    navBarTopHeight = newNavBarTopHeight
                )
            )
            showTooltip(newNextTooltip, analyticStep = 5)
        }
    }

    private fun runBottomNavBarTradeClose() {
        closeTooltip(4)
    }

    /**
     * A close on the last step is logged as a skip of step 6.
     */
    private fun runBottomNavBarMoreClose() {
        closeTooltip(6)
    }

    /**
     * The action button on the last step goes through the cancel branch, which logs
     * "step_6_cancel".
     */
    private fun runBottomNavBarMoreCancel() {
        closeTooltip(null)
    }

    /**
     * The end sheet calls this on confirm. It logs "step_7_confirm", then runs the block saved by
     * startMainOnboarding if one was given.
     */
    private fun runCloseTooltipNext() {
        onBoardingAnalyticsInteractor.endBottomSheetNextStep()
        onBoardingRepository.executeBlockAfterOnBoarding?.invoke()
    }

    /**
     * A null step means the tour was finished from the last step, not skipped. Both paths then log
     * the end sheet opening, clear the tooltip and open the sheet, in that order.
     */
    private fun closeTooltip(step: Int?) {
        if (step != null) {
            onBoardingAnalyticsInteractor.closeStep(step)
        } else {
            onBoardingAnalyticsInteractor.cancelAllStep()
        }
        onBoardingAnalyticsInteractor.endBottomSheet()
        onBoardingRepository.setSelectedTooltip(null)
        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.OnBoardingHomeEndBottomSheet(::runCloseTooltipNext))
    }

    /**
     * The step's open event is logged first, then the tooltip is selected with the 150 ms delay.
     */
    private fun showTooltip(tooltip: Tooltip, analyticStep: Int) {
        onBoardingAnalyticsInteractor.startStep(analyticStep)
        onBoardingRepository.setSelectedTooltip(tooltip, delayMs = delay)
    }
}
