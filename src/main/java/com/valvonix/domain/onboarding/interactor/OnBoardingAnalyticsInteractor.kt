/*
 * Sends analytics events for the onboarding tooltip tour and its closing bottom sheet. Screen
 * opens go out as OPEN_SCREEN events with NAME and FROM params, and button taps go through
 * sendEventClicked with a label. Step-based labels are built from the number the caller passes, so
 * callers decide the numbering.
 */
package com.valvonix.domain.onboarding.interactor

import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor

class OnBoardingAnalyticsInteractor {

    /**
     * Sent as the FROM value on every event, so all onboarding analytics share one source.
     */
    private val from = "Onboarding Screen"

    /**
     * Reports the tooltip for a step being shown; for example, step 3 sends NAME "step_3".
     */
    fun startStep(step: Int) {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.OPEN_SCREEN,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "step_$step",
                AnalyticsFields.FROM.value to from
            )
        )
    }

    /**
     * NAME and FROM are both the source string here, not a step label.
     */
    fun startBottomSheet() {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.OPEN_SCREEN,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to from,
                AnalyticsFields.FROM.value to from
            )
        )
    }

    /**
     * Reports the end sheet as a fixed "step_7", one past the six tooltip steps.
     */
    fun endBottomSheet() {
        AnalyticsInteractor.sendEvent(
            AnalyticsEvent.OPEN_SCREEN,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "step_7",
                AnalyticsFields.FROM.value to from
            )
        )
    }

    fun endBottomSheetNextStep() {
        AnalyticsInteractor.sendEventClicked("step_7_confirm", from)
    }

    fun startBottomSheetNextStep() {
        AnalyticsInteractor.sendEventClicked("next", from)
    }

    fun startBottomSheetClose() {
        AnalyticsInteractor.sendEventClicked("close", from)
    }

    fun nextStep(step: Int) {
        // For example, nextStep(2) sends the label "step_2_next".
        AnalyticsInteractor.sendEventClicked("step_${step}_next", from)
    }

    fun closeStep(step: Int) {
        // A skip reported for step 4 becomes "step_4_skip".
        AnalyticsInteractor.sendEventClicked("step_${step}_skip", from)
    }

    fun cancelAllStep() {
        AnalyticsInteractor.sendEventClicked("step_6_cancel", from)
    }
}
